// Commons Lang's HashCodeBuilder under the name the code imports; delegates to commons-lang3's.
package hashing;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class HashBuilder {
    private final HashCodeBuilder builder = new HashCodeBuilder();
    /** The hash of everything appended so far. */
    public int hash = builder.toHashCode();

    /** The two arguments are those the callers pass; the builder uses its defaults. */
    public HashBuilder(int unused, Object unusedToo) {
    }

    public final void appendBoolean(boolean value) {
        hash = builder.append(value).toHashCode();
    }

    public final void appendInt(int value) {
        hash = builder.append(value).toHashCode();
    }

    public final void append(Object value) {
        hash = builder.append(value).toHashCode();
    }

    public final void appendObject(Object value) {
        hash = builder.append(value).toHashCode();
    }
}
