/*
 * One SecureRandom shared by the whole process, created when this class loads.
 */
package util;

import java.security.SecureRandom;
import java.util.Random;

/** The runtime's shared random numbers. */
public final class RandomSource {
    public static final Random random = new SecureRandom();
}
