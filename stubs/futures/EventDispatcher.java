// Stand-in for WorkManager's SettableFuture: complete sets it, fail sets its exception.
package futures;

import java.util.concurrent.CompletableFuture;

public class EventDispatcher extends CompletableFuture<Object> {
    public boolean fail(Throwable t) {
        return completeExceptionally(t);
    }
}
