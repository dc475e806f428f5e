/*
 * Logging sink that writes every message under one fixed Android tag, formatted as "tag - msg",
 * and prints debug messages only when debug is set. g passes the debug flag to the object it is
 * given, choosing the receiving type and method from level.
 */
package platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.android.gms.internal.ads.a40;
import com.google.android.gms.internal.ads.b40;
import com.google.android.gms.internal.ads.kg1;
import com.google.android.gms.internal.ads.rj0;

import device.connection.LoggerSink;

public final class WhisperLinkLogger implements LoggerSink, b40, rj0 {
    /**
     * Chooses g's branch: 2 and 3 treat the argument as an a40, and any other value as a kg1. The
     * constructors set 4, 0, 1 or a value supplied by the caller.
     */
    public final int level;
    public boolean debug;
    
    public WhisperLinkLogger() {
        this.level = 4;
    }

    @Override
    public final void logInfo(final String tag, final String msg, final Exception ex) {
        Log.i("WhisperLink", String.format("%s - %s", tag, msg), ex);
    }
    
    @Override
    public final void e() {
    }

    /**
     * The argument's runtime type must match level's branch, or the cast throws
     * ClassCastException. Example: the no-argument constructor sets 4, so g expects a kg1.
     */
    @Override
    public final void g(Object object) {
        switch (level) {
        	case 2 :{
    			boolean debug = this.debug;
    			
    			final a40 r = (a40)object;
    			r.S(debug);
    			return;
        	}
        	case 3 : {
        		boolean debug = this.debug;
        		
        		final a40 r = (a40)object;
        		r.J(debug);
        		return;
        	}
        	default : {
        		boolean debug = this.debug;
        		
        		final kg1 r = (kg1)object;
        		r.k(debug);
        		return;
        	}
        }
    }
    
    @Override
    public final void h() {
    }

    @Override
    public final void logWarning(final String tag, final String msg, final Exception ex) {
        Log.w("WhisperLink", String.format("%s - %s", tag, msg), ex);
    }
    
    @Override
    public final void logError(final String tag, final String msg, final Throwable tr) {
        Log.e("WhisperLink", String.format("%s - %s", tag, msg), tr);
    }
    
    @Override
    public final void logDebug(final String tag, final String msg, final Throwable ex) {
        // Debug output is dropped when debug is false, which is its value after the no-argument
        // constructor.
        if (this.debug) {
            Log.d("WhisperLink", String.format("%s - %s", tag, msg), ex);
        }
    }
    
    /**
     * context must be non-null, because its application info is read directly.
     */
    public WhisperLinkLogger(final Context context) {
        this.level = 0;
        // debug output only for debuggable builds
        this.debug = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
    
    public WhisperLinkLogger(final boolean debug) {
        this.level = 1;
        this.debug = debug;
    }

	public WhisperLinkLogger(boolean debug, int level) {
		this.level = level;
		this.debug = debug;
	}
}
