// Stand-in for WorkManager's Operation.State.FAILURE: the cause.
package operation;

import app.device.Preconditions;

public class TargetEvent extends Preconditions {
    public final Throwable cause;

    public TargetEvent(Throwable cause) {
        this.cause = cause;
    }
}
