package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Carries result and label between calls to fetchTransactions, then re-enters it on the same
 * repository.
 */
public final class ServiceBBContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LoyaltyRepository repository;

    public ServiceBBContinuation(LoyaltyRepository loyaltyRepository, Continuation continuation) {
        super(continuation);
        this.repository = loyaltyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchTransactions(0, null, null, this);
    }
}
