// Stand-in for WorkManager's Operation.State.SUCCESS.
package operation;

import app.device.Preconditions;

public class ViewEvent extends Preconditions {
}
