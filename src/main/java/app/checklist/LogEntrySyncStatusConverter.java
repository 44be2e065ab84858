package app.checklist;

import androidx.room.u0_2;
import app.analytics.SyncStatus2;
import errors.ErrorReporter;
import logging.Logger2;

public final class LogEntrySyncStatusConverter {
    public static final LogEntrySyncStatusConverterCompanion Companion = new LogEntrySyncStatusConverterCompanion();
    public final EntityInsertAdapter adapter;
    public final u0_2 database;

    public LogEntrySyncStatusConverter(u0_2 database) {
        this.database = database;
        this.adapter = new EntityInsertAdapter(this, 4);
    }

    /**
     * Maps by ordinal, so reordering the SyncStatus2 constants silently changes the stored text. A
     * null status throws.
     */
    public static final String toStatusString(SyncStatus2 syncStatus2) {
        switch (syncStatus2.ordinal()) {
            case 0:
                return "PENDING_SYNC";
            case 1:
                return "SYNCED";
            case 2:
                return "SYNC_FAILED";
            case 3:
                return "PENDING_COMPLETION_API_CALL";
            case 4:
                return "COMPLETION_API_CALLED_PENDING_DATA_REFRESH";
            case 5:
                return "COMPLETION_API_FAILED";
            case 6:
                return "SUPERSEDED_BY_SERVER";
            // An ordinal beyond 6 is reported and yields null.
            default:
                ErrorReporter.unmatchedBranch();
                return null;
        }
    }

    /**
     * Inverse of toStatusString; the two must stay in step so stored values read back. A null
     * string throws.
     */
    public static final SyncStatus2 fromStatusString(String str) {
        switch (str) {
            case "SYNCED":
                return SyncStatus2.SYNCED;
            case "PENDING_SYNC":
                return SyncStatus2.PENDING_SYNC;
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
            // Unknown text is logged and null returned instead of throwing, so callers must accept
            // a null status.
            default:
                Logger2.report("Can't convert value to enum, unknown value: ".concat(str));
                return null;
        }
    }
}
