/*
 * Drives the ad-free purchase flow under Robolectric: listing packages from Home, checking the
 * payment form, the failed and paid outcomes of the payment library, and Home's expiry check.
 * State passes between screens through the started Intents and the "Quran" shared preferences,
 * which the tests both seed and read. The paid test starts a local PackageServer before paying, so
 * the posted package can be read back through the app's own RetrofitClient.
 */
package com.mivenia.englishquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivenia.englishquran.activity.AdsFreeActivity;
import com.mivenia.englishquran.activity.AdsFreeListActivity;
import com.mivenia.englishquran.activity.DonnerActivity;
import com.mivenia.englishquran.activity.HomeActivity;
import com.mivenia.englishquran.model.UserData;
import com.sslwireless.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import packageserver.PackageServer;

@RunWith(RobolectricTestRunner.class)
public class AdsFreeTest {

    /**
     * This is the same preferences file the app writes, so the tests can seed the ad-free state
     * and check what payment stored.
     */
    private final SharedPreferences quran = RuntimeEnvironment.getApplication()
            .getSharedPreferences("Quran", Context.MODE_PRIVATE);

    /**
     * Formats today minus the given number of days in the yyyy-MM-dd form compared with adsactive.
     * For example, daysAgo(0) is today and daysAgo(31) is the date 31 days earlier, in the default
     * time zone.
     */
    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    @Test
    public void homeListsFivePackagesAndOpensPaymentOrDonors() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.id_btn_ads_free).performClick();
        // getNextStartedActivity returns the Intent the click started, but Robolectric does not
        // launch it, so the test builds the next screen from that Intent itself.
        Intent opened = shadowOf(home).getNextStartedActivity();
        AdsFreeListActivity list = Robolectric.buildActivity(AdsFreeListActivity.class, opened).setup().get();

        ListView packages = list.findViewById(R.id.lv_packages);
        // There are five rows, one for each entry of the resource arrays.
        assertEquals(5, packages.getAdapter().getCount());
        // Clicking position 2 checks the position + 1 mapping, which should give type "3".
        shadowOf(packages).performItemClick(2);
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(AdsFreeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("200", pay.getStringExtra("amount"));
        assertEquals("180 Days", pay.getStringExtra("time"));
        assertEquals("3", pay.getStringExtra("type"));

        list.findViewById(R.id.id_btn_donner_list).performClick();
        Intent donors = shadowOf(list).getNextStartedActivity();
        assertEquals(DonnerActivity.class.getName(), donors.getComponent().getClassName());
        // Path "1" marks that the donor list was reached from this list.
        assertEquals("1", donors.getStringExtra("path"));
    }

    private AdsFreeActivity payNow(String name, String mobile) {
        // Sets the same extras that the list's third row sends, so the screen starts as if that
        // row had been picked.
        Intent intent = new Intent().putExtra("amount", "200").putExtra("time", "180 Days").putExtra("type", "3");
        AdsFreeActivity activity = Robolectric.buildActivity(AdsFreeActivity.class, intent).setup().get();
        TextView text = activity.findViewById(R.id.text);
        // The header must show the amount and duration before any input is typed.
        assertTrue(text.getText().toString().contains("Pay: Tk 200\nDuration: 180 Days"));
        ((EditText) activity.findViewById(R.id.editTextName)).setText(name);
        ((EditText) activity.findViewById(R.id.editTextAmount)).setText(mobile);
        ((EditText) activity.findViewById(R.id.editAddress)).setText("Rajshahi");
        // Choosing radio_no is what makes the paid test expect name_status "No" on the server.
        activity.findViewById(R.id.radio_no).performClick();
        // Whether this payment succeeds depends on IntegrateSSLCommerz.payNextRequest() having
        // been called first, as the paid test does.
        activity.findViewById(R.id.buttonPayNow).performClick();
        return activity;
    }

    @Test
    public void emptyNameOrMobileAsksForBoth() {
        // An empty name alone and an empty mobile alone each give the same toast, so both halves
        // of the check are covered.
        payNow("", "01700000003");
        assertEquals("Please enter your name and mobile number", ShadowToast.getTextOfLatestToast());
        payNow("Salma", "");
        assertEquals("Please enter your name and mobile number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidPaymentFailsAndStoresNothing() {
        AdsFreeActivity activity = payNow("Salma", "01700000003");
        // After a valid click, the test expects the Pay Now button to be gone and the status text
        // replaced by the waiting message.
        assertEquals(View.GONE, activity.findViewById(R.id.buttonPayNow).getVisibility());
        assertEquals("Sending payment request. Please wait...",
                ((TextView) activity.findViewById(R.id.text)).getText().toString());
        // With no primed success, the toast starts with the fixed prefix followed by the library's
        // reason.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Transaction Fail: "));
        // freeads stays at its default of 0 and no screen is started, so a failed payment grants
        // nothing.
        assertEquals(0, quran.getInt("freeads", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Calls the callback directly, as the library would; the message it receives is appended
        // to the fixed prefix.
        activity.merchantValidationError("bad store");
        assertEquals("Merchant Validation Error: bad store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidPaymentStoresAdFreePeriodAndPostsPackage() throws Exception {
        // Starts the package server before paying so the screen's post can reach it. The finally
        // block stops it even if an assertion fails, freeing the port for later tests.
        PackageServer server = new PackageServer();
        try {
            // Makes the payment library report success for the next request only.
            IntegrateSSLCommerz.payNextRequest();
            AdsFreeActivity activity = payNow("Salma", "01700000003");
            assertTrue(((TextView) activity.findViewById(R.id.text)).getText().toString()
                    .contains("Payment Status: Successful"));
            // A success stores freeads 1, the chosen type "3" and today's date as the start of the
            // period.
            assertEquals(1, quran.getInt("freeads", 0));
            assertEquals("3", quran.getString("ads_type", null));
            assertEquals(daysAgo(0), quran.getString("adsactive", null));

            // The post to the server is asynchronous, so await keeps running the main looper until
            // its success toast appears. Only then should the donor screen have been started.
            DonorListTest.await(() -> "Payment Successfully".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(DonnerActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // Reads the stored packages back with a blocking execute() through the same Api the
            // app uses. Exactly one record shows the package was posted only once.
            List<UserData> saved = RetrofitClient.getInstance().getApi().getDonnerList().execute().body().getData();
            assertEquals(1, saved.size());
            assertEquals("Salma", saved.get(0).getName());
            assertEquals("01700000003", saved.get(0).getMobile());
            assertEquals("Rajshahi", saved.get(0).getAddress());
            assertEquals("200", saved.get(0).getAmount());
            assertEquals("180 Days", saved.get(0).getPackage_name());
            // "No" comes from the radio_no choice made in payNow.
            assertEquals("No", saved.get(0).getName_status());
        } finally {
            server.stop();
        }
    }

    /**
     * Seeds an active period of the given type that started daysActive days ago, then launches
     * Home. It reports whether Home reset ads_type to "0", and on a reset it also requires freeads
     * 0 and adsactive set to today.
     */
    private boolean homeResets(String type, int daysActive) {
        quran.edit().putInt("freeads", 1).putString("ads_type", type).putString("adsactive", daysAgo(daysActive)).commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        boolean reset = "0".equals(quran.getString("ads_type", null));
        if (reset) {
            // The default here is 1, so a missing key fails the check instead of passing as 0.
            assertEquals(0, quran.getInt("freeads", 1));
            assertEquals(daysAgo(0), quran.getString("adsactive", null));
        }
        return reset;
    }

    @Test
    public void homeResetsAdFreePeriodOnlyAfterItsLastDay() {
        // Period lengths in days for types 1 to 5, in order; the array index is the type minus
        // one.
        int[] periods = {30, 90, 180, 360, 1500};
        for (int type = 1; type <= 5; type++) {
            // On the last day, for example type 1 started 30 days ago, nothing resets; one day
            // later, at 31, it does. So a period expires only when strictly more days than its
            // length have passed.
            assertEquals("type " + type, false, homeResets(String.valueOf(type), periods[type - 1]));
            assertEquals("type " + type, true, homeResets(String.valueOf(type), periods[type - 1] + 1));
        }
        // An unknown type "6" is never reset, even after 5000 days.
        assertEquals(false, homeResets("6", 5000));
    }
}
