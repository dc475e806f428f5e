// Stand-in for Play services' Tasks (R8-renamed): finished tasks.
package tasks;

public class AsyncResults {
    public static AsyncResult forResult(Object result) {
        CompletionSource source = new CompletionSource();
        source.setResult(result);
        return source.task;
    }

    /**
     * Unlike Play services' Tasks.forFailure, which throws on a null exception, this accepts null
     * and gives a task that reports success.
     */
    public static AsyncResult forFailure(Exception exception) {
        AsyncResult task = new AsyncResult();
        task.exception = exception;
        task.complete = true;
        return task;
    }
}
