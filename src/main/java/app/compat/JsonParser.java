/*
 * Abstract base that keeps one backing object and casts it to a different role for each group of
 * methods. The token pool methods cast it to a Queue, getTransport casts it to a Transport, build
 * casts it to a LoaderSource, and matchChars casts it to a SequenceMatcher. The no-argument
 * constructor gives an ArrayDeque, so only the pool methods work with it; any other role needs the
 * Object constructor. isEnabled is the only abstract member, and matchChars uses it as its
 * fallback answer.
 */
package app.compat;

import app.common.CommonUtils;
import app.loader.DelegatingLoader;
import app.loader.Loader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.LoaderSource;
import app.pool.PoolToken;
import app.serial.SerialException;
import app.storage.Location;
import app.transport.Transport;
import app.transport.TransportException;
import app.values.BigValue;
import app.values.NumberValue;
import app.values.RawValue;
import app.values.ValueException;

import com.google.android.gms.internal.ads.gu0;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;

public abstract class JsonParser extends j0.h_2 implements LoaderFactory {
	public final Object backing;
	
	public JsonParser() {
		// reading the table makes sure CommonUtils is initialized
		char[] chars=CommonUtils.CHARS;
		// The 20 is only a starting capacity for the deque; releaseToken enforces the pool limit.
		backing=new ArrayDeque<>(20);
	}
	
	public JsonParser(Object o) {
		backing=o;
	}
	
	public final PoolToken obtainToken() {
		// poll returns null on an empty queue, and the code then falls back to createToken. In
		// this class createToken throws, so a subclass must override it unless the pool is filled
		// first. A backing value that is not a Queue fails here with ClassCastException.
		PoolToken token=(PoolToken)((Queue)backing).poll();
		return token==null ? createToken() : token;
	}
	
	public final Transport getTransport() {
		return (Transport)backing;
	}
	
	public final void releaseToken(PoolToken token) {
		Queue queue=(Queue)backing;
		// Once 20 tokens are held, further released tokens are not stored and are left to the
		// caller, so the pool never grows past 20.
		if(queue.size()<20) {
			queue.offer(token);
		}
	}
	
	@Override
	public final Loader build(LoaderRegistry registry) {
		// The registry argument is not used; the loader is built only from backing cast to
		// LoaderSource.
		return new DelegatingLoader(2,(LoaderSource)backing);
	}
	
	/**
	 * Each read and write hook from here on throws UnsupportedOperationException unless a subclass
	 * overrides it, so a caller must know which operations the concrete parser supports.
	 */
	public void nextToken() throws ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public void skipToken() throws ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public void readMapEnd() throws ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public void readListEnd() throws ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public void readMessageEnd() throws ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public void readSetEnd() throws ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	/**
	 * matchChars returns this when there is no backing matcher or when the matcher returns a code
	 * other than 0 or 1.
	 */
	public abstract boolean isEnabled();
	
	public Location getLocation() throws ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public boolean readBoolean() throws ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public byte readByte() throws ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public short readShort() throws ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public int readInt() throws ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public long readLong() throws ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public double readDouble() throws IOException, SerialException { throw new UnsupportedOperationException(); }
	
	public BigValue readListBegin() throws IOException, SerialException { throw new UnsupportedOperationException(); }
	
	public BigValue readBigDecimal() throws IOException, SerialException { throw new UnsupportedOperationException(); }
	
	public String readString() throws IOException, SerialException { throw new UnsupportedOperationException(); }
	
	public byte[] readBinary() throws IOException, ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public gu0 readMessageBegin() throws SerialException { throw new UnsupportedOperationException(); }
	
	public NumberValue readMapBegin() throws IOException, ValueException, TransportException { throw new UnsupportedOperationException(); }
	
	public RawValue readSetBegin() throws IOException, SerialException { throw new UnsupportedOperationException(); }
	
	public void writeMapEnd() throws TransportException { throw new UnsupportedOperationException(); }
	
	public void writeSetEnd() throws TransportException { throw new UnsupportedOperationException(); }
	
	public void writeFieldEnd() throws TransportException { throw new UnsupportedOperationException(); }
	
	public void writeListEnd() throws TransportException { throw new UnsupportedOperationException(); }
	
	public void writeBoolean(boolean value) throws SerialException { throw new UnsupportedOperationException(); }
	
	public void writeInt(int value) throws SerialException { throw new UnsupportedOperationException(); }
	
	public void writeShort(short value) throws SerialException { throw new UnsupportedOperationException(); }
	
	public void writeLong(long value) throws SerialException { throw new UnsupportedOperationException(); }
	
	public void writeMapBegin(NumberValue value) throws SerialException { throw new UnsupportedOperationException(); }
	
	public void writeListBegin(BigValue value) throws SerialException { throw new UnsupportedOperationException(); }
	
	public void writeMessageEnd() throws TransportException { throw new UnsupportedOperationException(); }
	
	public void writeString(String value) throws SerialException { throw new UnsupportedOperationException(); }
	
	public void writeSetBegin(RawValue value) throws SerialException { throw new UnsupportedOperationException(); }
	
	public void writeMessageBegin(gu0 value) throws SerialException { throw new UnsupportedOperationException(); }
	
	public void writeStructBegin() throws TransportException { throw new UnsupportedOperationException(); }
	
	public void writeStructEnd() throws TransportException { throw new UnsupportedOperationException(); }
	
	/**
	 * obtainToken calls this when the pool is empty.
	 */
	public PoolToken createToken() { throw new UnsupportedOperationException(); }
	
	public final boolean matchChars(CharSequence chars, int off) {
		// Precondition: chars is non-null and 0 <= off <= length. For a length of 5, an off of 5
		// passes with an empty remainder, and an off of 6 throws.
		if(chars==null || off<0 || chars.length()-off<0)throw new IllegalArgumentException();
		// A null backing value, as in the presets built with a null source, skips matching and
		// returns the fixed flag.
		if(backing==null)return isEnabled();
		// A result of 0 maps to true and 1 maps to false; any other code falls through to
		// isEnabled, so a result of 2 on a parser whose flag is true gives true.
		switch(((SequenceMatcher)backing).matchSequence(chars,off)) {
			case 0:
				return true;
			case 1:
				return false;
		}
		return isEnabled();
	}
}
