// Stand-in for androidx.core's FontRequestWorker.TypefaceResult: status 0 with the typeface, or the failure.
package status;

public class StatusEvent {
    public final Object result;
    public final int status;

    public StatusEvent(Object result, int status) {
        this.result = result;
        this.status = status;
    }
}
