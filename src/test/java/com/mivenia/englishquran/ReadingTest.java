/*
 * Robolectric tests of the reading flow, from HomeActivity through an index list into
 * MainActivity, the reader. A click never really starts an activity: Robolectric records the
 * Intent, and the test builds the next activity from that recorded Intent. Each path checks the
 * PAGE_NO extra, the page kept by PageIndexPreferences and the "adscount" counter in the "Quran"
 * preferences. Robolectric resets the application and its preferences between tests, so each test
 * starts with no saved page and a counter of 0.
 */
package com.mivenia.englishquran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.mivenia.englishquran.activity.HomeActivity;
import com.mivenia.englishquran.activity.HourIndexActivity;
import com.mivenia.englishquran.activity.IndexActivity;
import com.mivenia.englishquran.activity.MainActivity;
import com.mivenia.englishquran.model.Index;
import com.mivenia.englishquran.sharedpreferences.PageIndexPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private int adscount() {
        // Default 0 means a counter that was never written reads as zero.
        return app.getSharedPreferences("Quran", Context.MODE_PRIVATE).getInt("adscount", 0);
    }

    private Intent click(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Takes the next recorded Intent off the queue, or null if the click started nothing, so a
        // caller's getComponent() then throws NullPointerException.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the row of the index opened by Home's button, and checks the page that is opened. */
    private void indexRowOpensPage(int buttonId, Class<? extends Activity> index, int listId,
                                   int row, int page, int adscountAfter) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent opened = click(home, buttonId);
        assertEquals(index.getName(), opened.getComponent().getClassName());

        // Passing the recorded Intent lets the index activity see any extras Home put on it.
        Activity indexActivity = Robolectric.buildActivity(index, opened).setup().get();
        ListView list = indexActivity.findViewById(listId);
        // Both indexes are expected to have 31 rows, positions 0 to 30.
        assertEquals(31, list.getAdapter().getCount());
        shadowOf(list).performItemClick(row);

        Intent reader = shadowOf(indexActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reader.getComponent().getClassName());
        // The fallback -1 keeps a missing extra apart from a real page 0.
        assertEquals(page, reader.getIntExtra("PAGE_NO", -1));
        assertEquals(page, PageIndexPreferences.getInstance(app).getPageIndex());
        assertEquals(adscountAfter, adscount());
    }

    @Test
    public void hourIndexRowSavesPageCountsAndOpensReader() {
        // Hour index row 2 opens page 46, and the counter reads 1 after that one opening and tap.
        indexRowOpensPage(R.id.id_btn_hour_index, HourIndexActivity.class, R.id.lv_hour_index, 2, 46, 1);
    }

    @Test
    public void lessonIndexCountsOpeningAndRowTap() {
        // Row 30, the last of 31, opens page 269, and here the counter must reach 2.
        indexRowOpensPage(R.id.id_btn_index, IndexActivity.class, R.id.lv_index, 30, 269, 2);
    }

    @Test
    public void readerShowsEveryPageScrolledToPageNo() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("PAGE_NO", 24);
        MainActivity reader = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView pages = reader.findViewById(R.id.lv_pages);
        // 272 rows, and row i shows page_(i+1): position 0 is page_1 and position 24 is page_25.
        assertEquals(272, pages.getAdapter().getCount());
        assertEquals(R.drawable.page_1, ((Index) pages.getAdapter().getItem(0)).getIndexImageId());
        assertEquals(R.drawable.page_25, ((Index) pages.getAdapter().getItem(24)).getIndexImageId());
        // PAGE_NO is a zero-based row position, so 24 scrolls to page_25.
        assertEquals(24, pages.getFirstVisiblePosition());
    }

    @Test
    public void backToPageOpensSavedPageOrFirstPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no page saved yet, the button sends 0, the first page.
        assertEquals(0, click(home, R.id.id_btn_back_to_page).getIntExtra("PAGE_NO", -1));

        PageIndexPreferences.getInstance(app).savePageIndex(120);
        Intent reader = click(home, R.id.id_btn_back_to_page);
        assertEquals(MainActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(120, reader.getIntExtra("PAGE_NO", -1));
        // Each of the two clicks in this test counts once, giving 2.
        assertEquals(2, adscount());
    }
}
