/*
 * Maps each BankDepositTab constant's ordinal to a fixed case number (PENDING 1, DEPOSITED 2,
 * VERIFIED 3), so a switch on the enum can run on plain ints.
 */
package pendingdeposit;

import ixnozo.worknestbarista.data.dto.BankDepositTab;

public abstract class BankDepositTabSwitchMap {
    public static final int[] $SwitchMap$ixnozo$worknestbarista$data$dto$BankDepositTab;

    static {
        int[] iArr = new int[BankDepositTab.values().length];
        // Each assignment has its own try, so a constant missing from the enum at run time leaves
        // only its own slot at 0 and the others still fill.
        try {
            iArr[BankDepositTab.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[BankDepositTab.DEPOSITED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored2) {
        }
        try {
            iArr[BankDepositTab.VERIFIED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored3) {
        }
        $SwitchMap$ixnozo$worknestbarista$data$dto$BankDepositTab = iArr;
    }
}
