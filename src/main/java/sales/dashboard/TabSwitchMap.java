/*
 * Maps each BankDepositTab ordinal to a switch case number: PENDING is 1, DEPOSITED 2, VERIFIED 3,
 * and any other constant 0. Each store ignores NoSuchFieldError, so a missing constant leaves its
 * slot at 0.
 */
package sales.dashboard;

import ixnozo.worknestbarista.data.dto.BankDepositTab;

public abstract class TabSwitchMap {
    public static final int[] $SwitchMap$ixnozo$worknestbarista$data$dto$BankDepositTab;

    static {
        int[] map = new int[BankDepositTab.values().length];
        try {
            map[BankDepositTab.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[BankDepositTab.DEPOSITED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[BankDepositTab.VERIFIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ixnozo$worknestbarista$data$dto$BankDepositTab = map;
    }
}
