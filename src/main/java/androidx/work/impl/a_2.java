package androidx.work.impl;

import androidx.concurrent.futures.k;
import androidx.work.impl.model.WorkGenerationalId;

import camera.CompletionHandler;

// Deferred task taking a target, an argument and a flag; the task run is chosen by a.
public final class a_2 implements Runnable {
    public final int a;
    public final Object c;
    public final Object d;
    public final boolean b;

    /**
     * The constructor takes kind, target, flag, argument in that order, which differs from the
     * field order.
     */
    public a_2(int kind, Object target, boolean flag, Object argument) {
        this.a = kind;
        this.c = target;
        this.d = argument;
        this.b = flag;
    }

    @Override
    public final void run() {
        // Kind 0 runs Processor.b. Every other kind treats c as a CompletionHandler and d as a k,
        // so any unknown kind takes that path.
        switch (a) {
            case 0:
                Processor.b((Processor) c, (WorkGenerationalId) d, b);
                break;
            default:
                ((CompletionHandler) c).complete((k) d, b);
        }
    }
}
