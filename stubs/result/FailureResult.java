// Stand-in for Kotlin's Result.Failure (R8-renamed): exception is what the failed call threw.
package result;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
