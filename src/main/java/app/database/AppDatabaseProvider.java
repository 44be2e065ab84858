package app.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ixnozo.worknestbarista.data.local.AppDatabase;

/**
 * Singleton provider for AppDatabase.
 */
public final class AppDatabaseProvider
{
    /**
     * Get or create the singleton database instance.
     * @param context Context whose application context is used
     * @return Database instance
     */
    public final AppDatabase getDatabase(Context context) {
        AppDatabase database = AppDatabase.instance;
        // Fast path: once an instance exists it is returned without taking the lock.
        if (database != null) {
            return database;
        }
        synchronized (this) {
            database = AppDatabase.instance;
            if (database != null) {
                return database;
            }
            // Builds from the application context so the singleton never holds the caller's own
            // context.
            Context applicationContext = context.getApplicationContext();
            RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(applicationContext, AppDatabase.class, "worknest_checklist_db");
            // A missing migration drops and recreates the tables instead of failing.
            databaseBuilder.fallbackToDestructiveMigration();
            database = (AppDatabase) databaseBuilder.build();
            AppDatabase.instance = database;
        }
        return database;
    }
}
