package exceptions;

/**
 * No location provider is on (or location may not be read), so no position can be had.
 */
public class NoPositionException extends Exception {
    public NoPositionException(String message) {
        super(message);
    }
}
