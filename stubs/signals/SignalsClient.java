// Stands in for the ads SDK's signals client (R8-renamed): its config's client id, context, switch and error logger.
package signals;

import android.content.Context;

public class SignalsClient {
    public static class Config {
        public String clientId;
    }

    public interface Logger {
        void reportError(int code, long elapsedMs, Throwable error);
    }

    public Config config;
    public Context context;
    public boolean enabled;
    public Logger logger;
}
