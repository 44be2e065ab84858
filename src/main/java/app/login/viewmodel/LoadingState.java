/*
 * Singleton LoginUiState for loading, with no data; every use shares the single INSTANCE built
 * when the class loads.
 */
package app.login.viewmodel;

public final class LoadingState extends LoginUiState {
    public static final LoadingState INSTANCE;

    static {
        LoadingState loadingState;
        loadingState = new LoadingState();
        INSTANCE = loadingState;
    }
}
