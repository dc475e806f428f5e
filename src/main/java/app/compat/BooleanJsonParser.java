/*
 * A JsonParser whose isEnabled answer is a flag fixed at construction; the source object becomes
 * the parent's backing value.
 */
package app.compat;

import com.google.android.gms.internal.cast.n_2;

public final class BooleanJsonParser extends JsonParser {
	public final boolean enabled;

	public BooleanJsonParser(n_2 source,boolean enabled) {
		super(source);
		this.enabled=enabled;
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}
}
