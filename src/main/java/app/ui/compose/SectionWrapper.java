/*
 * Replays a call to UserTaskCardKt.YesNoButton with a given Composer. It forwards the captured
 * label, checked state, change action and enabled flag. The changed value passed to invoke is
 * unboxed and dropped. The captured word gets its low bit set with | 1 and passes through
 * updateChangedFlags, so the replayed call is forced to run.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.result.v_2;

import sa.a_2;
import sa.e_2;

public final class SectionWrapper implements e_2 {
    public final String label;
    public final boolean checked;
    public final a_2 onChange;
    public final boolean enabledFlag;
    public final int changedFlags;

    public SectionWrapper(String label, boolean checked, a_2 onChange, boolean enabledFlag, int changedFlags) {
        this.label = label;
        this.checked = checked;
        this.onChange = onChange;
        this.enabledFlag = enabledFlag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // checked and enabledFlag are both booleans, so swapping them here would compile but would
        // flip the button's meaning.
        UserTaskCardKt.YesNoButton(this.label, this.checked, this.onChange, this.enabledFlag, composer, updateChangedFlags);
        return v_2.a;
    }
}
