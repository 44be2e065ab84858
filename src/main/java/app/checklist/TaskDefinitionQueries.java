package app.checklist;

import androidx.room.u0_2;
import coroutines.Continuation;
import persistence.CoroutineBuilders;

public final class TaskDefinitionQueries {
    public static final TaskDefinitionQueriesCompanion Companion = new TaskDefinitionQueriesCompanion();
    public final EntityInsertAdapter adapter;
    public final u0_2 database;
    public final EntityInsertAdapter listAdapter;

    public TaskDefinitionQueries(u0_2 database) {
        this.database = database;
        this.adapter = new EntityInsertAdapter(6);
        this.listAdapter = new EntityInsertAdapter(7);
    }

    /**
     * Runs the lookup on this database through CoroutineBuilders.runSuspending; the result arrives
     * through the continuation.
     */
    public final Object findByInstanceId(String str, Continuation continuation) {
        return CoroutineBuilders.runSuspending(this.database, true, false, new LocalQueryFunction(str, 5), continuation);
    }
}
