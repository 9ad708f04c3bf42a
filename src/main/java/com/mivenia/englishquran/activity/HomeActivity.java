/*
 * Home menu screen: on creation it sets up the action bar, the ads SDK and the image loader, then
 * init checks whether a stored ad-free plan has run out and wires up the menu buttons. Each button
 * opens another screen of the app, opens an outside link or app, shares a text, or closes this
 * screen. State is shared through the private "Quran" preferences file. There, ads_type and
 * adsactive describe the ad-free plan, and several buttons bump the adscount counter before
 * navigating, as the hour index screen also does. The back-to-page button resumes at the page
 * stored through PageIndexPreferences.
 */
package com.mivenia.englishquran.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.mivenia.englishquran.R;
import com.mivenia.englishquran.sharedpreferences.PageIndexPreferences;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HomeActivity extends AppCompatActivity {

    private Button id_btn_donner;
    private Button mButtonBackToPage;
    private Button mBookmarkIndex;
    private Button mButtonHourIndex;
    private Button mButtonIndex;
    private Button mButtonOurTalk;
    private Button mButtonApplink;
    private Button mButtonBuyBook;
    private Button mButtonSoundQuran;
    private Button mButtonShare;
    private Button id_btn_user_group;
    private Button id_btn_user_page;
    private Button id_btn_facebook;
    private Button mButtonYoutubeVideo;
    private Button mButtonExit;
    private Button id_btn_ads_free;
    private Button id_btn_terms;
    private Button id_btn_Privacy;
    private Button id_btn_Refund;
    /**
     * Mirror of the stored adscount. It is reread from preferences in onCreate, onResume and each
     * counting click, so the initial 1 is replaced before any use.
     */
    private int adscount = 1;
    /**
     * Mirror of the stored freeads value, refreshed in onCreate and onResume; init writes 0 to the
     * stored value when a plan expires.
     */
    private int freeads;
    /**
     * Ad-free plan code from preferences. In init, "1" to "5" select expiry limits of 30, 90, 180,
     * 360 and 1500 days; any other value gets no expiry check.
     */
    public String ads_type = "";
    /**
     * Static, so a date parsed by one instance stays visible to later instances; when a parse
     * fails, the previous value is kept.
     */
    private static Date toDay, adsactivedate;
    /**
     * Start date of the ad-free plan as yyyy-MM-dd text, or empty when none is stored.
     */
    public String adsactive;
    public String cDate, sync_late;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_home_layout);
        // Starts the Mobile Ads SDK with the publisher id held as a string resource.
        MobileAds.initialize(this, getResources().getString(R.string.ad_publisher_id));

        SharedPreferences sharedPreferences = this.getSharedPreferences(
                "Quran", Context.MODE_PRIVATE);
        // Load the counters before init runs; a missing key reads as 0.
        adscount = sharedPreferences.getInt("adscount", 0);
        freeads = sharedPreferences.getInt("freeads", 0);
        // The current field value, "", is the default, so a missing key leaves ads_type empty and
        // no expiry branch in init matches.
        ads_type = sharedPreferences.getString("ads_type", ads_type);

        ImageLoaderConfiguration configuration =
                new ImageLoaderConfiguration.Builder(HomeActivity.this)
                        .build();
        // The image loader singleton is given a default configuration for this context; it has to
        // be initialised before ImageLoader is used to display images.
        ImageLoader.getInstance().init(configuration);

        // init must follow setContentView because it looks up the buttons in that layout.
        init();


    }

    @Override
    public void onResume() {
        super.onResume();

        // Refresh the counters on return, since other screens, such as the hour index, increment
        // adscount in the same preferences file while this one is paused.
        SharedPreferences sharedPreferences = this.getSharedPreferences(
                "Quran", Context.MODE_PRIVATE);
        adscount = sharedPreferences.getInt("adscount", 0);
        freeads = sharedPreferences.getInt("freeads", 0);

    }

    private void init() {

        SharedPreferences sharedPreferences = HomeActivity.this.getSharedPreferences("Quran", Context.MODE_PRIVATE);

        // With the empty default, the parse below throws. The exception is caught, leaving
        // adsactivedate at its previous static value, which is null on first run.
        adsactive = sharedPreferences.getString("adsactive", "");
        ads_type = sharedPreferences.getString("ads_type", ads_type);
        // Both dates go through yyyy-MM-dd, so each parses to midnight and their difference is a
        // whole number of days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        cDate = simpleDateFormat.format(new Date());
        try {
            // Formatting and then reparsing today drops the time of day, so toDay is today's
            // midnight.
            toDay = simpleDateFormat.parse(cDate);
            adsactivedate = simpleDateFormat.parse(adsactive);
        } catch (ParseException e) {
            // Parse failures are only logged; a null adsactivedate makes getDaysDifference return
            // 0, so no plan is reset.
            e.printStackTrace();
        }

        // Reset the ad-free subscription once its period (in days) has expired
        if (ads_type.equals("1")) {
            // Example: a plan "1" started 31 days ago gives 31 > 30, so freeads becomes 0,
            // ads_type becomes "0" and adsactive restarts at today; at exactly 30 days the plan is
            // kept.
            if (HomeActivity.getDaysDifference(adsactivedate, toDay) > 30) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("freeads", 0);
                editor.putString("ads_type", "0");
                editor.putString("adsactive", HomeActivity.getCurrentTime());
                // commit writes synchronously, so the reset is stored before the buttons are
                // wired.
                editor.commit();
            }
        } else if (ads_type.equals("2")) {
            // Same reset as for plan "1", with a 90-day limit for plan "2".
            if (HomeActivity.getDaysDifference(adsactivedate, toDay) > 90) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("freeads", 0);
                editor.putString("ads_type", "0");
                editor.putString("adsactive", HomeActivity.getCurrentTime());
                editor.commit();
            }
        } else if (ads_type.equals("3")) {
            if (HomeActivity.getDaysDifference(adsactivedate, toDay) > 180) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("freeads", 0);
                editor.putString("ads_type", "0");
                editor.putString("adsactive", HomeActivity.getCurrentTime());
                editor.commit();
            }
        } else if (ads_type.equals("4")) {
            if (HomeActivity.getDaysDifference(adsactivedate, toDay) > 360) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("freeads", 0);
                editor.putString("ads_type", "0");
                editor.putString("adsactive", HomeActivity.getCurrentTime());
                editor.commit();
            }
        } else if (ads_type.equals("5")) {
            // Plan "5" has the longest limit, 1500 days; an ads_type outside "1" to "5", including
            // "0" after a reset, skips every check.
            if (HomeActivity.getDaysDifference(adsactivedate, toDay) > 1500) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("freeads", 0);
                editor.putString("ads_type", "0");
                editor.putString("adsactive", HomeActivity.getCurrentTime());
                editor.commit();
            }
        }


        id_btn_donner = findViewById(R.id.id_btn_donner);
        id_btn_donner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // DonnerActivity gets a "path" extra of "0", and finish then removes this screen,
                // so pressing back from there does not return here.
                bundle.putString("path", "0");
                Intent intent = new Intent(getApplicationContext(), DonnerActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();

            }
        });

        mButtonBackToPage = findViewById(R.id.id_btn_back_to_page);
        mButtonBackToPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resume at the page last saved through PageIndexPreferences, such as the one the
                // hour index screen stores when a row is tapped.
                int page_no = PageIndexPreferences.getInstance(getApplicationContext()).getPageIndex();
                Bundle bundle = new Bundle();
                bundle.putInt("PAGE_NO", page_no);
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtras(bundle);
                SharedPreferences sharedPreferences = HomeActivity.this.getSharedPreferences(
                        "Quran", Context.MODE_PRIVATE);
                // Reread the stored count rather than the field so that an increment from another
                // screen is not lost, then store it plus one; commit finishes before the next
                // screen starts.
                adscount = sharedPreferences.getInt("adscount", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("adscount", adscount + 1);
                editor.commit();
                startActivity(intent);
            }
        });


        mButtonHourIndex = findViewById(R.id.id_btn_hour_index);
        mButtonHourIndex.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Opens the hour index without touching adscount; that screen counts its own page
                // jumps.
                Intent intent = new Intent(HomeActivity.this, HourIndexActivity.class);
                startActivity(intent);

            }
        });

        mButtonIndex = findViewById(R.id.id_btn_index);
        mButtonIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(HomeActivity.this, IndexActivity.class);

                SharedPreferences sharedPreferences = HomeActivity.this.getSharedPreferences("Quran", Context.MODE_PRIVATE);
                // Same read-increment-commit of adscount as the back-to-page button.
                adscount = sharedPreferences.getInt("adscount", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("adscount", adscount + 1);
                editor.commit();

                startActivity(intent);

            }
        });

        id_btn_ads_free = findViewById(R.id.id_btn_ads_free);
        id_btn_ads_free.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Opens the list of ad-free plans; the counters are not changed.
                Intent intent = new Intent(HomeActivity.this, AdsFreeListActivity.class);

                startActivity(intent);

            }
        });

        mButtonYoutubeVideo = findViewById(R.id.id_btn_youtube_video);
        mButtonYoutubeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video channel in whichever app handles the web link.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/channel/UCexampleChannel0000000")));
            }
        });
        mButtonSoundQuran = findViewById(R.id.id_btn_sound_quran);
        mButtonSoundQuran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                SharedPreferences sharedPreferences = HomeActivity.this.getSharedPreferences("Quran", Context.MODE_PRIVATE);
                // Counts this tap in adscount before leaving the app for the store page.
                adscount = sharedPreferences.getInt("adscount", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("adscount", adscount + 1);
                editor.commit();

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=org.example.soundquran")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=org.example.soundquran")));
                }


            }
        });


        id_btn_user_group = findViewById(R.id.id_btn_user_group);
        id_btn_user_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appInstalledOrNot("com.facebook.katana")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/100000000000002"));
                    startActivity(intent);
                } else {
                    // Facebook app not installed: open the web link instead
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/100000000000002/"));
                    startActivity(intent);
                }
            }
        });
        id_btn_user_page = findViewById(R.id.id_btn_user_page);
        id_btn_user_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appInstalledOrNot("com.facebook.katana")) {
                    // Same check as the group button, but the link opens a page rather than a
                    // group.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000001"));
                    startActivity(intent);
                } else {
                    // Facebook app not installed: open the web link instead
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-reader-page-100000000000001/"));
                    startActivity(intent);
                }
            }
        });

        id_btn_facebook = findViewById(R.id.id_btn_facebook);
        id_btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appInstalledOrNot("com.facebook.katana")) {
                    // When the Facebook package is found, a Messenger user link is opened rather
                    // than a page link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://user/100000000000003"));
                    startActivity(intent);
                } else {
                    // Facebook app not installed: open the web link instead
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplereaderpage/"));
                    startActivity(intent);
                }
            }
        });

        mButtonOurTalk = findViewById(R.id.id_btn_our_speach);
        mButtonOurTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ActivityOurTalk.class);

                SharedPreferences sharedPreferences = HomeActivity.this.getSharedPreferences("Quran", Context.MODE_PRIVATE);
                // The talk, app-link and buy-book buttons also bump adscount before opening their
                // screens.
                adscount = sharedPreferences.getInt("adscount", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("adscount", adscount + 1);
                editor.commit();

                startActivity(intent);
            }
        });

        mButtonShare = findViewById(R.id.id_btn_share);
        mButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds a plain-text share holding the app's store link and lets the user
                    // pick the target app through a chooser. Any exception is swallowed, so a
                    // failed share leaves the screen as it is.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBody = "My application name";
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    String shareSub = "\nPlease touch the link below and download the sound added App 'Learn Quran in 27 Hours by Digital Method (+880 1000-000000): \n\n";
                    shareSub = shareSub + "https://play.google.com/store/apps/details?id=com.mivenia.englishquran" + " \n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareSub);

                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        mButtonApplink = findViewById(R.id.id_btn_applink);
        mButtonApplink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ApplinkActivity.class);
                SharedPreferences sharedPreferences = HomeActivity.this.getSharedPreferences("Quran", Context.MODE_PRIVATE);
                adscount = sharedPreferences.getInt("adscount", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("adscount", adscount + 1);
                editor.commit();
                startActivity(intent);
            }
        });

        mButtonBuyBook = findViewById(R.id.id_btn_buybook);
        mButtonBuyBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, BuyBookActivity.class);

                SharedPreferences sharedPreferences = HomeActivity.this.getSharedPreferences("Quran", Context.MODE_PRIVATE);
                adscount = sharedPreferences.getInt("adscount", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("adscount", adscount + 1);
                editor.commit();
                startActivity(intent);
            }
        });
        id_btn_terms = findViewById(R.id.id_btn_terms);
        id_btn_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms, privacy and refund buttons each open WebActivity, differing only in
                // the address passed in the web_link extra.
                Intent intent = new Intent(HomeActivity.this, WebActivity.class);
                intent.putExtra("web_link", "https://quranreader.example/terms-conditions");
                startActivity(intent);
            }
        });

        id_btn_Privacy = findViewById(R.id.id_btn_Privacy);
        id_btn_Privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, WebActivity.class);
                intent.putExtra("web_link", "https://quranreader.example/privacy-policy");
                startActivity(intent);
            }
        });

        id_btn_Refund = findViewById(R.id.id_btn_Refund);
        id_btn_Refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, WebActivity.class);
                intent.putExtra("web_link", "https://quranreader.example/refund-and-return-policy");
                startActivity(intent);
            }
        });

        mButtonExit = findViewById(R.id.id_btn_exit);
        mButtonExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only this activity; any screens beneath it in the back stack remain.
                finish();
            }
        });
    }


    /**
     * Reports whether a package is installed: getPackageInfo throws NameNotFoundException for an
     * unknown name, and that maps to false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * True when the system reports any active network; the NetworkInfo is not checked for a live
     * connection.
     */
    private boolean isNetwork() {
        Context context = getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    /**
     * Whole days from fromDate to toDate, truncated toward zero: 45.5 days of milliseconds gives
     * 45, and a fromDate after toDate gives a negative count. A null date yields 0, which never
     * exceeds a plan limit.
     */
    public static int getDaysDifference(Date fromDate, Date toDate) {
        if (fromDate == null || toDate == null)
            return 0;

        return (int) ((toDate.getTime() - fromDate.getTime()) / DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Today's date as yyyy-MM-dd in the default time zone, the same format init uses to parse
     * adsactive.
     */
    public static String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(calendar.getTime());

    }

}
