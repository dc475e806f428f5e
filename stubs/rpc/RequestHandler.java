// Thrift's TProcessor under the name the code imports: process reads one call from in and answers on out.
package rpc;

import java.io.IOException;

public interface RequestHandler {
    boolean process(j0.h_2 in, j0.h_2 out) throws IOException, ThriftException;
}
