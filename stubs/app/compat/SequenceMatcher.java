// Stand-in for the matcher a BooleanJsonParser is built on (R8-renamed): 0 match, 1 no match, other undecided.
package app.compat;

public interface SequenceMatcher {
    int matchSequence(CharSequence chars, int off);
}
