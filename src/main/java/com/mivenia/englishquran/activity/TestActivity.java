/*
 * Shows the activity_hour_index layout and nothing else, with no fields, listeners or data of its
 * own.
 */
package com.mivenia.englishquran.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivenia.englishquran.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hour_index);
    }
}
