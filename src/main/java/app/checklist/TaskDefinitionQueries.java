/*
 * Holds the database and two EntityInsertAdapter instances, built with modes 6 and 7, and looks up
 * a task definition by instance id. findByInstanceId runs LocalQueryFunction opcode 5 on a
 * read-only connection outside a transaction.
 */
package app.checklist;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;

public final class TaskDefinitionQueries {
    public final EntityInsertAdapter adapter;
    public final RoomDatabase database;
    public final EntityInsertAdapter listAdapter;

    public TaskDefinitionQueries(RoomDatabase database) {
        this.database = database;
        this.adapter = new EntityInsertAdapter(6);
        this.listAdapter = new EntityInsertAdapter(7);
    }

    /**
     * Runs the lookup on this database through DBUtil.performSuspending; the result arrives
     * through the continuation.
     */
    public final Object findByInstanceId(String str, Continuation continuation) {
        return DBUtil.performSuspending(this.database, true, false, new LocalQueryFunction(str, 5), continuation);
    }
}
