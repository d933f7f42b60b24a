/*
 * Unchecked exception carrying only a message and wrapping no cause.
 */
package za.co.immedia.alchemy.exceptions;

public class InvalidDataException extends RuntimeException {
    public InvalidDataException(String message) {
        super(message);
    }
}
