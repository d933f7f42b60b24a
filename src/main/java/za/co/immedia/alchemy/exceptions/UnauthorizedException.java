/*
 * Unchecked wrapper for an HTTP 401's error, made by RetrofitErrorHandler.
 */
package za.co.immedia.alchemy.exceptions;

public class UnauthorizedException extends RuntimeException {
    public UnauthorizedException(Throwable cause) {
        super(cause);
    }
}
