/*
 * Shows the book as a list of page images, found by looking up drawables named page_1, page_2 and
 * so on in turn. It then scrolls to the zero-based position passed in the PAGE_NO extra.
 */
package com.mivenia.englishquran.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivenia.englishquran.R;
import com.mivenia.englishquran.adapters.IndexAdapter;
import com.mivenia.englishquran.model.Index;

import java.util.ArrayList;

/**
 * The book reader: one image row per page, drawables page_1, page_2, ... in order, scrolled to
 * position PAGE_NO (position 24 is printed page 25).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<Index> pages = new ArrayList<>();
        int id;
        // getIdentifier returns 0 for an unknown name, so the loop stops at the first missing
        // number. If page_3 were absent, page_4 and every later page would not be shown.
        while ((id = getResources().getIdentifier("page_" + (pages.size() + 1), "drawable", getPackageName())) != 0) {
            pages.add(new Index(id));
        }
        ListView listView = findViewById(R.id.lv_pages);
        listView.setAdapter(new IndexAdapter(this, pages));
        // Without a PAGE_NO extra the list opens at position 0. Positions start at 0 while
        // drawable names start at 1.
        listView.setSelection(getIntent().getIntExtra("PAGE_NO", 0));
    }
}
