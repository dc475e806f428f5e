// Stand-in for androidx.lifecycle.LifecycleRegistry: b() adds an observer, which is handed the
// events through its generated <Observer>_LifecycleAdapter; one added while started gets
// ON_START at once.
package androidx.lifecycle;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleRegistry {
    private final List<Object[]> adapters = new CopyOnWriteArrayList<>();
    public boolean started;

    /** addObserver */
    public void b(LifecycleObserver observer) {
        ProcessLifecycleOwner.s.attach();
        try {
            Class<?> type = Class.forName(observer.getClass().getName() + "_LifecycleAdapter");
            Object adapter = type.getConstructor(observer.getClass()).newInstance(observer);
            Method dispatch = type.getMethod("dispatchEvent", Lifecycle.Event.class, boolean.class, MethodCallsLogger.class);
            adapters.add(new Object[]{adapter, dispatch});
            if (started) {
                // Only ON_START is replayed; the library replays every event up to the current
                // state.
                dispatch.invoke(adapter, Lifecycle.Event.ON_START, false, new MethodCallsLogger());
            }
        } catch (ReflectiveOperationException e) {
            // A missing adapter class fails here; the library reflects on annotated methods
            // instead.
            throw new IllegalArgumentException("No lifecycle adapter for " + observer.getClass(), e);
        }
    }

    void clear() {
        adapters.clear();
        started = false;
    }

    public void handle(Lifecycle.Event event) {
        started = event == Lifecycle.Event.ON_START || (started && event != Lifecycle.Event.ON_STOP);
        for (Object[] adapter : adapters) {
            try {
                ((Method) adapter[1]).invoke(adapter[0], event, false, new MethodCallsLogger());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
