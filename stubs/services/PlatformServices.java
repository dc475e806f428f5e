// Stand-in for a class R8 merged from library roles: WorkManager's RunnableScheduler (the store a DelayedWorkTracker
// is given), androidx.core's FontRequestCallback, and kind 19, Glide SafeKeyGenerator's digest factory.
package services;

import android.graphics.Typeface;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import locks.DigestHolder;

public class PlatformServices {
    public final int kind;
    public final Object owner;

    public PlatformServices(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Kind 19: a fresh SHA-256 digest for the pool. */
    public Object create() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /** The font request callbacks; a requester overrides them. */
    public void onTypefaceRetrieved(Typeface typeface) {
    }

    public void onTypefaceRequestFailed(int reason) {
    }
}
