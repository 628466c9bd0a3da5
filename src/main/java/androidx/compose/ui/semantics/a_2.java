package androidx.compose.ui.semantics;

import android.util.Log;

/**
 * Helpers the minifier outlined from app code into this package: string building in
 * app.premium.
 */
public final class a_2 {
    private a_2() {
    }

    public static String t(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /** Appends msg and logs the text as an error under tag. */
    public static void y(StringBuilder sb, String msg, String tag) {
        sb.append(msg);
        Log.e(tag, sb.toString());
    }
}
