package app.database;

import android.content.Context;

import androidx.room.k0_2;
import androidx.room.y0_2;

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
            // Builds from the application context so the singleton never holds the caller's own
            // context.
            Context applicationContext = context.getApplicationContext();
            k0_2 databaseBuilder = y0_2.g(applicationContext, AppDatabase.class, "worknest_checklist_db");
            databaseBuilder.p = false;
            databaseBuilder.q = true;
            database = (AppDatabase) databaseBuilder.b();
            AppDatabase.instance = database;
        }
        return database;
    }
}
