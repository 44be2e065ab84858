/*
 * A no-argument callback for drawer menu entries. It navigates to a fixed route chosen by kind,
 * then launches a DrawerCoroutine on the scope for the drawer state, using a mode that differs per
 * kind. Navigation happens first and at once. The coroutine is only started, not awaited, before
 * Unit is returned.
 */
package app.home;

import androidx.compose.material3.DrawerState;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import androidx.navigation.NavController;

import kotlin.Unit;

public final class NavigateAction implements Function0<Unit> {
    public final int kind;
    public final NavController navigator;
    public final CoroutineScope scope;
    public final DrawerState drawerState;

    public NavigateAction(NavController navigator, CoroutineScope scope, DrawerState drawerState, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.scope = scope;
        this.drawerState = drawerState;
    }

    @Override
    public final Unit invoke() {
        // Kinds 0 and 3 both open profile_screen but launch modes 0 and 5. Kind 1 opens
        // home_screen with mode 2, and kind 2 opens notifications_screen with mode 4. Any other
        // kind, 4 or 9 alike, opens about_screen/true with mode 6.
        switch (kind) {
            case 0:
                {
                    navigator.navigate("profile_screen");
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 0);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                    break;
                }
            case 1:
                {
                    navigator.navigate("home_screen");
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 2);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                    break;
                }
            case 2:
                {
                    navigator.navigate("notifications_screen");
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 4);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                    break;
                }
            case 3:
                {
                    navigator.navigate("profile_screen");
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 5);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                    break;
                }
            default:
                {
                    // Here true is given as the path argument of the about_screen route.
                    navigator.navigate("about_screen/true");
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 6);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
