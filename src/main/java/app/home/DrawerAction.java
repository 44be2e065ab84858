/*
 * A no-argument callback that launches a DrawerCoroutine on the given scope for its drawer state.
 * It returns Unit at once and does not wait for the coroutine to finish.
 */
package app.home;

import androidx.compose.material3.DrawerState;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

public final class DrawerAction implements Function0<Unit> {
    public final int kind;
    public final CoroutineScope scope;
    public final DrawerState drawerState;

    public DrawerAction(CoroutineScope scope, DrawerState drawerState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.drawerState = drawerState;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 launches DrawerCoroutine mode 8. Any other kind launches mode 1, so kind 7
        // behaves like kind 1.
        switch (kind) {
            case 0:
                {
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 8);
                    // The extra context is empty and the start is the default one, so the
                    // coroutine runs in the scope's own context and is queued right away.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                    break;
                }
            default:
                {
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 1);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
