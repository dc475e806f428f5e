/*
 * wrapped holds the same object as getCause(), typed as Exception, so callers need no cast.
 */
package app.errors;

/** Asks the connection to try again; wrapped is the failure that led to it. */
public class RetryableException extends Exception {
    public final Exception wrapped;

    public RetryableException(Exception wrapped) {
        super(wrapped);
        this.wrapped = wrapped;
    }
}
