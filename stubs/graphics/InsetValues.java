// Stand-in for androidx Insets (R8-renamed): four edge insets.
package graphics;

/**
 * Unlike androidx Insets, there is no of() factory or toString, so new all-zero insets are not
 * NONE itself.
 */
public class InsetValues {
    public static final InsetValues NONE = new InsetValues(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InsetValues && ((InsetValues) other).left == left && ((InsetValues) other).top == top
                && ((InsetValues) other).right == right && ((InsetValues) other).bottom == bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
