/*
 * Wraps one of two composable calls, with its captured flag, content and changed mask, so it can
 * be invoked later as a Function2 of composer and changed value. switchId 0 renders AppTheme, and
 * every other value calls CoroutineBuilders.render.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import screens.CoroutineBuilders;

import app.result.Unit;

import functions.Function2;

public final class ComposableLambda2 implements Function2 {

    public final int switchId;

    public final boolean flag;

    public final Function2 content;

    public final int changed;

    public ComposableLambda2(boolean flag, Function2 content, int changed, int switchId) {
        this.switchId = switchId;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        int which = this.switchId;
        boolean flag = this.flag;
        Function2 content = this.content;
        int changed = this.changed;
        switch (which) {
            case 0:
                // changed | 1 sets the lowest bit of the stored mask before it is passed through
                // updateChangedFlags.
                ThemeKt.AppTheme(flag, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            default:
                CoroutineBuilders.render(flag, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
