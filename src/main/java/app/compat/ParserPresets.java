/*
 * Four shared BooleanJsonParser instances, one for each pairing of a null or n_2.J source with a
 * false or true flag.
 */
package app.compat;

import com.google.android.gms.internal.cast.n_2;

public abstract class ParserPresets {
	public static final BooleanJsonParser
		nullPlain = new BooleanJsonParser(null, /*enabled*/ false),
		nullFlagged = new BooleanJsonParser(null, /*enabled*/ true),
		plain = new BooleanJsonParser(n_2.J, /*enabled*/ false),
		flagged = new BooleanJsonParser(n_2.J, /*enabled*/ true);
	
}
