// Stand-in for WorkManager's Operation: DEFAULT_EVENT is its IN_PROGRESS state.
package operation;

import app.device.Preconditions;

public interface LifecycleEvents {
    Preconditions DEFAULT_EVENT = new Preconditions();
}
