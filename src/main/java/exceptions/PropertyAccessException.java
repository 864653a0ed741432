package exceptions;

/**
 * A property could not be read or set.
 */
public class PropertyAccessException extends RuntimeException {
    public PropertyAccessException(String message) {
        super(message);
    }
}
