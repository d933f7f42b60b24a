/*
 * Unchecked wrapper for a timed-out call's error, made by RetrofitErrorHandler.
 */
package za.co.immedia.alchemy.exceptions;

public class TimeoutException extends RuntimeException {
    public TimeoutException(Throwable cause) {
        super(cause);
    }
}
