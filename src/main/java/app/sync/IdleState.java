/*
 * Singleton SealedState case with no data, shared through INSTANCE.
 */
package app.sync;

public final class IdleState extends SealedState {

    public static final IdleState INSTANCE;

    static {
        IdleState state = new IdleState();
        INSTANCE = state;
    }

    public IdleState() {
        super();
    }
}
