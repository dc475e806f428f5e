// Thrift's TServer under the name the server extends: the protocol factory, the event handler and the serving flag.
package app.rpc.server;

import app.compat.JsonParser;
import app.config.BaseConfig;
import app.rpc.protocol.DefaultRequestHandler;

import transport.Message2;

public abstract class ServerBase {
    public interface ParserFactory {
        JsonParser create(Message2 transport);
    }

    /**
     * Always DefaultRequestHandler; TServer takes its protocol factories from its arguments.
     */
    public final ParserFactory parserFactory = DefaultRequestHandler::new;
    public final Object context;
    public boolean running;

    protected ServerBase(BaseConfig config) {
        context = config;
    }
}
