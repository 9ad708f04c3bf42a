/*
 * Tests the donor list screen against a real local package server, against a plain HTTP server
 * that always returns a fixed status and body, and with nothing listening at all. It also covers
 * the screen's Back routing and uses PackageAdapter directly. Retrofit callbacks arrive on the
 * main looper, so await keeps running that looper until a condition holds, and rows appear only
 * after the RecyclerView is measured and laid out by hand. Both kinds of server bind the port of
 * RetrofitClient.BASE_URL, so the After method stops whichever one a test started to leave the
 * port free for the next test.
 */
package com.mivenia.englishquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivenia.englishquran.activity.AdsFreeListActivity;
import com.mivenia.englishquran.activity.DonnerActivity;
import com.mivenia.englishquran.activity.HomeActivity;
import com.mivenia.englishquran.adapters.PackageAdapter;
import com.mivenia.englishquran.model.UserData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import packageserver.PackageServer;

@RunWith(RobolectricTestRunner.class)
public class DonorListTest {

    private PackageServer packageServer;
    /**
     * This server uses the same port as the package server, so a test can start at most one of the
     * two.
     */
    private HttpServer otherServer;

    @After
    public void stopServers() {
        if (packageServer != null) packageServer.stop();
        if (otherServer != null) otherServer.stop(0);
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked first, so an already true condition returns at once. Otherwise
        // each round idles the looper and sleeps 10 ms, and the wait fails after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle() runs every task queued on the main looper, including the Retrofit callbacks
            // posted there.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Path "0" and path "1" choose where Back leads, as backGoesWhereTheListWasOpenedFrom checks.
     */
    private static Activity openDonnerActivity(String path) {
        return Robolectric.buildActivity(DonnerActivity.class,
                new Intent().putExtra("path", path)).setup().get();
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Returns null for a view that is not visible, so assertions can tell a hidden field from
        // an empty one.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void homeOpensDonorListWithPostedPackages() throws Exception {
        packageServer = new PackageServer();
        Api api = RetrofitClient.getInstance().getApi();
        // Posts two packages with blocking calls through the app's own Api before the screen
        // opens. The first has name_status "Yes", the second "No".
        assertTrue(api.saveDonnerList("Karim", "01700000001", "Dhaka", "50", "30 Days", "2026-12-01", "Yes")
                .execute().body().getSuccess());
        assertTrue(api.saveDonnerList("Rahim", "01700000002", "Khulna", "350", "360 Days", "2026-12-02", "No")
                .execute().body().getSuccess());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.id_btn_donner).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Home sends path "0" and finishes itself as it opens the list.
        assertEquals("0", opened.getStringExtra("path"));
        assertTrue(home.isFinishing());

        Activity donner = Robolectric.buildActivity(DonnerActivity.class, opened).setup().get();
        RecyclerView list = donner.findViewById(R.id.recyclerView);
        // The adapter is set only once the server's answer has been delivered on the main looper.
        await(() -> list.getAdapter() != null);
        // The child rows are created only by a measure and layout pass, which the test forces here
        // at 720 by 1280 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Two children means both posted packages were fetched and bound, and the next lines
        // expect them in the order they were posted.
        assertEquals(2, list.getChildCount());

        View shown = list.getChildAt(0);
        assertEquals("Karim", text(shown, R.id.tvName));
        assertEquals("01700000001", text(shown, R.id.tvPhone));
        assertEquals("50 Tk", text(shown, R.id.tvAmount));
        assertEquals("2026-12-01", text(shown, R.id.tvDate));
        // Address and package are hidden on a shown row even though the first record has both.
        assertEquals(null, text(shown, R.id.tvAddress));
        assertEquals(null, text(shown, R.id.tvPackage));

        View hidden = list.getChildAt(1);
        // With name_status "No", the name is replaced by a fixed text and the phone is hidden. The
        // amount stays visible, with " Tk" appended.
        assertEquals("Not interested to show the name", text(hidden, R.id.tvName));
        assertEquals(null, text(hidden, R.id.tvPhone));
        assertEquals("350 Tk", text(hidden, R.id.tvAmount));
    }

