// Stand-in for protobuf's CodedOutputStream (R8-renamed), writing through protobuf-java's own; m is
// the writer that nested messages go through.
package com.google.android.gms.internal.cast;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

public class w1_2 {
    public final CodedOutputStream out;
    public Object m;

    public w1_2(CodedOutputStream out) {
        this.out = out;
    }

    private interface Write {
        void run() throws IOException;
    }

    private static void write(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            // Failures surface unchecked here, where protobuf's CodedOutputStream methods declare
            // IOException.
            throw new UncheckedIOException(e);
        }
    }

    public void h1(int value) {
        write(() -> out.writeUInt32NoTag(value));
    }

    public void j1(long value) {
        write(() -> out.writeUInt64NoTag(value));
    }

    public void i1(int field, long value) {
        write(() -> out.writeUInt64(field, value));
    }

    public void b1(int field, int value) {
        write(() -> out.writeFixed32(field, value));
    }

    public void d1(int field, long value) {
        write(() -> out.writeFixed64(field, value));
    }

    public void Y0(byte value) {
        write(() -> out.write(value));
    }

    public void a1(int field, u1_2 bytes) {
        write(() -> out.writeBytes(field, bytes.value));
    }

    public void g1(int field, int wireType) {
        write(() -> out.writeTag(field, wireType));
    }
}
