// Stand-in for Play services' Task (R8-renamed): the outcome of an asynchronous call.
package tasks;

public class AsyncResult {
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
