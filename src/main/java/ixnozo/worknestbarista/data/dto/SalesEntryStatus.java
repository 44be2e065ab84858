/*
 * Lists the five sales entry statuses, from UNVERIFIED to DEPOSITED, with ordinals 0 to 4 in
 * declaration order.
 */
package ixnozo.worknestbarista.data.dto;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// ─── Sales Entry Status ───────────────────────────────────────────────────────

public enum SalesEntryStatus {
    UNVERIFIED,
    VERIFIED,
    PENDING_HANDOVER,
    PENDING_DEPOSIT,
    DEPOSITED;

    /**
     * Cached once, like the other enums, as a read-only list.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(SalesEntryStatus.values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
