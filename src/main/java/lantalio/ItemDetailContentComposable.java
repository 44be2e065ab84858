/*
 * Captures all nineteen arguments of ChecklistItemDetailCard plus two change-flag words, and each
 * time it is invoked with a composer it calls the card again with them. The callbacks are held as
 * sa.c_2 or sa.e_2 values and handed on without being called here. The return value is always
 * ea.v_2.a.
 */
package lantalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class ItemDetailContentComposable implements sa.e_2 {
    public final int index;
    public final ChecklistItemDetailData item;
    public final sa.c_2 onFirstAction;
    public final sa.c_2 onSecondAction;
    public final sa.c_2 onThirdAction;
    public final sa.c_2 onFourthAction;
    public final sa.c_2 onFifthAction;
    public final sa.e_2 onSixthAction;
    public final sa.c_2 onSeventhAction;
    public final sa.e_2 onEighthAction;
    public final String title;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final int count;
    public final boolean flagD;
    public final sa.c_2 onNinthAction;
    public final sa.c_2 onTenthAction;
    public final sa.e_2 onEleventhAction;
    public final int changedFlags;
    /**
     * Second flags word, passed to the card alongside the first.
     */
    public final int changedFlags2;

    /**
     * Stores each argument as given, with no checks and no copies; the item and the callbacks are
     * shared with the caller.
     */
    public ItemDetailContentComposable(int index, ChecklistItemDetailData item, sa.c_2 onFirstAction, sa.c_2 onSecondAction, sa.c_2 onThirdAction, sa.c_2 onFourthAction, sa.c_2 onFifthAction, sa.e_2 onSixthAction, sa.c_2 onSeventhAction, sa.e_2 onEighthAction, String title, boolean flagA, boolean flagB, boolean flagC, int count, boolean flagD, sa.c_2 onNinthAction, sa.c_2 onTenthAction, sa.e_2 onEleventhAction, int changedFlags, int changedFlags2) {
        this.index = index;
        this.item = item;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.onSixthAction = onSixthAction;
        this.onSeventhAction = onSeventhAction;
        this.onEighthAction = onEighthAction;
        this.title = title;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.count = count;
        this.flagD = flagD;
        this.onNinthAction = onNinthAction;
        this.onTenthAction = onTenthAction;
        this.onEleventhAction = onEleventhAction;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // Only the first flags word gets bit 0 set. Both words then go through updateChangedFlags,
        // and the second goes in unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Argument order must match the card's parameters exactly. Several neighbours share a type
        // (the boolean flags, the sa.c_2 callbacks), so a swap would compile but change behaviour.
        ChecklistItemDetailCardKt.ChecklistItemDetailCard(this.index, this.item, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.onFifthAction, this.onSixthAction, this.onSeventhAction, this.onEighthAction, this.title, this.flagA, this.flagB, this.flagC, this.count, this.flagD, this.onNinthAction, this.onTenthAction, this.onEleventhAction, composer, updatedFlags, updatedFlags2);
        return ea.v_2.a;
    }
}
