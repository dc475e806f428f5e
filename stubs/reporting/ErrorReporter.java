// Stand-in for the LG Cast error logger (R8-renamed).
package reporting;

import android.util.Log;

public class ErrorReporter {
    public static void report(Exception e) {
        Log.e("ErrorReporter", String.valueOf(e));
    }
}
