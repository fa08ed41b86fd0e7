/*
 * Checks TextHelper's string builders, parser position text, RecyclerView text and checked view
 * lookup directly, without an activity.
 */
package com.calrirel.vnlottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.TextHelper;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {

    @Test
    public void stringHelpers() throws Exception {
        assertEquals(6, TextHelper.lengthWithOffset(null, 2));
        assertEquals("ab", TextHelper.concat("a", "b"));
        assertEquals("abc", TextHelper.concat3("a", "b", "c"));
        // A null middle part comes out as the text null.
        assertEquals("anullb", TextHelper.concatWithFragment("a", null, "b"));

        StringBuilder sb = TextHelper.newBuilder("x");
        // Both calls use the same builder sb, so the second result carries x and the first two
        // appends.
        assertEquals("xab", TextHelper.appendTwo(sb, "a", "b"));
        assertEquals("xabcde", TextHelper.appendThree(sb, "c", "d", "e"));

        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        // Only the shape is checked: some non-space text, then the suffix at the end.
        assertTrue(TextHelper.appendPosition(parser, new StringBuilder(), "!").matches(".*\\S.*!"));

        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        // The expected text is the prefix followed by the view's toString.
        assertEquals("> " + rv, TextHelper.appendRecyclerText(rv, new StringBuilder("> ")));
    }

    @Test
    public void findViewCheckedThrowsForAMissingView() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView child = new TextView(RuntimeEnvironment.getApplication());
        child.setId(7);
        root.addView(child);
        assertEquals(child, TextHelper.findViewChecked(root, 7, "child"));
        // An id with no matching view gives NullPointerException, not null.
        assertThrows(NullPointerException.class, () -> TextHelper.findViewChecked(root, 8, "missing"));
    }
}
