package app.ui.screens;

import android.util.Log;

import androidx.compose.runtime.State;
import androidx.lifecycle.a1_2;

import app.checklist2.AppErrorViewModel;
import app.errors.ErrorReporter;
import app.sync.TaggedValue;
import app.sync.TaggedValueFirst;
import app.sync.TaggedValueSecond;
import app.sync.TaggedValueThird;

import coroutines.b0_2;
import coroutines.e0;

import app.result.v_2;

import java.io.IOException;

import okio.Okio;

import register.CoroutineContinuation;

/**
 * Two-argument suspend body. Kind picks the body and target is its receiver. Create copies both,
 * so each run gets a new instance.
 */
public final class BackgroundTaskCoroutine extends ka.i_2 implements sa.e_2 {
    // Selects which coroutine body runs; target is that body's receiver.
    public final int kind;
    public final Object target;

    public BackgroundTaskCoroutine(Object obj, ia.c_2 continuation, int kind2) {
        super(2, continuation);
        this.kind = kind2;
        this.target = obj;
    }

    @Override
    public final ia.c_2 create(Object obj, ia.c_2 continuation) {
        switch (this.kind) {
            case 0:
                // Kind and target type must match, or the cast here throws.
                return new BackgroundTaskCoroutine((AppStateViewModel) this.target, continuation, 0);
            case 1:
                return new BackgroundTaskCoroutine((AppErrorViewModel) this.target, continuation, 1);
            case 2:
                return new BackgroundTaskCoroutine((q6.f_2) this.target, continuation, 2);
            case 3:
                return new BackgroundTaskCoroutine((State) this.target, continuation, 3);
            default:
                return new BackgroundTaskCoroutine((TaggedValue) this.target, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only kind 2 passes the body's result back. The other kinds drop it and return v_2.a.
        switch (this.kind) {
            case 0:
                ((BackgroundTaskCoroutine) create((b0_2) obj, (ia.c_2) obj2)).invokeSuspend(v_2.a);
                return v_2.a;
            case 1:
                ((BackgroundTaskCoroutine) create((b0_2) obj, (ia.c_2) obj2)).invokeSuspend(v_2.a);
                return v_2.a;
            case 2:
                return ((BackgroundTaskCoroutine) create((b0_2) obj, (ia.c_2) obj2)).invokeSuspend(v_2.a);
            case 3:
                ((BackgroundTaskCoroutine) create((b0_2) obj, (ia.c_2) obj2)).invokeSuspend(v_2.a);
                return v_2.a;
            default:
                ((BackgroundTaskCoroutine) create((b0_2) obj, (ia.c_2) obj2)).invokeSuspend(v_2.a);
                return v_2.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v_2 result = null;
        int i2 = this.kind;
        switch (i2) {
            case 0:
                ua.a_2.O(obj);
                AppStateViewModel viewModel = (AppStateViewModel) this.target;
                // Passes viewModel to a new CoroutineContinuation of kind 2.
                e0.A(a1_2.g(viewModel), null, null, new CoroutineContinuation(viewModel, null, 2), 3);
                return v_2.a;
            case 1:
                ua.a_2.O(obj);
                AppErrorViewModel appErrorViewModel = (AppErrorViewModel) this.target;
                // The hash code shows in the log which instance is in use.
                Log.d("GlobalErrorHandler", "Using AppErrorViewModel instance: " + appErrorViewModel.hashCode());
                return v_2.a;
            case 2:
                ua.a_2.O(obj);
                q6.f_2 journalCache = (q6.f_2) this.target;
                // All reads and writes of journalCache fields happen while holding its monitor.
                synchronized (journalCache) {
                    // Work happens only when a0 is set and b0 is clear.
                    if (journalCache.a0) {
                        if (!journalCache.b0) {
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                journalCache.W();
                            } catch (IOException unused) {
                                // If W fails, c0 is set, but the size check below still runs.
                                journalCache.c0 = true;
                            }
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                // Y is called only once X reaches 2000.
                                if (journalCache.X >= 2000) {
                                    journalCache.Y();
                                }
                            } catch (IOException unused2) {
                                journalCache.d0 = true;
                                // After a failure, Y is replaced with a buffered Okio blackhole,
                                // so later writes to it are discarded.
                                journalCache.Y = Okio.buffer(Okio.blackhole());
                            }
                        }
                    }
                }
                return v_2.a;
            case 3:
                ua.a_2.O(obj);
                Object value = ((State) this.target).getValue();
                return v_2.a;
            default:
                ua.a_2.O(obj);
                TaggedValue tagged = (TaggedValue) this.target;
                // A null tagged value matches no branch and ends with v_2.a.
                if (tagged instanceof TaggedValueSecond) {
                    ka.f_2.c(Log.d("FileUploadScreen", "Individual photo upload started..."));
                } else if (tagged instanceof TaggedValueThird) {
                    ka.f_2.c(Log.d("FileUploadScreen", "Individual photo upload successful: " + ((TaggedValueThird) tagged).value));
                } else if (tagged instanceof TaggedValueFirst) {
                    ka.f_2.c(Log.e("FileUploadScreen", "Individual photo upload error: " + ((TaggedValueFirst) tagged).error));
                } else if (tagged != null) {
                    ErrorReporter.reportUnexpected();
                    // An unknown non-null subtype is reported and this returns null, not v_2.a.
                    return result;
                }
                result = v_2.a;
                return result;
        }
    }
}
