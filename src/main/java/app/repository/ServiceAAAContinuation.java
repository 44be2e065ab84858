package app.repository;

/**
 * Carries result and label between calls to fetchLoyalty, then re-enters it on the same
 * repository.
 */
public final class ServiceAAAContinuation extends ka.c_2 {
    public Object result;
    public int label;
    public final LoyaltyRepository repository;

    public ServiceAAAContinuation(LoyaltyRepository loyaltyRepository, ka.c_2 continuation) {
        super(continuation);
        this.repository = loyaltyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchLoyalty(null, null, null, this);
    }
}
