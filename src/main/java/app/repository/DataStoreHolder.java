/*
 * Wraps one SyncStatusConverter2, fixed in the constructor and exposed as a final field.
 */
package app.repository;

import app.checklist.SyncStatusConverter2;

public final class DataStoreHolder {
    public final SyncStatusConverter2 dataStore;

    public DataStoreHolder(SyncStatusConverter2 syncStatusConverter2) {
        this.dataStore = syncStatusConverter2;
    }
}
