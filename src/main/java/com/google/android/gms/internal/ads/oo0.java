/*
 * Tracks an integer state that starts at 1 and moves only by compare-and-set through b, with every
 * change made under the lock object b. Entering state 3 records the time in c, and a() turns state
 * 3 back into 1 once the period read for flag je.V4 has passed.
 */
package com.google.android.gms.internal.ads;

public final class oo0 {
    public final m6.a_2 a;
    public final Object b;
    public volatile int d;
    public volatile long c;

    public oo0(m6.a_2 clock) {
        this.a = clock;
        this.b = new Object();
        this.d = 1;
        this.c = 0L;
    }

    // Falls back to state 1 once state 3 has lasted longer than the configured period.
    public final void a() {
        ((m6.b_2) this.a).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (this.b) {
            if (this.d == 3) {
                fe flag = je.V4;
                if (this.c + ((Long) i5.q_2.d.c.a(flag)).longValue() <= currentTimeMillis) {
                    this.d = 1;
                }
            }
        }
    }

    /**
     * Calls a() first, so an expired state 3 already counts as 1 when compared with expected; a
     * mismatch leaves the state untouched.
     */
    public final void b(int expected, int next) {
        a();
        ((m6.b_2) this.a).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (this.b) {
            if (this.d != expected) {
                return;
            }
            this.d = next;
            // The stamp starts the expiry clock for a(): stamped at 1000 with a period of 500, the
            // state reverts on any a() call at 1500 or later.
            if (this.d == 3) {
                this.c = currentTimeMillis;
            }
        }
    }
}
