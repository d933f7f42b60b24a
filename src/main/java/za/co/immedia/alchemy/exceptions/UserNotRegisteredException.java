package za.co.immedia.alchemy.exceptions;

/**
 * There is no signed-in user with a refresh token to renew the access token with.
 */
public class UserNotRegisteredException extends RuntimeException {
}
