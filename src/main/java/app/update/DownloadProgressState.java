/*
 * Immutable value describing download progress: percent, bytes downloaded, total bytes, and
 * whether the download is active. Equality, hash code and toString cover all four fields.
 */
package app.update;

public final class DownloadProgressState {
    public final long bytesDownloaded;
    public final boolean isActive;
    public final float progressPercent;
    public final long totalBytes;

    /**
     * All counters start at zero. Bit 8 of mask forces isActive to false. With mask 15 the state
     * is inactive whatever the argument is; with mask 7 isActive comes from the argument.
     */
    public DownloadProgressState(boolean isActive, int mask) {
        this(0.0f, 0L, 0L, (mask & 8) != 0 ? false : isActive);
    }

    /**
     * Bit 1 of i keeps the current percent; without it the percent becomes 1.0. The byte counts
     * are kept and isActive is always false. For example, copy(state, 7) keeps percent and bytes
     * and clears the active flag.
     */
    public static DownloadProgressState copy(DownloadProgressState downloadProgressState, int i) {
        float progressPercent = (i & 1) != 0 ? downloadProgressState.progressPercent : 1.0f;
        long j = downloadProgressState.bytesDownloaded;
        long j2 = downloadProgressState.totalBytes;
        return new DownloadProgressState(progressPercent, j, j2, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadProgressState)) {
            return false;
        }
        DownloadProgressState downloadProgressState = (DownloadProgressState) obj;
        if (Float.compare(this.progressPercent, downloadProgressState.progressPercent) != 0) {
            return false;
        }
        if (this.bytesDownloaded != downloadProgressState.bytesDownloaded) {
            return false;
        }
        if (this.totalBytes != downloadProgressState.totalBytes) {
            return false;
        }
        return this.isActive == downloadProgressState.isActive;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is folded in with a multiplier of 31, in the order percent, bytes
        // downloaded, total bytes, active.
        return Boolean.hashCode(this.isActive) + ((((Float.hashCode(this.progressPercent) * 31) + Long.hashCode(this.bytesDownloaded)) * 31) + Long.hashCode(this.totalBytes)) * 31;
    }

    @Override
    public final String toString() {
        return "DownloadProgressState(progressPercent=" + this.progressPercent + ", bytesDownloaded=" + this.bytesDownloaded + ", totalBytes=" + this.totalBytes + ", isActive=" + this.isActive + ")";
    }

    public DownloadProgressState(float f, long j, long j2, boolean z) {
        this.progressPercent = f;
        this.bytesDownloaded = j;
        this.totalBytes = j2;
        this.isActive = z;
    }
}
