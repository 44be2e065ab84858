/*
 * Singleton SealedState case with no data, shared through INSTANCE.
 */
package app.sync;

public final class LoadingState extends SealedState {

    public static final LoadingState INSTANCE;

    static {
        LoadingState state = new LoadingState();
        INSTANCE = state;
    }

    public LoadingState() {
        super();
    }
}
