// Stand-in for androidx's BackStackRecord under its R8-renamed name (WebCast).
package androidx.fragment.app;

public class a_2 extends BackStackRecord {
    public a_2(m0_2 fragmentManager) {
        super(fragmentManager);
    }
}
