package serial;

public final class UnknownFieldException extends SerializationException {

    public UnknownFieldException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * This reports a field index that matches no known field, with a message such as "An unknown
     * field for index 7".
     */
    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }
}
