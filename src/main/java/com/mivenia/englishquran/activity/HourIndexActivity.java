/*
 * Shows a fixed table of hour lessons and surahs, and opens the reading screen at the chosen
 * entry's page. init builds the list and binds it through HourIndexAdapter. On a tap it stores the
 * page with PageIndexPreferences, increments adscount in the "Quran" preferences file, and starts
 * MainActivity with the page in a PAGE_NO extra. Storing the page lets the home screen's
 * back-to-page button return to it later.
 */
package com.mivenia.englishquran.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivenia.englishquran.R;
import com.mivenia.englishquran.adapters.HourIndexAdapter;
import com.mivenia.englishquran.model.HourIndex;
import com.mivenia.englishquran.sharedpreferences.PageIndexPreferences;

import java.util.ArrayList;

public class HourIndexActivity extends AppCompatActivity  {

    private ListView mLvHourIndex;
    /**
     * Holds adscount only during a click; each tap rereads it from preferences.
     */
    private int adscount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_hour_index);
        init();
    }

    @Override
    public void onResume(){
        super.onResume();

    }

    private  void init(){
        // Final so that the click listener can read it. Entry order matters, because a row's
        // position indexes straight into this list; the first constructor argument is the page the
        // listener reads through getIndexNo.
        final ArrayList<HourIndex> hourIndexArrayList = new ArrayList<>();

        hourIndexArrayList.add(new HourIndex(24,"1st Hour","25"));
        hourIndexArrayList.add(new HourIndex(38,"2nd Hour","39"));
        hourIndexArrayList.add(new HourIndex(46,"3rd Hour","47"));
        hourIndexArrayList.add(new HourIndex(62,"4th Hour","63"));
        hourIndexArrayList.add(new HourIndex(76,"5th Hour","77"));
        hourIndexArrayList.add(new HourIndex(86,"6th Hour","87"));
        hourIndexArrayList.add(new HourIndex(102,"7th Hour","103"));
        hourIndexArrayList.add(new HourIndex(112,"8th Hour","113"));
        hourIndexArrayList.add(new HourIndex(120,"9th Hour","121"));
        hourIndexArrayList.add(new HourIndex(130,"10th Hour","131"));
        hourIndexArrayList.add(new HourIndex(140,"11th Hour","141"));
        hourIndexArrayList.add(new HourIndex(148,"12th Hour","149"));
        hourIndexArrayList.add(new HourIndex(156,"13th Hour","157"));
        hourIndexArrayList.add(new HourIndex(162,"14th Hour","163"));
        hourIndexArrayList.add(new HourIndex(170,"15th Hour","171"));
        hourIndexArrayList.add(new HourIndex(174,"16th Hour","175"));
        hourIndexArrayList.add(new HourIndex(180,"17th Hour","181"));
        hourIndexArrayList.add(new HourIndex(188,"18th Hour","189"));
        hourIndexArrayList.add(new HourIndex(194,"19th Hour","195"));
        hourIndexArrayList.add(new HourIndex(200,"20th Hour","201"));
        hourIndexArrayList.add(new HourIndex(204,"21th Hour","205"));
        hourIndexArrayList.add(new HourIndex(216,"22th Hour","217"));
        hourIndexArrayList.add(new HourIndex(220,"23th Hour","221"));
        hourIndexArrayList.add(new HourIndex(228,"24th Hour","229"));
        hourIndexArrayList.add(new HourIndex(236,"25th Hour","237"));
        hourIndexArrayList.add(new HourIndex(240,"26th Hour","241"));
        hourIndexArrayList.add(new HourIndex(244,"27th Hour","245"));
        // After the 27 hour lessons, the rows point at single surahs, and page numbers keep
        // increasing down the whole list.
        hourIndexArrayList.add(new HourIndex(248,"Surah Yasin","249"));
        hourIndexArrayList.add(new HourIndex(258,"Surah Ar Rahman","259"));
        hourIndexArrayList.add(new HourIndex(264,"Surah Mulk","265"));
        hourIndexArrayList.add(new HourIndex(269,"Surah Qiyamah","270"));
        mLvHourIndex = findViewById(R.id.lv_hour_index);
        HourIndexAdapter hourIndexAdapter = new HourIndexAdapter(HourIndexActivity.this, hourIndexArrayList);
        mLvHourIndex.setAdapter(hourIndexAdapter);
        mLvHourIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the same list the adapter shows; for example, tapping the first
                // row gives page 24.
                int page_no = hourIndexArrayList.get(position).getIndexNo();
                // Save before starting MainActivity so that the home screen's back-to-page button
                // resumes at this page.
                PageIndexPreferences.getInstance(getApplicationContext())
                        .savePageIndex(page_no);
                Bundle bundle = new Bundle();
                bundle.putInt("PAGE_NO", page_no);
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtras(bundle);
                SharedPreferences sharedPreferences = HourIndexActivity.this.getSharedPreferences(
                        "Quran", Context.MODE_PRIVATE);
                // Read-increment-commit of the shared adscount, the same as on the home screen's
                // counting buttons; commit completes before MainActivity starts.
                adscount = sharedPreferences.getInt("adscount", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("adscount",adscount+1);
                editor.commit();
                startActivity(intent);
            }
        });


    }



}
