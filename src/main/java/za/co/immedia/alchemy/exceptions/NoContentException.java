/*
 * Unchecked exception that carries only a message and no cause.
 */
package za.co.immedia.alchemy.exceptions;

public class NoContentException extends RuntimeException {
    public NoContentException(String message) {
        super(message);
    }
}
