/*
 * Shows the fixed activity_applink layout and nothing else.
 */
package com.mivenia.englishquran.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivenia.englishquran.R;

/**
 * App Link: where to download the app.
 */
public class ApplinkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applink);
    }
}
