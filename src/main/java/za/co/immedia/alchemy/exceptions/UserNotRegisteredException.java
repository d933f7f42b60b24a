/*
 * Unchecked exception with a fixed message and no cause.
 */
package za.co.immedia.alchemy.exceptions;

/**
 * There is no signed-in user with a refresh token to renew the access token with. Its message has
 * no colon: the screens that read an error's message as "state:text" take a message without one
 * as a call to sign in (VideosFragment.showError).
 */
public class UserNotRegisteredException extends RuntimeException {
    public UserNotRegisteredException() {
        // Every instance carries this same text, so it can be matched by message.
        super("User not registered");
    }
}
