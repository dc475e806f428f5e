// Stand-in for Play services' TaskCompletionSource (R8-renamed).
package tasks;

public class CompletionSource {
    public final AsyncResult task = new AsyncResult();

    /**
     * A second call overwrites here and notifies no listener, while Play services throws for an
     * already completed task.
     */
    public void setResult(Object result) {
        task.result = result;
        task.complete = true;
    }
}
