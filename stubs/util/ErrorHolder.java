// Stand-in for Glide's ExceptionPassthroughInputStream: the IOException the stream met while decoding.
package util;

import java.io.IOException;

public class ErrorHolder {
    public IOException exception;
}
