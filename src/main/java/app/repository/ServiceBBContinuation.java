package app.repository;

/**
 * Carries result and label between calls to fetchLoyaltyPage, then re-enters it on the same
 * repository.
 */
public final class ServiceBBContinuation extends ka.c_2 {
    public Object result;
    public int label;
    public final LoyaltyRepository repository;

    public ServiceBBContinuation(LoyaltyRepository loyaltyRepository, ka.c_2 continuation) {
        super(continuation);
        this.repository = loyaltyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchLoyaltyPage(0, null, null, this);
    }
}
