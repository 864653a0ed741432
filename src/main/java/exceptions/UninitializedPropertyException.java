package exceptions;

/**
 * A property was read before it was set.
 */
public class UninitializedPropertyException extends PropertyAccessException {
    public UninitializedPropertyException(String message) {
        super(message);
    }
}
