/*
 * Per-collector slot for a BroadcastFlow. a claims a free slot by storing the flow's startIndex in
 * timeout, and b frees the slot, returning what resumeSubscribers gives for the old index.
 */
package app.state;

public final class StartWhileSubscribedCommand extends hb.d_2 {
    public long timeout;
    public db.m_2 replayCache;

    @Override
    public final boolean a(hb.b_2 owner) {
        BroadcastFlow broadcastFlow = (BroadcastFlow) owner;
        long j = this.timeout;
        // A negative value marks the slot as free.
        if (j < 0) {
            // Example: startIndex 3 with minCollectorIndex 5 leaves both at 3; if
            // minCollectorIndex is already 2, it stays at 2.
            long j2 = broadcastFlow.startIndex;
            if (j2 < broadcastFlow.minCollectorIndex) {
                broadcastFlow.minCollectorIndex = j2;
            }
            this.timeout = j2;
            return true;
        }
        return false;
    }

    @Override
    public final ia.c_2[] b(hb.b_2 owner) {
        BroadcastFlow broadcastFlow = (BroadcastFlow) owner;
        long j = this.timeout;
        // Setting -1 lets a claim this slot again; the index read just before goes to
        // resumeSubscribers.
        this.timeout = -1L;
        this.replayCache = null;
        return broadcastFlow.resumeSubscribers(j);
    }
}
