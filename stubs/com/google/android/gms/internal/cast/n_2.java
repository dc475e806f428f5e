// Stand-in for androidx TextDirectionHeuristicsCompat's FirstStrong (J): the first strong
// character decides, 0 right-to-left, 1 left-to-right, 2 none found.
package com.google.android.gms.internal.cast;

public class n_2 implements app.compat.SequenceMatcher {
    public static final n_2 J = new n_2();

    public int matchSequence(CharSequence chars, int off) {
        for (int i = off; i < chars.length(); i++) {
            // Embedding and override marks are skipped here; androidx counts them as strong.
            switch (Character.getDirectionality(chars.charAt(i))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    return 1;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    return 0;
            }
        }
        return 2;
    }
}
