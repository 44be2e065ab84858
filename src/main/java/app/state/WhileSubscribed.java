/*
 * A SharingStarted with a non-negative stop timeout in milliseconds; equals and hashCode depend
 * only on that timeout, and toString lists it only when positive.
 */
package app.state;

public final class WhileSubscribed implements SharingStarted {
    public final long stopTimeoutMillis;

    public WhileSubscribed(long j) {
        this.stopTimeoutMillis = j;
        // Zero is accepted; only negative timeouts throw.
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
        int i = Long.hashCode(this.stopTimeoutMillis) * 31;
        // Long.hashCode(Long.MAX_VALUE) is a fixed int, so a timeout of 5000 hashes to 155000 plus
        // that constant.
        return Long.hashCode(Long.MAX_VALUE) + i;
    }

    @Override
    public final String toString() {
        java.util.ArrayList parts = new java.util.ArrayList(2);
        long j = this.stopTimeoutMillis;
        // A timeout of 0 prints SharingStarted.WhileSubscribed(), while 5000 prints
        // SharingStarted.WhileSubscribed(stopTimeout=5000ms).
        if (j > 0) {
            parts.add("stopTimeout=" + j + "ms");
        }
        java.util.List builtParts = parts;
        return new StringBuilder("SharingStarted.WhileSubscribed(").append(
                String.join(", ", builtParts)).append(')').toString();
    }
}
