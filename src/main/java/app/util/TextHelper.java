/*
 * Static string helpers that either concatenate their arguments or append them to a
 * caller-supplied StringBuilder, plus a view lookup that throws instead of returning null. The
 * builder-based methods change the builder they are given and return its full contents, not only
 * the part they appended.
 */
package app.util;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {

    /**
     * A null str becomes the text null, so lengthWithOffset(null, 0) is 4 and
     * lengthWithOffset("abc", 2) is 5.
     */
    public static int lengthWithOffset(String str, int offset) {
        return String.valueOf(str).length() + offset;
    }

    public static View findViewChecked(LinearLayout root, int viewId, String name) {
        Intrinsics.checkNotNull(root);
        View view = root.findViewById(viewId);
        // When viewId is not found under root, this throws and uses name as the failure message.
        Intrinsics.checkNotNull(view, name);
        return view;
    }

    public static String appendRecyclerText(RecyclerView rv, StringBuilder sb) {
        sb.append(rv.toString());
        return sb.toString();
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * For a builder already holding x, appendTwo(sb, "a", "b") returns xab and leaves sb holding
     * xab.
     */
    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String init) {
        return new StringBuilder().append(init);
    }
}
