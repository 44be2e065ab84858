package app.checklist;

import androidx.room.u0_2;

/**
 * Holds the database and an insert adapter for task log entries.
 */
public final class TaskLogEntryQueries {
    public static final TaskLogEntryQueriesCompanion Companion = new TaskLogEntryQueriesCompanion();
    public final EntityInsertAdapter adapter;
    public final u0_2 database;

    public TaskLogEntryQueries(u0_2 database) {
        this.database = database;
        this.adapter = new EntityInsertAdapter(8);
    }
}
