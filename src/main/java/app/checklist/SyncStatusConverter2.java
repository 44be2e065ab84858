/*
 * Converts SyncStatus2 values to and from the text stored in the database. It also holds a Room
 * database and two update adapters built around it. statusToDb and statusFromDb are inverses for
 * the seven listed statuses, so a status written with one reads back unchanged with the other.
 */
package app.checklist;

import androidx.room.RoomDatabase;

import app.analytics.SyncStatus2;

import kotlin.NoWhenBranchMatchedException;

public final class SyncStatusConverter2 {
    public final RoomDatabase database;

    public final EntityInsertAdapter logEntryUpdater;
    public final UploadUpdateAdapter submissionUpdater;

    /**
     * database is assigned before the adapters are built, so it is already set when they receive
     * this.
     */
    public SyncStatusConverter2(RoomDatabase __db) {
        this.database = __db;
        this.logEntryUpdater = new EntityInsertAdapter(this, 3);
        this.submissionUpdater = new UploadUpdateAdapter(this, 0);
    }

    public static String statusToDb(SyncStatus2 status) {
        // Dispatch is on ordinal, so the mapping follows SyncStatus2's declaration order: ordinal
        // 2 gives "SYNC_FAILED", which statusFromDb turns back into SYNC_FAILED. Reordering the
        // enum would change what is written. A null status throws NullPointerException from
        // ordinal().
        switch (status.ordinal()) {
            case 0 -> {
                return "PENDING_SYNC";
            }
            case 1 -> {
                return "SYNCED";
            }
            case 2 -> {
                return "SYNC_FAILED";
            }
            case 3 -> {
                return "PENDING_COMPLETION_API_CALL";
            }
            case 4 -> {
                return "COMPLETION_API_CALLED_PENDING_DATA_REFRESH";
            }
            case 5 -> {
                return "COMPLETION_API_FAILED";
            }
            case 6 -> {
                return "SUPERSEDED_BY_SERVER";
            }
            // An unmatched ordinal throws NoWhenBranchMatchedException.
            default -> {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * An unknown string throws IllegalArgumentException. A null argument throws
     * NullPointerException from the string switch.
     */
    public static SyncStatus2 statusFromDb(String value) {
        // Matching is exact and case-sensitive, so "synced" falls to the default branch and
        // throws.
        switch(value){
            case "PENDING_SYNC":
                return SyncStatus2.PENDING_SYNC;
            case "SYNCED":
                return SyncStatus2.SYNCED;
            case "SYNC_FAILED":
                return SyncStatus2.SYNC_FAILED;
            case "PENDING_COMPLETION_API_CALL":
                return SyncStatus2.PENDING_COMPLETION_API_CALL;
            case "COMPLETION_API_CALLED_PENDING_DATA_REFRESH":
                return SyncStatus2.COMPLETION_API_CALLED_PENDING_DATA_REFRESH;
            case "COMPLETION_API_FAILED":
                return SyncStatus2.COMPLETION_API_FAILED;
            case "SUPERSEDED_BY_SERVER":
                return SyncStatus2.SUPERSEDED_BY_SERVER;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }
}
