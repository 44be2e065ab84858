package serial;

/**
 * Unchecked exception for serialization failures; since it is an IllegalArgumentException,
 * handlers for that type catch it too.
 */
public class SerializationException extends IllegalArgumentException {

    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
