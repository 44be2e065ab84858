/*
 * Continuation for the suspending clearAllTablesSuspend call on the database. It records the
 * resumed value and marks the state label, then re-enters that method with itself.
 */
package app.database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ixnozo.worknestbarista.data.local.AppDatabase;

public final class DatabaseContinuation extends ContinuationImpl {
    public AppDatabase database;
    public Object result;
    public int label;
    public final AppDatabase databaseRef;

    public DatabaseContinuation(AppDatabase appDatabase, Continuation continuation) {
        super(continuation);
        this.databaseRef = appDatabase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so the suspending method can tell it
        // apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.databaseRef.clearAllTablesSuspend(this);
    }
}
