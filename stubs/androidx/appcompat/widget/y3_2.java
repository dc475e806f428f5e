// Stand-in for Google Cast's Logger (R8-renamed): c is the tag, j formats a message, i logs one.
package androidx.appcompat.widget;

import android.util.Log;

import java.util.Locale;

public class y3_2 {
    public final String c;

    public y3_2(String tag) {
        c = tag;
    }

    public String j(String format, Object... args) {
        return args.length == 0 ? format : String.format(Locale.ROOT, format, args);
    }

    public void i(String message) {
        Log.i(c, message);
    }
}
