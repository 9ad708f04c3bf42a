/*
 * Stores and reads one int page index in the private PageIndex preferences file. Every getInstance
 * call wraps a new object around that same file, so all instances see the same saved value.
 */
package com.mivenia.englishquran.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last page opened from an index, so that Home's Back to Page can reopen it. With
 * nothing saved yet, the page is 0, the book's first.
 */
public class PageIndexPreferences {

    private static final String PREFS_NAME = "PageIndex";
    private static final String KEY_PAGE_INDEX = "page_index";

    private final SharedPreferences sharedPreferences;

    private PageIndexPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PageIndexPreferences getInstance(Context context) {
        return new PageIndexPreferences(context);
    }

    public void savePageIndex(int pageIndex) {
        // commit() writes synchronously, so a read made right afterwards sees the new value, and
        // the calling thread waits until the write is done.
        sharedPreferences.edit().putInt(KEY_PAGE_INDEX, pageIndex).commit();
    }

    public int getPageIndex() {
        return sharedPreferences.getInt(KEY_PAGE_INDEX, 0);
    }
}
