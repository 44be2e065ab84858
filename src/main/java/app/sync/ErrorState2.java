/*
 * Singleton SealedState case with no data, shared through INSTANCE.
 */
package app.sync;

public final class ErrorState2 extends SealedState {

    public static final ErrorState2 INSTANCE;

    static {
        ErrorState2 state = new ErrorState2();
        INSTANCE = state;
    }

    public ErrorState2() {
        super();
    }
}
