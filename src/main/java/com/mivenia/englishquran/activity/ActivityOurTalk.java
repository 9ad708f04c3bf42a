/*
 * Shows the fixed activity_our_talk layout and nothing else, with no input, state or network
 * calls.
 */
package com.mivenia.englishquran.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivenia.englishquran.R;

/**
 * Our Talk: a word from the book's authors.
 */
public class ActivityOurTalk extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_talk);
    }
}
