/*
 * Hands any RuntimeException from the wrapped task to e_2.v under the tag RunnableWrapper, so run
 * returns normally; an Error still propagates to the caller's thread.
 */
package runner;

/** Runs a task and logs what it throws instead of ending the worker thread. */
public final class RunnableWrapper implements Runnable {
    public final Runnable task;

    public RunnableWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            com.bumptech.glide.e_2.v("RunnableWrapper", "Task failed", e);
        }
    }
}
