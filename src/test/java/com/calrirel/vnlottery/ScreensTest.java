/*
 * Opens DreamList and AboutMe on their own and checks the list, the toast, the back button and the
 * bundled page.
 */
package com.calrirel.vnlottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void dreamListShowsItsEntriesToastsAPositionAndGoesBack() {
        DreamList dreamList = Robolectric.buildActivity(DreamList.class).setup().get();
        ListView list = dreamList.findViewById(R.id.list);

        assertEquals(101, list.getAdapter().getCount());
        // Index 100 is the last of the 101 rows, so this check covers the end of getDreamEntries.
        View row = list.getAdapter().getView(100, null, list);
        assertEquals(dreamList.getDreamEntries()[100], ((TextView) row.findViewById(R.id.title)).getText().toString());

        // The position and the id are both 3, and the toast text begins with the position.
        list.performItemClick(row, 3, 3);
        assertEquals("3 Good Luck...!", ShadowToast.getTextOfLatestToast());

        dreamList.findViewById(R.id.tvBackHome).performClick();
        assertTrue(dreamList.isFinishing());
    }

    @Test
    public void aboutShowsTheBundledPage() throws Exception {
        AboutMe about = Robolectric.buildActivity(AboutMe.class).setup().get();
        WebView webView = about.findViewById(R.id.webView);

        assertEquals("file:///android_asset/about/me.html", shadowOf(webView).getLastLoadedUrl());
        // open throws when the asset is absent, so this proves that the loaded page ships with the
        // app.
        about.getAssets().open("about/me.html").close();
    }
}
