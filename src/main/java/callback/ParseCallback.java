/*
 * Keeps a kind and a target object together; nothing in it acts on them.
 */
package callback;

/** Receives what the whisperplay XML parser reads. */
public final class ParseCallback {
    public final int kind;
    public final Object target;

    public ParseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
