/*
 * Singleton LoginUiState that carries no data; every use shares the one INSTANCE created at class
 * load.
 */
package app.login.viewmodel;

public final class EmptyState extends LoginUiState {
    public static final EmptyState INSTANCE;

    static {
        EmptyState emptyState;
        emptyState = new EmptyState();
        INSTANCE = emptyState;
    }
}
