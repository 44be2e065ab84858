/*
 * Holds one SyncStatusConverter, which the constructor sets once in a final field.
 */
package app.repository;

import app.checklist.SyncStatusConverter;

public final class UserPreferencesHolder {
    public final SyncStatusConverter dataStore ;

    public UserPreferencesHolder(final SyncStatusConverter dataStore) {
        super();
        this.dataStore = dataStore;
    }
}
