package app.repository;

/**
 * Carries result and label between calls to fetchSales, then re-enters fetchSales with this
 * object.
 */
public final class RepoFContinuation extends ka.c_2 {
    public Object result;
    public int label;
    public final SalesRepository this$0;

    public RepoFContinuation(SalesRepository salesRepository, ka.c_2 continuation) {
        super(continuation);
        this.this$0 = salesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSales(null, this);
    }
}
