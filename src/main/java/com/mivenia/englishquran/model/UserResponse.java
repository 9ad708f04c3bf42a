/*
 * Serves as the Gson target for the server's reply.
 */
package com.mivenia.englishquran.model;

import java.util.List;

/**
 * The package server's answer: {"success": true|false, "data": [...]}.
 */
public class UserResponse {

    /**
     * success is a Boolean object, so a reply without that key leaves it null rather than false.
     */
    private Boolean success;
    private List<UserData> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<UserData> getData() {
        return data;
    }
}
