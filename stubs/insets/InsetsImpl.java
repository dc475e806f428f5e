// Stand-in for androidx WindowInsetsCompat.Impl (R8-renamed): the system-window insets and their
// consumption.
package insets;

import graphics.InsetValues;

public class InsetsImpl {
    public final InsetsWrapper host;

    public InsetsImpl(InsetsWrapper host) {
        this.host = host;
    }

    public InsetValues getInsets() {
        return new InsetValues(host.getLeft(), host.getTop(), host.getRight(), host.getBottom());
    }

    public InsetsWrapper consume() {
        return new InsetsWrapper(host.insets.consumeSystemWindowInsets());
    }
}
