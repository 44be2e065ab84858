/*
 * Pool of collector slots shared by the subclasses' slot types. allocateSlot and freeSlot change
 * the array, the collector count and the round-robin start index only under this object's lock.
 * The optional CountingBuffer, built on first request, is changed by plus or minus one only after
 * the lock is released. Slots are created lazily and reused, and freeing a slot resumes the
 * continuations it hands back.
 */
package app.checklist.sync;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;

public abstract class SharedFlowSlots {
    public CountingBuffer subscriptionCount;
    public Slot[] slots;

    public abstract Slot createSlot();

    public abstract Slot[] createSlotArray();

    public int collectorCount;
    public int nextIndex;

    /**
     * Takes a slot for a new collector and returns it; pair each call with one freeSlot.
     */
    public final Slot allocateSlot() {
        CountingBuffer subscriptionCount2;
        Slot slot;
        synchronized (this) {
            Slot[] slot2 = slots;
            if (slot2 == null) {
                // createSlotArray must return a non-empty array: with length 0 the index below is
                // out of range, and doubling 0 stays 0.
                slot2 = createSlotArray();
                slots = slot2;
            } else if (collectorCount >= slot2.length) {
                Object[] copyOf = Arrays.copyOf(slot2, slot2.length * 2);
                slots = (Slot[]) copyOf;
                slot2 = (Slot[]) copyOf;
            }
            int i = nextIndex;
            // Walk the slots round-robin until one can be taken.
            do {
                slot = slot2[i];
                if (slot == null) {
                    slot = createSlot();
                    slot2[i] = slot;
                }
                i++;
                if (i >= slot2.length) {
                    i = 0;
                }
            } while (!slot.tryAllocate(this));
            nextIndex = i;
            collectorCount++;
            subscriptionCount2 = this.subscriptionCount;
        }
        // The count update happens outside the lock, using the buffer read while the lock was
        // held.
        if (subscriptionCount2 != null) {
            subscriptionCount2.addCount(1);
        }
        return slot;
    }

    public final void freeSlot(Slot slot) {
        CountingBuffer subscriptionCount2;
        Continuation[] takeResumed;
        synchronized (this) {
            collectorCount--;
            subscriptionCount2 = this.subscriptionCount;
            // Once the last collector leaves, the scan starts again from index 0.
            if (collectorCount == 0) {
                nextIndex = 0;
            }
            takeResumed = slot.takeResumed(this);
        }
        // Continuations from the slot are resumed after the lock is released, and null entries are
        // skipped.
        for (Continuation continuation : takeResumed) {
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
        if (subscriptionCount2 != null) {
            subscriptionCount2.addCount(-1);
        }
    }

    /**
     * Builds the count buffer on first call, seeded with the current collectorCount; later calls
     * return the same buffer.
     */
    public final CountingBuffer getSubscriptionCount() {
        CountingBuffer subscriptionCount2;
        synchronized (this) {
            subscriptionCount2 = this.subscriptionCount;
            if (subscriptionCount2 == null) {
                // The buffer holds one value with unlimited extra capacity and drops the oldest
                // entry on overflow.
                subscriptionCount2 = new CountingBuffer(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
                subscriptionCount2.a(this.collectorCount);
                this.subscriptionCount = subscriptionCount2;
            }
        }
        return subscriptionCount2;
    }
}
