/*
 * Robolectric test that the app's launch Intent resolves to HomeActivity, that its action bar
 * shows the logo, and that every button in Home's menu is visible, has a click listener and has a
 * label.
 */
package com.mivenia.englishquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import com.mivenia.englishquran.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWithLogoAndButtons() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivenia.englishquran");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        ActionBar bar = home.getSupportActionBar();
        assertNotNull(bar);
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0);

        // The menu is found as the parent of the exit button, so the check covers whatever group
        // holds that button.
        ViewGroup menu = (ViewGroup) ((ViewGroup) home.findViewById(R.id.id_btn_exit).getParent());
        // Exactly 18 children are expected. The cast below throws ClassCastException if any child
        // is not a Button.
        assertEquals(18, menu.getChildCount());
        for (int i = 0; i < menu.getChildCount(); i++) {
            Button button = (Button) menu.getChildAt(i);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.hasOnClickListeners());
            assertTrue(button.getText().length() > 0);
        }
    }
}
