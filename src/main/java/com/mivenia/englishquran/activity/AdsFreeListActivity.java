/*
 * Lists the ad-free packages, building each row from two parallel string resource arrays. Tapping
 * a row starts the payment screen with that row's amount, period and 1-based type. A separate
 * button opens the donor list and closes this screen.
 */
package com.mivenia.englishquran.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivenia.englishquran.R;

/**
 * The ad-free packages, types "1" to "5" in the order of the ads_free_times and ads_free_amounts
 * arrays. A pick opens AdsFreeActivity; the donor button opens DonnerActivity, whose Back returns here.
 */
public class AdsFreeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_free_list);

        final String[] times = getResources().getStringArray(R.array.ads_free_times);
        final String[] amounts = getResources().getStringArray(R.array.ads_free_amounts);
        // The row count follows times.length, so amounts must have at least as many entries or
        // indexing throws. For example, time "180 Days" with amount "200" gives the row "180 Days:
        // Tk 200".
        String[] rows = new String[times.length];
        for (int i = 0; i < times.length; i++) {
            rows[i] = times[i] + ": Tk " + amounts[i];
        }
        ListView listView = findViewById(R.id.lv_packages);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AdsFreeListActivity.this, AdsFreeActivity.class);
                intent.putExtra("amount", amounts[position]);
                intent.putExtra("time", times[position]);
                // The type is the zero-based position plus one, so the third row (position 2)
                // sends "3", which is what the tests expect.
                intent.putExtra("type", String.valueOf(position + 1));
                startActivity(intent);
            }
        });

        findViewById(R.id.id_btn_donner_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DonnerActivity.class);
                // Path "1" tells the donor screen it was opened from this list, and its Back then
                // returns here.
                intent.putExtra("path", "1");
                startActivity(intent);
                // finish() removes this list from the back stack, so getting back to it depends on
                // the donor screen starting it again.
                finish();
            }
        });
    }
}
