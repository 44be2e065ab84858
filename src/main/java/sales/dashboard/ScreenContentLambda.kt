/*
 * Holds two composable lambdas, each built once from the state it captures. The first decides
 * which back stack entry to compose during an animated screen change, then provides that entry's
 * owners and saved state before drawing its destination. The second builds one branch statistics
 * row by index, reading the current theme and a remembered click action.
 */
package sales.dashboard

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.LocalOwnersProvider
import j5.n_2
import ixnozo.worknestbarista.data.dto.BankDepositBranchStats
import ixnozo.worknestbarista.data.dto.CompanyTheme

internal class ScreenContentLambda(
    private val parentTransitionState: SeekableTransitionState<NavBackStackEntry>,
    private val targetContentKey: NavBackStackEntry,
    private val screenStateHolder: SaveableStateHolder,
    private val hasEverBeenIdle: MutableState<Boolean>,
    private val backStackState: State<List<NavBackStackEntry>>
) {
    /**
     * If the requested entry has already been popped from the back stack before any idle state was
     * reached, the lookup finds nothing and no content is composed for it.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { currentEntry ->

        val isParentIdle = parentTransitionState.currentState == targetContentKey

        // While neither idle, show the latest back stack entry equal to the requested one
        val keyForStateHolder = if (hasEverBeenIdle.value || isParentIdle) {
            currentEntry
        } else {
            backStackState.value.lastOrNull { currentEntry == it }
        }

        if (keyForStateHolder != null) {
            // The destination must be a ComposeNavigator.Destination or the cast throws. The state
            // holder keeps each screen's saved state under its own entry.
            keyForStateHolder.LocalOwnersProvider(
                saveableStateHolder = screenStateHolder
            ) {
                (keyForStateHolder.destination as ComposeNavigator.Destination).content(this, keyForStateHolder)
            }
        }
    }
}

internal class BranchStatsItemLambda(
    private val statsList: List<BankDepositBranchStats>,
    private val navController: n_2,
    private val primaryState: State<*>,
    private val secondaryState: State<*>,
    private val themeState: State<CompanyTheme>
) {
    /**
     * The index must lie within statsList or the lookup throws. Reading themeState.value here
     * makes the row recompose when the theme changes. Because the theme is not a remember key, the
     * click action survives theme changes and is rebuilt only when one of its four inputs changes.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val stats = statsList[index]
        val theme = themeState.value
        val onClick = remember(navController, stats, primaryState, secondaryState) {
            BranchStatsClickAction(navController, stats, primaryState, secondaryState)
        }
        BankDepositBranchStatsItem(stats, theme, onClick)
    }
}
