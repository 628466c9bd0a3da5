package androidx.compose.ui.semantics;

import android.util.Log;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Helpers the minifier outlined from app code into this package: the Room schema check
 * (AppDatabaseOpenDelegate) and string building in app.premium.
 */
public final class a_2 {
    private a_2() {
    }

    /** Puts the last column of a table and returns its (empty) foreign-key set. */
    public static HashSet v(HashMap map, String name, TableInfo.Column column, int capacity) {
        map.put(name, column);
        return new HashSet(capacity);
    }

    public static String p(String s1, Object o1, String s2, Object o2) {
        return s1 + o1 + s2 + o2;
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
