/*
 * Renders one navigation destination, chosen by mode: 0 shows MultiBranchLayerScreen, 1 shows
 * BranchLayerScreen, and any other value starts an audit through AuditScreens. Each branch reads
 * its route arguments from the back stack entry and falls back to 0, 0L or an empty string when a
 * value is absent, while category stays nullable. Each branch then gets a ListViewModel scoped to
 * the current ViewModelStoreOwner, using a Hilt factory and the owner's default creation extras
 * when the owner provides them. The nav controller, shared scan view model and network state pass
 * through unchanged, and the executor slot is always null.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import app.sync.NetworkStateHolder
import app.checklist2.ListViewModel
import app.checklist2.SharedScanViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import lantalio.MultiBranchLayerScreen
import cylerix.ui.AuditScreens
import filter.options.BranchLayerScreen

/**
 * Matches the (AnimatedContentScope, NavBackStackEntry) composable content type, so an instance
 * can serve directly as destination content, and its mode is fixed when it is constructed.
 */
class NavigationContentLambda(
    val navController: NavHostController,
    val sharedViewModel: SharedScanViewModel,
    val networkState: NetworkStateHolder,
    val mode: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * p1 is never read, and only the arguments bundle of p2 decides what is shown.
     */
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        when (mode) {
            0 -> {
                // Bundle.getInt already returns 0 for a missing key, so the ?: 0 fallback only
                // matters when the entry has no arguments bundle at all.
                val layerId = p2.arguments?.getInt("layerId") ?: 0
                val layerName = p2.arguments?.getString("layerName") ?: ""
                val breadcrumb = p2.arguments?.getString("breadcrumb") ?: ""
                // category has no fallback and reaches the screen as null when it is absent.
                val category = p2.arguments?.getString("category")
                val branchIdsArgument = p2.arguments?.getString("branchIds")
                // comma-separated ids; parts that are not numbers are skipped
                val branchIds = remember(branchIdsArgument) {
                    // Example: "3, x,12" splits into "3", " x" and "12", and trimming and parsing
                    // give [3, 12]. A null argument gives an empty list, and remember re-parses
                    // only when the raw string changes.
                    branchIdsArgument?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()
                }
                val date = p2.arguments?.getString("date") ?: ""

                // Composing without a ViewModelStoreOwner in scope throws IllegalStateException
                // with this message, instead of failing later inside viewModel.
                val ownerStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                // The Hilt factory wraps the owner's default factory only when the owner offers
                // one, and otherwise no factory is passed.
                val ownerSupport = (ownerStore as? HasDefaultViewModelProviderFactory)?.let { HiltViewModelFactory(LocalContext.current, it.defaultViewModelProviderFactory) }
                val extras = if (ownerStore is HasDefaultViewModelProviderFactory) {
                    ownerStore.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // The key is null, so one ListViewModel exists per owner and class, and later
                // compositions under the same owner get the same instance.
                val viewModel: ListViewModel = viewModel(
                    ListViewModel::class,
                    ownerStore,
                    null, ownerSupport,
                    extras,
                )
                // The callback is remembered per navController so it keeps its identity across
                // recompositions. It ignores its String argument and always navigates to
                // "qr_scanner_route".
                val navigationAction = remember(navController) { { _: String -> navController.navigate("qr_scanner_route") } }
                MultiBranchLayerScreen.show(
                    navController,
                    layerId,
                    layerName,
                    breadcrumb,
                    category,
                    sharedViewModel,
                    navigationAction,
                    null,
                    viewModel,
                    branchIds,
                    date,
                    networkState,
                )
            }
            // Single-branch mode reads branchId as a Long and ignores any category argument.
            1 -> {
                val layerId = p2.arguments?.getInt("layerId") ?: 0
                // getLong returns 0L for a missing key, which is the same result as when the
                // arguments bundle is null.
                val branchId = p2.arguments?.getLong("branchId") ?: 0L
                val layerName = p2.arguments?.getString("layerName") ?: ""
                val breadcrumb = p2.arguments?.getString("breadcrumb") ?: ""
                val date = p2.arguments?.getString("date") ?: ""

                // The owner lookup, factory and extras follow the same rules as in mode 0,
                // including the exception when no owner exists.
                val ownerStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val ownerSupport = (ownerStore as? HasDefaultViewModelProviderFactory)?.let { HiltViewModelFactory(LocalContext.current, it.defaultViewModelProviderFactory) }
                val extras = if (ownerStore is HasDefaultViewModelProviderFactory) {
                    ownerStore.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val viewModel: ListViewModel = viewModel(
                    ListViewModel::class,
                    ownerStore,
                    null, ownerSupport,
                    extras,
                )
                BranchLayerScreen.show(
                    navController,
                    layerId,
                    layerName,
                    breadcrumb,
                    sharedViewModel,
                    null,
                    viewModel,
                    branchId,
                    date,
                    networkState,
                )
            }
            else -> {
                // Every mode other than 0 and 1 lands here and reads both branchId and category.
                val layerId = p2.arguments?.getInt("layerId") ?: 0
                val branchId = p2.arguments?.getLong("branchId") ?: 0L
                val layerName = p2.arguments?.getString("layerName") ?: ""
                val breadcrumb = p2.arguments?.getString("breadcrumb") ?: ""
                val date = p2.arguments?.getString("date") ?: ""
                val category = p2.arguments?.getString("category")

                val ownerStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val ownerSupport = (ownerStore as? HasDefaultViewModelProviderFactory)?.let { HiltViewModelFactory(LocalContext.current, it.defaultViewModelProviderFactory) }
                val extras = if (ownerStore is HasDefaultViewModelProviderFactory) {
                    ownerStore.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val viewModel: ListViewModel = viewModel(
                    ListViewModel::class,
                    ownerStore,
                    null, ownerSupport,
                    extras,
                )
                // Named arguments map the branchId route argument onto storeBranchId, and category
                // may be passed as null.
                AuditScreens.startAudit(
                    navController = navController,
                    layerId = layerId,
                    layerName = layerName,
                    breadcrumb = breadcrumb,
                    sharedViewModel = sharedViewModel,
                    executor = null,
                    viewModel = viewModel,
                    storeBranchId = branchId,
                    date = date,
                    networkState = networkState,
                    category = category,
                )
            }
        }
    }
}
