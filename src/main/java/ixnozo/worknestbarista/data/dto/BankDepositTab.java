/*
 * Defines the three bank deposit tabs, PENDING first, in a fixed order.
 */
package ixnozo.worknestbarista.data.dto;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// ─── Bank Deposit Tabs ───────────────────────────────────────────────────────

public enum BankDepositTab {
    PENDING,
    DEPOSITED,
    VERIFIED;

    /**
     * Built once from values(), so getEntries always returns this same read-only list in
     * declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(BankDepositTab.values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
