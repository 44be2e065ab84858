package app.home;

import androidx.compose.material3.DrawerState;

import callbacks.NodeFactory;

import coroutines.CoroutineLauncher;
import coroutines.b0_2;

import navigation.Navigator;

import app.result.v_2;

/**
 * Each kind navigates to a route, then launches DrawerCoroutine with its own mode: 0 uses profile
 * and 0, 1 uses home and 2, 2 uses notifications and 4, 3 uses profile and 5, any other kind uses
 * about and 6.
 */
public final class NavigateAction implements NodeFactory {
    public final int kind;
    public final Navigator navigator;
    public final b0_2 scope;
    public final DrawerState drawerState;

    public NavigateAction(Navigator navigator, b0_2 scope, DrawerState drawerState, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.scope = scope;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Navigation runs first. The drawer coroutine is only launched, so the route
                    // change never waits on it.
                    Navigator.navigate(navigator, "profile_screen");
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 0);
                    CoroutineLauncher.launch(scope, null, null, coroutine, 3);
                    break;
                }
            case 1:
                {
                    Navigator.navigate(navigator, "home_screen");
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 2);
                    CoroutineLauncher.launch(scope, null, null, coroutine, 3);
                    break;
                }
            case 2:
                {
                    Navigator.navigate(navigator, "notifications_screen");
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 4);
                    CoroutineLauncher.launch(scope, null, null, coroutine, 3);
                    break;
                }
            case 3:
                {
                    Navigator.navigate(navigator, "profile_screen");
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 5);
                    CoroutineLauncher.launch(scope, null, null, coroutine, 3);
                    break;
                }
            default:
                {
                    // The about route passes true as a path argument.
                    Navigator.navigate(navigator, "about_screen/true");
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 6);
                    CoroutineLauncher.launch(scope, null, null, coroutine, 3);
                    break;
                }
        }
        return v_2.a;
    }
}
