// Stand-in for androidx's BackStackRecord (a fragment transaction): a framework FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

import com.tv.cast.fire.R;

public class BackStackRecord {
    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    /** replace(R.id.castFragmentMediaControls, fragment): the screens' one fragment container */
    public void i(Fragment fragment) {
        transaction.replace(R.id.castFragmentMediaControls, fragment);
    }

    /** commit, or commitAllowingStateLoss */
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
