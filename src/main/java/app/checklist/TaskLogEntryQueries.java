/*
 * Holds the database together with one EntityInsertAdapter built with mode 8; it defines no query
 * methods.
 */
package app.checklist;

import androidx.room.RoomDatabase;

public final class TaskLogEntryQueries {
    public final EntityInsertAdapter adapter;
    public final RoomDatabase database;

    public TaskLogEntryQueries(RoomDatabase database) {
        this.database = database;
        this.adapter = new EntityInsertAdapter(8);
    }
}
