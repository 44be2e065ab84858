package app.sync;

/**
 * The finished state (the register screen navigates on it). Use INSTANCE.
 */
public final class SuccessState extends SealedState {

    public static final SuccessState INSTANCE = new SuccessState();
}
