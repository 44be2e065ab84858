/*
 * Maps SyncStatus2 to and from the strings stored in the database, and holds the database with two
 * adapters that LambdaDispatch kinds 8 and 9 reach through queryHelper and writeHelper. Each
 * stored string is the constant's own name, so fromDbString(toDbString(s)) returns s for each of
 * the seven listed statuses.
 */
package app.checklist;

import androidx.room.RoomDatabase;

import app.analytics.SyncStatus2;

import kotlin.NoWhenBranchMatchedException;

public final class SyncStatusConverter {

    public final RoomDatabase database;

    public final EntityInsertAdapter queryHelper;

    public final UploadUpdateAdapter writeHelper;

    public SyncStatusConverter(RoomDatabase database) {
        this.database = database;

        // Both adapters are built with a reference to this converter; database is assigned first,
        // so it is already set when they are constructed.
        this.queryHelper = new EntityInsertAdapter(this, 9);
        this.writeHelper = new UploadUpdateAdapter(this, 1);
    }

    /**
     * For example, SYNC_FAILED gives "SYNC_FAILED"; every output matches a case label that
     * fromDbString accepts.
     */
    public static String toDbString(SyncStatus2 status) {
        // A null status throws NullPointerException from the switch. The default branch is reached
        // only for a constant not listed here; it throws NoWhenBranchMatchedException.
        return switch (status) {
            case PENDING_SYNC -> "PENDING_SYNC";
            case SYNCED -> "SYNCED";
            case SYNC_FAILED -> "SYNC_FAILED";
            case PENDING_COMPLETION_API_CALL -> "PENDING_COMPLETION_API_CALL";
            case COMPLETION_API_CALLED_PENDING_DATA_REFRESH -> "COMPLETION_API_CALLED_PENDING_DATA_REFRESH";
            case COMPLETION_API_FAILED -> "COMPLETION_API_FAILED";
            case SUPERSEDED_BY_SERVER -> "SUPERSEDED_BY_SERVER";
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    /**
     * A stored lowercase "synced" therefore fails rather than mapping to SYNCED, and the exception
     * message includes the rejected value.
     */
    public static SyncStatus2 fromDbString(String value) {
        // Matching is exact and case-sensitive; a null value throws NullPointerException, and an
        // unknown string throws IllegalArgumentException.
        switch (value) {
            case "SYNCED" -> {
                return SyncStatus2.SYNCED;
            }
            case "PENDING_SYNC" -> {
                return SyncStatus2.PENDING_SYNC;
            }
            case "SYNC_FAILED" -> {
                return SyncStatus2.SYNC_FAILED;
            }
            case "COMPLETION_API_CALLED_PENDING_DATA_REFRESH" -> {
                return SyncStatus2.COMPLETION_API_CALLED_PENDING_DATA_REFRESH;
            }
            case "SUPERSEDED_BY_SERVER" -> {
                return SyncStatus2.SUPERSEDED_BY_SERVER;
            }
            case "COMPLETION_API_FAILED" -> {
                return SyncStatus2.COMPLETION_API_FAILED;
            }
            case "PENDING_COMPLETION_API_CALL" -> {
                return SyncStatus2.PENDING_COMPLETION_API_CALL;
            }
            default -> {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
    }
}
