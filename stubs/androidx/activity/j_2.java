// Stand-in for androidx's ComponentDialog (R8-renamed): b is its back-press fallback, the dialog's own back handling.
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain Dialog: no OnBackPressedDispatcher, unlike ComponentDialog.
 */
public class j_2 extends Dialog {
    public j_2(Context context) {
        super(context);
    }

    public static void b(j_2 dialog) {
        dialog.onBackPressed();
    }
}
