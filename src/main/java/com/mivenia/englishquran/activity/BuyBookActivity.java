/*
 * Shows the fixed activity_buy_book layout and nothing else.
 */
package com.mivenia.englishquran.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivenia.englishquran.R;

/**
 * Buy Book: how to order the printed book.
 */
public class BuyBookActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_book);
    }
}
