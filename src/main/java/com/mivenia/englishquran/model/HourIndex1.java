/*
 * Holds one row of the lesson index: the int page to open and three display strings. All four are
 * set once in the constructor and never changed.
 */
package com.mivenia.englishquran.model;

/**
 * One row of the lesson index: the page opened (indexNo), the hour, the lesson's details and its
 * printed pages.
 */
public class HourIndex1 {

    private int indexNo;
    private String indexText;
    /**
     * detailsText is the only field this class adds to HourIndex's shape.
     */
    private String detailsText;
    private String pageText;

    public HourIndex1(int indexNo, String indexText, String detailsText, String pageText) {
        this.indexNo = indexNo;
        this.indexText = indexText;
        this.detailsText = detailsText;
        this.pageText = pageText;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public String getIndexText() {
        return indexText;
    }

    public String getDetailsText() {
        return detailsText;
    }

    public String getPageText() {
        return pageText;
    }
}
