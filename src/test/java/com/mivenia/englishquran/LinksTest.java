/*
 * Clicks Home's link buttons and checks the Intents they start, without launching any outside app.
 * It covers web pages opened in WebActivity, view links to outside sites, the share chooser, the
 * info screens, and the Facebook links that change once its app is installed. It also drives
 * WebActivity's back handling and AdsFreeActivity's WebView client directly, and uses the adscount
 * preference to check which clicks are counted.
 */
package com.mivenia.englishquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivenia.englishquran.activity.ActivityOurTalk;
import com.mivenia.englishquran.activity.AdsFreeActivity;
import com.mivenia.englishquran.activity.ApplinkActivity;
import com.mivenia.englishquran.activity.BuyBookActivity;
import com.mivenia.englishquran.activity.HomeActivity;
import com.mivenia.englishquran.activity.TestActivity;
import com.mivenia.englishquran.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built in a field initialiser, so JUnit creates a fresh Home for every test method.
     */
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    /**
     * Returns the Intent that the click started, or null if the button started nothing.
     */
    private Intent click(int buttonId) {
        home.findViewById(buttonId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Requires the click to be a view action and returns its URI as a string for prefix checks.
     */
    private String viewed(int buttonId) {
        Intent intent = click(buttonId);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /**
     * Reads the counter that the app keeps in the Quran preferences; it is 0 if never written.
     */
    private int adscount() {
        return app.getSharedPreferences("Quran", Context.MODE_PRIVATE).getInt("adscount", 0);
    }

    /**
     * Sends a full key press, down and then up, through the decor view, so the activity's own back
     * key handling runs.
     */
    private static void pressBack(Activity activity) {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
    }

    @Test
    public void webPagesLoadInsideWebActivityAndBackStepsThroughHistory() {
        assertTrue(click(R.id.id_btn_terms).getStringExtra("web_link").endsWith("/terms-conditions"));
        assertTrue(click(R.id.id_btn_Privacy).getStringExtra("web_link").endsWith("/privacy-policy"));
        Intent refund = click(R.id.id_btn_Refund);
        assertEquals(WebActivity.class.getName(), refund.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, refund).setup().get();
        WebView view = web.findViewById(R.id.webview);
        assertEquals(refund.getStringExtra("web_link"), shadowOf(view).getLastLoadedUrl());
        // Returning false means the client lets the WebView load the link itself, and the shadow
        // then records it as the last loaded URL.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://quranreader.example/faq"));
        assertEquals("https://quranreader.example/faq", shadowOf(view).getLastLoadedUrl());

        // With history available, Back must go back one page and leave the activity open. Without
        // history, Back finishes the activity and the count of back steps stays at 1.
        shadowOf(view).setCanGoBack(true);
        pressBack(web);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(view).setCanGoBack(false);
        pressBack(web);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    @Test
    public void externalLinksAndShare() {
        assertTrue(viewed(R.id.id_btn_youtube_video).startsWith("https://www.youtube.com/channel/"));
        assertTrue(viewed(R.id.id_btn_sound_quran).startsWith("https://play.google.com/store/apps/details?id="));
        // Two outside links leave adscount at 1, so exactly one of them is counted.
        assertEquals(1, adscount());

        Intent chooser = click(R.id.id_btn_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send Intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.mivenia.englishquran"));
    }

    @Test
    public void facebookLinksOpenTheAppWhenInstalledElseTheWeb() {
        assertTrue(viewed(R.id.id_btn_user_group).startsWith("https://www.facebook.com/groups/"));
        assertTrue(viewed(R.id.id_btn_user_page).startsWith("https://www.facebook.com/"));
        assertTrue(viewed(R.id.id_btn_facebook).startsWith("https://www.facebook.com/"));

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Registering the Facebook package in the shadow package manager makes the same three
        // buttons start app links instead of the web links checked above.
        shadowOf(app.getPackageManager()).installPackage(facebook);
        assertTrue(viewed(R.id.id_btn_user_group).startsWith("fb://group/"));
        assertTrue(viewed(R.id.id_btn_user_page).startsWith("fb://page/"));
        assertTrue(viewed(R.id.id_btn_facebook).startsWith("fb-messenger://user/"));
    }

    @Test
    public void infoScreensCountAndShowTheirTextAndExitFinishes() {
        Class<?>[] screens = {ActivityOurTalk.class, ApplinkActivity.class, BuyBookActivity.class};
        int[] buttons = {R.id.id_btn_our_speach, R.id.id_btn_applink, R.id.id_btn_buybook};
        int[] texts = {R.string.our_talk, R.string.app_link, R.string.buy_book};
        for (int i = 0; i < screens.length; i++) {
            Intent intent = click(buttons[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each info screen click raises adscount by one, so after the screen at index i the
            // count is i + 1.
            assertEquals(i + 1, adscount());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            // The first child of the layout's root is expected to be the TextView that holds the
            // screen's text.
            TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
            assertEquals(app.getString(texts[i]), text.getText().toString());
        }

        home.findViewById(R.id.id_btn_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void testActivityShowsTheEmptyHourIndex() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The hour index ListView is never given an adapter, so getAdapter returns null.
        assertEquals(null, ((ListView) test.findViewById(R.id.lv_hour_index)).getAdapter());
    }

    @Test
    public void adsFreeClientHandlesMailTelAndPages() {
        // Only the amount extra is supplied, and the screen must still start.
        AdsFreeActivity activity = Robolectric.buildActivity(AdsFreeActivity.class,
                new Intent().putExtra("amount", "50")).setup().get();
        // Client is an inner class, so activity.new binds it to this activity.
        AdsFreeActivity.Client client = activity.new Client();
        WebView view = new WebView(activity);

        // mailto and tel links start outside Intents (ACTION_VIEW and ACTION_DIAL) and return
        // true. Other links are loaded into the same WebView, which also returns true.
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:help@quranreader.example"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:help@quranreader.example", mail.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(view, "tel:+8801000000000"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+8801000000000", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(view, "https://quranreader.example/pay"));
        assertEquals("https://quranreader.example/pay", shadowOf(view).getLastLoadedUrl());

        // onPageStarted shows a progress dialog with the loading message, and onPageFinished
        // dismisses that same dialog.
        client.onPageStarted(view, "https://quranreader.example/pay", null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading...", shadowOf((ProgressDialog) loading).getMessage().toString());
        client.onPageFinished(view, "https://quranreader.example/pay");
        assertFalse(loading.isShowing());
    }
}
