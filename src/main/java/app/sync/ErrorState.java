package app.sync;

/**
 * The failed state, carrying the message to show.
 */
public final class ErrorState extends SealedState {

    public final String message;

    public ErrorState(String message) {
        super();
        this.message = message;
    }
}
