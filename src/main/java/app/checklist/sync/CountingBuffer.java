/*
 * Buffer of numbers that works as a count: getValue reads the last stored number, and addCount
 * passes that number plus a delta to a. Both read under this object's lock, so another addCount
 * can't run between a read and its update.
 */
package app.checklist.sync;

import app.state.q0_2;
import app.state.y0_2;

import kotlinx.coroutines.channels.BufferOverflow;

public final class CountingBuffer extends q0_2 implements y0_2 {
    public CountingBuffer(int i, int i2, BufferOverflow overflow) {
        super(i, i2, overflow);
    }

    public final void addCount(int i) {
        synchronized (this) {
            Object[] objArr = this.W;
            objArr.getClass();
            // Re-emit the last buffered count shifted by the given delta.
            a(((Number) objArr[(int) (this.X + (int) (o() + this.Z - this.X) - 1L) & (objArr.length - 1)]).intValue() + i);
        }
    }

    @Override
    public final Object getValue() {
        Object obj;
        synchronized (this) {
            Object[] objArr = this.W;
            objArr.getClass();
            // Reads the same position as addCount and boxes it as an Integer without changing it.
            obj = Integer.valueOf(((Number) objArr[(int) (this.X + (int) (o() + this.Z - this.X) - 1L) & (objArr.length - 1)]).intValue());
        }
        return obj;
    }

}
