/*
 * Unchecked wrapper for an HTTP 403's error, made by RetrofitErrorHandler.
 */
package za.co.immedia.alchemy.exceptions;

public class ForbiddenException extends RuntimeException {
    public ForbiddenException(Throwable cause) {
        super(cause);
    }
}
