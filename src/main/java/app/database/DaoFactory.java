/*
 * Lazy factory for one DAO or converter over a generated Room database, chosen by a fixed index.
 * Each invoke() builds a new object tied to the given database, so the caller decides whether to
 * cache the result.
 */
package app.database;

import app.checklist.ChecklistDao;
import app.checklist.LogEntrySyncStatusConverter;
import app.checklist.SubmissionSyncStatusConverter;
import app.checklist.TaskDefinitionQueries;
import app.checklist.TaskLogEntryQueries;
import app.checklist.SyncStatusConverter;
import app.checklist.SyncStatusConverter2;

import kotlin.jvm.functions.Function0;

import ixnozo.worknestbarista.data.local.AppDatabase_Impl;

public final class DaoFactory
    implements Function0
{
    /**
     * Selects the product: 0 through 5 map to specific types, and any other value falls to the
     * default branch.
     */
    public final int factoryIndex;
    public final AppDatabase_Impl database;

    public DaoFactory(AppDatabase_Impl database, int factoryIndex) {
        this.factoryIndex = factoryIndex;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        // For example, index 3 yields a LogEntrySyncStatusConverter; index 6, 7 or -1 all yield a
        // SyncStatusConverter.
        switch (factoryIndex) {
            case 0: return new ChecklistDao(database);
            case 1: return new TaskLogEntryQueries(database);
            case 2: return new TaskDefinitionQueries(database);
            case 3: return new LogEntrySyncStatusConverter(database);
            case 4: return new SubmissionSyncStatusConverter(database);
            case 5: return new SyncStatusConverter2(database);
            default: return new SyncStatusConverter(database);
        }
    }
}
