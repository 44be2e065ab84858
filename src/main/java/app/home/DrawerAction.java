package app.home;

import androidx.compose.material3.DrawerState;

import callbacks.NodeFactory;

import coroutines.CoroutineLauncher;
import coroutines.b0_2;

import app.result.v_2;

/**
 * kind 0 launches DrawerCoroutine mode 8 and any other kind launches mode 1, both in the given
 * scope. Launching lets invoke return at once to the UI callback.
 */
public final class DrawerAction implements NodeFactory {
    public final int kind;
    public final b0_2 scope;
    public final DrawerState drawerState;

    public DrawerAction(b0_2 scope, DrawerState drawerState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 8);
                    CoroutineLauncher.launch(scope, null, null, coroutine, 3);
                    break;
                }
            default:
                {
                    DrawerCoroutine coroutine = new DrawerCoroutine(drawerState, null, 1);
                    CoroutineLauncher.launch(scope, null, null, coroutine, 3);
                    break;
                }
        }
        return v_2.a;
    }
}
