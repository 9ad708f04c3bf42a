/*
 * Wraps the drawable id of one page image, fixed when the object is built.
 */
package com.mivenia.englishquran.model;

/**
 * One page of the book: the drawable resource id of its image.
 */
public class Index {

    private int indexImageId;

    public Index(int indexImageId) {
        this.indexImageId = indexImageId;
    }

    public int getIndexImageId() {
        return indexImageId;
    }
}
