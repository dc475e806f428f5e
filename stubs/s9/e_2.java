// Thrift's TProcessor (R8-renamed): i reads one call from the first protocol and answers on the second.
package s9;

import java.io.IOException;

public interface e_2 extends rpc.RequestHandler {
    boolean i(j0.h_2 in, j0.h_2 out) throws IOException, rpc.ThriftException;

    @Override
    default boolean process(j0.h_2 in, j0.h_2 out) throws IOException, rpc.ThriftException {
        return i(in, out);
    }
}
