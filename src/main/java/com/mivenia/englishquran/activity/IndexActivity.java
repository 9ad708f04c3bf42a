/*
 * Shows a fixed table of contents of lessons and surahs in a ListView and, when a row is tapped,
 * opens MainActivity at that entry's page. onCreate sets up the action bar logo and inflates the
 * layout. init then builds the HourIndex1 list, binds it through HourIndexAdapter1 and installs a
 * click listener. A tap stores the row's page number through PageIndexPreferences, puts it in the
 * "PAGE_NO" extra, bumps the "adscount" counter in the "Quran" preferences file and then starts
 * MainActivity.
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
import com.mivenia.englishquran.adapters.HourIndexAdapter1;
import com.mivenia.englishquran.model.HourIndex1;
import com.mivenia.englishquran.sharedpreferences.PageIndexPreferences;

import java.util.ArrayList;

public class IndexActivity extends AppCompatActivity {

    /**
     * Bound in init, which runs after setContentView; looked up any earlier, findViewById would
     * return null.
     */
    private ListView mLvIndex;

    private int adscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The logo is only drawn when both home display and logo use are enabled, so these three
        // calls work together.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // This must come before init, which looks up lv_index in this layout.
        setContentView(R.layout.activity_index_layout);
        init();
    }
    private void init(){

        // Each entry's first argument is the page to open. It always equals the page just before
        // the entry's range and the last page of the previous range: 24 for "25-38", 38 for
        // "39-46", 269 for "270-272". List order is row order. Entries after the 27th hour use "-"
        // as their label.
        final ArrayList<HourIndex1> hourIndexArrayList = new ArrayList<>();
        hourIndexArrayList.add(new HourIndex1(24,"1st Hour","Let’s know 29 Arabic Alphabets","25-38"));
        hourIndexArrayList.add(new HourIndex1(38,"2nd Hour","Let’s learn 17 Arabic Makhraj","39-46"));
        hourIndexArrayList.add(new HourIndex1(46,"3rd Hour","Let’s learn 22 Attached and 7 Detached Arabic Alphabets","47-62"));
        hourIndexArrayList.add(new HourIndex1(62,"4th Hour","Let’s know Zer, Zaber, Pesh, Tanwin anf 1 Alif Med","63-76"));
        hourIndexArrayList.add(new HourIndex1(76,"5th Hour","Let’s practice use of Zer, Zaber, Pesh and Tanwin","77-86"));
        hourIndexArrayList.add(new HourIndex1(86,"6th Hour","Let’s know Sakin Jazem 8 practical exercise of Jazem","87-102"));
        hourIndexArrayList.add(new HourIndex1(102,"7th Hour","Let’s know Tashdid and Jazem 3 practical exercise of Tashdid","103-112"));
        hourIndexArrayList.add(new HourIndex1(112,"8th Hour","Practice of Jazem and Tashdid upto 4 to 9","113-120"));
        hourIndexArrayList.add(new HourIndex1(120,"9th Hour","Learn Qur’an in 5 steps practice From 1 to 7 Alif Zayed and Rasme Khet","121-130"));
        hourIndexArrayList.add(new HourIndex1(130,"10th Hour","Complicative Question Right Answer Use of 5 Qalqala Alphabet","131-140"));
        hourIndexArrayList.add(new HourIndex1(140,"11th Hour","Use of 2 types of three Alif and 1 tupe of four Alif","141-148"));
        hourIndexArrayList.add(new HourIndex1(148,"12th Hour","It is necessary to learn to use word Allah Learn the rules of Gunnah Med and () word","149-156"));
        hourIndexArrayList.add(new HourIndex1(156,"13th Hour","Learn to use 5 types of Noon Sakin and Tanwin Gunnah, also learn to use of Saktah round ()","157-162"));
        hourIndexArrayList.add(new HourIndex1(162,"14th Hour","Full Stop picture, Revision of word Allah First revision of Wajiv Gunnah and Mim Sakin Gunnah","163-170"));
        hourIndexArrayList.add(new HourIndex1(170,"15th Hour","First Revision of 5 types of Noon Sakin and Tanwin","171-174"));
        hourIndexArrayList.add(new HourIndex1(174,"16th Hour","End of first revision of Noon Sakin and Tanwin wich is 5 types","175-180"));
        hourIndexArrayList.add(new HourIndex1(180,"17th Hour","Second revision of Wajiv Gunnah 9Table of Gunnah) Mim Sakin Gunnah and 5 types of Noon Sakin and Tanwin Gunnah","181-188"));
        hourIndexArrayList.add(new HourIndex1(188,"18th Hour","End of Second Revision of Noon Sakin and Tanwin Gunnah","189-194"));
        hourIndexArrayList.add(new HourIndex1(194,"19th Hour","Hard Pronunciation, Qalqala word pronunciation Compare the word to the nearest comparison","195-200"));
        hourIndexArrayList.add(new HourIndex1(200,"20th Hour","Fifth times continue use of Noon Sakin and Tanwin Gunnah","201-204"));
        hourIndexArrayList.add(new HourIndex1(204,"21th Hour","Rules of Full Stop while reading Qur'an Practical Table of Full Stop","205-216"));
        hourIndexArrayList.add(new HourIndex1(216,"22th Hour","Practice of small Ayat in Different types of SUrah","217-220"));
        hourIndexArrayList.add(new HourIndex1(220,"23th Hour","Surah Fatiha, Surah Naas, Surah Falaq, Surah Ikhlas, Surah Lahab, Surah Hashr22-24","221-228"));
        hourIndexArrayList.add(new HourIndex1(228,"24th Hour","Surah Nasr, Surah Kafiroon, Surah Qauser, Surah Maun, Surah Quraish, Surah Fhill","229-236"));
        hourIndexArrayList.add(new HourIndex1(236,"25th Hour","Surah Asr, Surah Qadr, Surah Fajar","237-240"));
        hourIndexArrayList.add(new HourIndex1(240,"26th Hour","Surah Yasin(upto first Mubin Ayat:1-12)","241-244"));
        hourIndexArrayList.add(new HourIndex1(244,"27th Hour","Surah Rahman(Ayat:1-13)","245-248"));
        hourIndexArrayList.add(new HourIndex1(248,"-","Surah Yasin","249-258"));
        hourIndexArrayList.add(new HourIndex1(258,"-","Surah Ar Rahman","259-264"));
        hourIndexArrayList.add(new HourIndex1(264,"-","Surah Mulk","265-269"));
        hourIndexArrayList.add(new HourIndex1(269,"-","Surah Qiyamah","270-272"));




        mLvIndex = findViewById(R.id.lv_index);
        HourIndexAdapter1 hourIndexAdapter = new HourIndexAdapter1(IndexActivity.this,hourIndexArrayList);

        mLvIndex.setAdapter(hourIndexAdapter);

        mLvIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is backed by this same list, so position maps straight back to an
                // entry; tapping the first row gives 24.
                int indexNo = hourIndexArrayList.get(position).getIndexNo();
                PageIndexPreferences.getInstance(getApplicationContext()).savePageIndex(indexNo);
                Bundle bundle = new Bundle();
                // Bundle keys are exact strings, so a receiver reading any other key than
                // "PAGE_NO" gets its default value instead.
                bundle.putInt("PAGE_NO",indexNo);
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.putExtras(bundle);

                // "adscount" goes up by one on every row tap. The field
                // only keeps the value read here before the increment.
                SharedPreferences mPrefsvalue = getSharedPreferences("Quran", Context.MODE_PRIVATE);
                // A missing key reads as 0, so the very first tap stores 1.
                adscount = mPrefsvalue.getInt("adscount", 0);
                SharedPreferences.Editor editor = mPrefsvalue.edit();
                editor.putInt("adscount", adscount + 1);
                // commit writes synchronously and returns before startActivity runs, so the new
                // count is already stored when the next activity starts.
                editor.commit();

                startActivity(i);
            }
        });
    }
}
