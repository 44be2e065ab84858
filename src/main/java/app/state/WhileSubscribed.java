package app.state;

public final class WhileSubscribed implements SharingStarted {
    public final long stopTimeoutMillis;

    /**
     * Negative timeouts throw IllegalArgumentException; zero is allowed.
     */
    public WhileSubscribed(long j) {
        this.stopTimeoutMillis = j;
        if (j < 0) {
            throw new IllegalArgumentException(("stopTimeout(" + j + " ms) cannot be negative").toString());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WhileSubscribed) && this.stopTimeoutMillis == ((WhileSubscribed) obj).stopTimeoutMillis;
    }

    @Override
    public final int hashCode() {
        // Only stopTimeoutMillis varies, so equal objects hash equally; the second term is
        // constant.
        int i = Long.hashCode(this.stopTimeoutMillis) * 31;
        return Long.hashCode(Long.MAX_VALUE) + i;
    }

    @Override
    public final String toString() {
        ga.c_2 parts = new ga.c_2(2);
        long j = this.stopTimeoutMillis;
        // A zero timeout adds no part, while 5000 adds "stopTimeout=5000ms".
        if (j > 0) {
            parts.add("stopTimeout=" + j + "ms");
        }
        ga.c_2 builtParts = ua.a_2.k(parts);
        return androidx.appcompat.widget.g0_2.p(new StringBuilder("SharingStarted.WhileSubscribed("),
                fa.r_2.s0(builtParts, null, null, null, null, 63), ')');
    }
}
