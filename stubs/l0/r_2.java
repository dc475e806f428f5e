// Commons Lang's HashCodeBuilder (R8-renamed: c boolean, a int, b object, m the hash); delegates to commons-lang3's.
package l0;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class r_2 {
    private final HashCodeBuilder builder = new HashCodeBuilder();
    public int m = builder.toHashCode();

    /** The two arguments are those the callers pass; the builder uses its defaults. */
    public r_2(int unused, Object unusedToo) {
    }

    public final void c(boolean value) {
        m = builder.append(value).toHashCode();
    }

    public final void a(int value) {
        m = builder.append(value).toHashCode();
    }

    public final void b(Object value) {
        m = builder.append(value).toHashCode();
    }
}
