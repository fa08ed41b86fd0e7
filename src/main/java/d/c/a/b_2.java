package d.c.a;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null-check intrinsics under the short name that the app.ads and app.util classes call.
 */
public final class b_2 {

    public static void b(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void a(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void a(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static String a(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
