/*
 * Holds plain state with no logic: a volatile started flag that d sets and e clears, two lists and
 * a set that other code fills, and a context and callback. Reading XML through b is not supported
 * and always throws.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Three roles of the platform: the start/stop state (d, e), the set of servers told about setting
 * changes (p), and the reader of an app's whisperplay XML into its services (k) and DIAL services (m).
 */
public final class k4_2 {
    public final ArrayList k = new ArrayList();
    public final ArrayList m = new ArrayList();
    public final HashSet p = new HashSet();
    public final Context context;
    public final Object callback;
    /**
     * volatile so a change made by d or e on one thread is seen by readers on others.
     */
    public volatile boolean started;

    /**
     * kind is ignored; this form has no context or callback.
     */
    public k4_2(int kind) {
        this.context = null;
        this.callback = null;
    }

    public k4_2(Context context, Object callback) {
        this.context = context;
        this.callback = callback;
    }

    public void d() {
        started = true;
    }

    public void e() {
        started = false;
    }

    /** Hosting services declared in whisperplay XML is not part of this build. */
    public void b(XmlResourceParser parser, String packageName) {
        throw new UnsupportedOperationException("whisperplay XML from " + packageName + " is not read by this platform");
    }
}
