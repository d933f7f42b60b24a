/*
 * Maps a RetrofitError to the throwable the caller receives. It checks for a timeout first, then
 * the HTTP status.
 */
package za.co.immedia.alchemy.exceptions.handler;

import java.net.SocketTimeoutException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import za.co.immedia.alchemy.exceptions.ForbiddenException;
import za.co.immedia.alchemy.exceptions.TimeoutException;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;

/**
 * Turns the Retrofit 1 errors the presenters act on into their own exceptions: HTTP 401 (refresh
 * the token and retry), HTTP 403 (sign out) and a timed-out connection. Any other error is passed
 * on as it is.
 */
public class RetrofitErrorHandler implements ErrorHandler {
    /**
     * One instance is shared, since the mapping keeps no state.
     */
    private static final RetrofitErrorHandler INSTANCE = new RetrofitErrorHandler();

    public static RetrofitErrorHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        if (cause.getCause() instanceof SocketTimeoutException) {
            return new TimeoutException(cause);
        }
        // A network failure has no response, so status becomes 0. That matches neither code, and
        // the RetrofitError is returned unchanged; a 404 is likewise passed on as it is.
        int status = cause.getResponse() == null ? 0 : cause.getResponse().getStatus();
        if (status == 401) {
            return new UnauthorizedException(cause);
        }
        if (status == 403) {
            return new ForbiddenException(cause);
        }
        return cause;
    }
}
