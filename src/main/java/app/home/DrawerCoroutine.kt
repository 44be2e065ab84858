package app.home

import androidx.compose.material3.DrawerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The navigation drawer's animation, launched by the drawer's actions: mode 8 opens the drawer,
 * every other mode (the ones launched after a menu entry navigates) closes it.
 */
class DrawerCoroutine(
    private val drawerState: DrawerState,
    completion: Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 8) drawerState.open() else drawerState.close()
    }
}
