/*
 * Holds one row of the hour index: the int page to open and two display strings. All three are set
 * once in the constructor and only read afterwards.
 */
package com.mivenia.englishquran.model;

/**
 * One row of the hour index: the page opened (indexNo), the row's name and its printed page.
 */
public class HourIndex {

    private int indexNo;
    private String indexText;
    private String pageText;

    public HourIndex(int indexNo, String indexText, String pageText) {
        this.indexNo = indexNo;
        this.indexText = indexText;
        this.pageText = pageText;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public String getIndexText() {
        return indexText;
    }

    public String getPageText() {
        return pageText;
    }
}
