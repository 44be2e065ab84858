/*
 * Holds a composable body picked by an integer kind, with three untyped arguments cast back on
 * every call, so a caller must pass them in the order and types the chosen branch expects. Kind 0
 * draws one monthly target card for a list index; any other kind builds a session view model and
 * draws the home screen.
 */
package app.monthlytarget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController

import session.SessionViewModel

import app.home.HomeScreen

import app.sync.MasterDataSyncer
import app.sync.NetworkStateHolder
import app.sync.PermissionService

import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.compose.ui.platform.LocalContext

import androidx.lifecycle.viewmodel.compose.viewModel

import ixnozo.worknestbarista.data.dto.MonthlyTargetData

internal class ScreenContentLambda(
    private val `$arg1`: Any,
    private val `$arg2`: Any,
    private val `$arg3`: Any,
    private val `$kind`: Int
) {
    @Composable
    operator fun invoke(scope: Any, item: Any) {
        // Every kind but 0 takes the home branch; a wrong argument type throws ClassCastException
        // during composition.
        when (`$kind`) {
            0 -> {
                val arg1 = `$arg1` as (String) -> Unit
                val arg2 = `$arg2` as PermissionService
                val arg3 = `$arg3` as State<List<MonthlyTargetData>>
                // item is an index into the list state; an index past its size throws.
                val i = item as Int
                // Future months render nothing, e.g. index 3 with isFutureMonth true leaves an
                // empty slot.
                if (arg3.value.get(i).isFutureMonth.not()) {
                    MonthlyTargetCard(arg3.value.get(i), arg1, arg2)
                }
            }
            else -> {
                val arg1 = `$arg1` as NavHostController
                val arg2 = `$arg2` as NetworkStateHolder
                val arg3 = `$arg3` as MasterDataSyncer
                val owner =
                    checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
                // The Hilt factory and the owner's extras are used only when the owner supplies
                // defaults; otherwise the factory is null and the extras are empty.
                val factory = if (owner is HasDefaultViewModelProviderFactory) HiltViewModelFactory(LocalContext.current, owner.defaultViewModelProviderFactory) else null
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // Holds a SessionViewModel scoped to the owner, so recompositions get the same
                // instance.
                val vmStoreOwner = viewModel(SessionViewModel::class, owner, null, factory, extras)
                HomeScreen(arg1, vmStoreOwner, networkState = arg2, masterDataSyncer = arg3)
            }
        }
    }
}
