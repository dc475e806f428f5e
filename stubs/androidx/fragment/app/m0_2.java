// Stand-in for androidx's FragmentManager under its R8-renamed name (WebCast).
package androidx.fragment.app;

public class m0_2 extends FragmentManager {
    public m0_2(android.app.FragmentManager manager) {
        super(manager);
    }
}
