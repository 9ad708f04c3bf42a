/*
 * Receives one donor record from Gson, which fills the private fields by reflection from the JSON
 * keys that match their names. The class has no setters, and any key missing from the JSON leaves
 * its field null.
 */
package com.mivenia.englishquran.model;

/**
 * One donor's package, as the package server lists it. The field names are the JSON names, the
 * same as the form fields of Api.saveDonnerList.
 */
public class UserData {

    private String name;
    private String mobile;
    private String address;
    private String amount;
    /**
     * The underscored field names must stay exactly as they are, because renaming one would stop
     * Gson from matching its JSON key.
     */
    private String package_name;
    private String package_start_date;
    private String name_status;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_start_date() {
        return package_start_date;
    }

    public String getName_status() {
        return name_status;
    }
}
