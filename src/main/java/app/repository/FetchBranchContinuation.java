package app.repository;

/**
 * Also keeps key, so that String survives between calls to fetchBranch along with result and
 * label.
 */
public final class FetchBranchContinuation extends ka.c_2 {
    public String key;
    public Object result;
    public int label;
    public final UserPreferencesRepository repository;

    public FetchBranchContinuation(UserPreferencesRepository userPreferencesRepository, ka.c_2 continuation) {
        super(continuation);
        this.repository = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchBranch(null, this);
    }
}
