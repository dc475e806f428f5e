// Stand-in for androidx.core's ContextCompat.checkSelfPermission (a) and
// ActivityCompat.requestPermissions (b), R8-renamed.
package a0;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public class e_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * Unlike ActivityCompat, this stub does not reject empty permission names.
     */
    public static void b(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
