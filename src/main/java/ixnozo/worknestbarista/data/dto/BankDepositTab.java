package ixnozo.worknestbarista.data.dto;

import util.ListUtilsKt;

import kotlin.enums.EnumEntries;

// ─── Bank Deposit Tabs ───────────────────────────────────────────────────────

public enum BankDepositTab {
    /**
     * Tabs follow declaration order, because entries is built once from values().
     */
    PENDING,
    DEPOSITED,
    VERIFIED;

    private static final EnumEntries entries = ListUtilsKt.enumEntries(BankDepositTab.values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
