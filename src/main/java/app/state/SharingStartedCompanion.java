/*
 * Singleton holding two preset SharingStartedMode values, mode 0 and mode 1, and a factory that
 * builds a WhileSubscribed whose timeout depends on bit 0 of a mask.
 */
package app.state;

public final class SharingStartedCompanion {
    public static final SharingStartedCompanion INSTANCE = new SharingStartedCompanion();
    public static final SharingStartedMode EAGERLY = new SharingStartedMode(0);
    public static final SharingStartedMode LAZILY = new SharingStartedMode(1);

    public static WhileSubscribed whileSubscribed(SharingStartedCompanion sharingStartedCompanion, int i) {
        // Bit 0 of the mask requests the default stop timeout.
        long j = (i & 1) != 0 ? 0L : 5000L;
        // Throws NullPointerException when the companion passed in is null; otherwise the value is
        // unused.
        sharingStartedCompanion.getClass();
        // Example: i = 1 gives WhileSubscribed(0), while i = 0 or 2 gives WhileSubscribed(5000).
        return new WhileSubscribed(j);
    }
}
