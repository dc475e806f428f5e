/*
 * Covers every fieldless struct with one class. Neither read nor write ever uses kind, so it only
 * tells instances apart in memory.
 */
package app.device;

import rpc.ThriftException;

/**
 * The argument or result struct of a call that carries no fields; kind tells the calls apart.
 * read skips whatever fields arrive, and write sends an empty struct.
 */
public final class ServiceCallArgs {
  public final int kind;

  public ServiceCallArgs(int kind) {
    this.kind = kind;
  }

  public final void read(j0.h_2 parser) throws ThriftException {
    parser.z();
    while (true) {
      // Every field, whatever its id or type, takes the same path through d_2.S and l.
      t9.c field = parser.k();
      if (field.a == 0) {
        break;
      }
      com.bumptech.glide.d_2.S(parser, field.a);
      parser.l();
    }
    parser.A();
  }

  public final void write(j0.h_2 parser) throws ThriftException {
    parser.P();
    parser.E();
    parser.Q();
  }
}