    /** Serves every request on the package server's port with this status and body. */
    private void serve(int status, String body) throws Exception {
        // The port is taken from BASE_URL so the app's client reaches this server unchanged.
        // Binding fails if another server still holds that port.
        otherServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                URI.create(RetrofitClient.BASE_URL).getPort()), 0);
        otherServer.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The length is the byte count of the UTF-8 body, not its character count, so the
            // declared length matches what is written.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        otherServer.start();
    }

    private static void assertToast(String expected) throws InterruptedException {
        // Opens the screen with Home's path and waits for the first toast of the test, since the
        // latest toast text stays null until one is shown.
        openDonnerActivity("0");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noServerShowsConnectionError() throws Exception {
        // No server is started, so the connection fails and the connection error toast is
        // expected.
        assertToast("Connection Error!\nTry Again");
    }

    @Test
    public void httpErrorShowsInternalError() throws Exception {
        serve(500, "{}");
        // A 500 status still gets a reply, and it must give a different toast from a failed
        // connection.
        assertToast("Internal Error!");
    }

    @Test
    public void unsuccessfulAnswerShowsDataLoadFailed() throws Exception {
        serve(200, "{\"success\":false,\"data\":[]}");
        // A 200 reply with success false is a third case, with a toast of its own.
        assertToast("Data Load Failed!");
    }

    @Test
    public void backGoesWhereTheListWasOpenedFrom() {
        Activity fromHome = openDonnerActivity("0");
        // For path "0", Back is expected to start Home explicitly and finish this screen.
        fromHome.onBackPressed();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(fromHome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fromHome.isFinishing());

        Activity fromList = openDonnerActivity("1");
        fromList.onBackPressed();
        // For path "1", Back starts the package list instead.
        assertEquals(AdsFreeListActivity.class.getName(),
                shadowOf(fromList).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateListReplacesRowsAndRedrawsAndRecycledRowsShowValues() {
        Gson gson = new Gson();
        // Gson builds records from partial JSON, and every field not in the JSON stays null.
        UserData one = gson.fromJson("{\"name\":\"A\",\"name_status\":\"Yes\"}", UserData.class);
        PackageAdapter adapter = new PackageAdapter(Robolectric.setupActivity(Activity.class),
                Collections.singletonList(one));
        // The flag is held in an array so the anonymous observer can set it; onChanged fires when
        // the adapter reports a change to the whole list.
        boolean[] redrawn = {false};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        // The list holds the same record three times, and the count still follows the new list, so
        // duplicates are kept.
        adapter.updateList(Arrays.asList(one, one, one));
        assertEquals(3, adapter.getItemCount());
        assertTrue(redrawn[0]);

        // A recycled row that hid a missing phone, amount and date shows them for the next donor.
        UserData full = gson.fromJson("{\"name\":\"B\",\"name_status\":\"Yes\",\"mobile\":\"017\","
                + "\"amount\":\"50\",\"package_start_date\":\"2026-12-01\"}", UserData.class);
        adapter.updateList(Arrays.asList(one, full));
        // The raw cast lets the test call createViewHolder and bindViewHolder without naming the
        // adapter's holder type.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) adapter;
        // The parent is a plain FrameLayout, which is enough to inflate one row.
        RecyclerView.ViewHolder holder = rows.createViewHolder(new FrameLayout(
                Robolectric.setupActivity(Activity.class)), 0);
        // Binds the same holder first to a record without phone, amount or date and then to a full
        // one, as recycling would. This checks that views hidden for the first record are shown
        // again for the second.
        rows.bindViewHolder(holder, 0);
        rows.bindViewHolder(holder, 1);
        assertEquals("017", text(holder.itemView, R.id.tvPhone));
        assertEquals("50 Tk", text(holder.itemView, R.id.tvAmount));
        assertEquals("2026-12-01", text(holder.itemView, R.id.tvDate));
    }
}
