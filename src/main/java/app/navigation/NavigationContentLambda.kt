package app.navigation

import app.checklist.ActionDispatcher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import b0.ViewModelOwnerSupport
import app.sync.NetworkStateHolder
import app.checklist2.ListViewModel
import app.checklist2.SharedScanViewModel
import j5.g0_2
import j5.j_2
import lantalio.MultiBranchLayerScreen
import cylerix.ui.AuditScreens
import cylerix.ui.ViewModelResolver
import filter.options.BranchLayerScreen

/**
 * Mode 0 shows the multi-branch layer screen, mode 1 the branch layer screen, and any other value
 * starts an audit. Each branch builds its own ListViewModel.
 */
class NavigationContentLambda(
    val navController: g0_2,
    val sharedViewModel: SharedScanViewModel,
    val networkState: NetworkStateHolder,
    val mode: Int,
) : @Composable (AnimatedContentScope, j_2) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: j_2,
    ) {
        when (mode) {
            0 -> {
                // A missing argument falls back to 0, 0L or an empty string, so a screen can open
                // with layer 0 and blank text.
                val layerId = p2.W.a()?.getInt("layerId") ?: 0
                val layerName = p2.W.a()?.getString("layerName") ?: ""
                val breadcrumb = p2.W.a()?.getString("breadcrumb") ?: ""
                // Category is not defaulted and reaches the screen as null when absent.
                val category = p2.W.a()?.getString("category")
                val branchIdsArgument = p2.W.a()?.getString("branchIds")
                // comma-separated ids; parts that are not numbers are skipped
                val branchIds = remember(branchIdsArgument) {
                    branchIdsArgument?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()
                }
                val date = p2.W.a()?.getString("date") ?: ""

                // Throws IllegalStateException when the composition provides no
                // ViewModelStoreOwner.
                val ownerStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val ownerSupport = ViewModelOwnerSupport.from(ownerStore)
                // Owners without a default factory get empty creation extras.
                val extras = if (ownerStore is HasDefaultViewModelProviderFactory) {
                    ownerStore.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val viewModel: ListViewModel = ViewModelResolver.resolve(
                    ListViewModel::class,
                    ownerStore,
                    ownerSupport,
                    extras,
                )
                // Remembered per navController, so recomposition reuses the same dispatcher.
                val navigationAction = remember(navController) { ActionDispatcher(navController, 26) }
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
            1 -> {
                val layerId = p2.W.a()?.getInt("layerId") ?: 0
                // branchId is read as a Long, unlike layerId, so it must be stored as a Long to be
                // found.
                val branchId = p2.W.a()?.getLong("branchId") ?: 0L
                val layerName = p2.W.a()?.getString("layerName") ?: ""
                val breadcrumb = p2.W.a()?.getString("breadcrumb") ?: ""
                val date = p2.W.a()?.getString("date") ?: ""

                val ownerStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val ownerSupport = ViewModelOwnerSupport.from(ownerStore)
                val extras = if (ownerStore is HasDefaultViewModelProviderFactory) {
                    ownerStore.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val viewModel: ListViewModel = ViewModelResolver.resolve(
                    ListViewModel::class,
                    ownerStore,
                    ownerSupport,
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
                val layerId = p2.W.a()?.getInt("layerId") ?: 0
                val branchId = p2.W.a()?.getLong("branchId") ?: 0L
                val layerName = p2.W.a()?.getString("layerName") ?: ""
                val breadcrumb = p2.W.a()?.getString("breadcrumb") ?: ""
                val date = p2.W.a()?.getString("date") ?: ""
                val category = p2.W.a()?.getString("category")

                val ownerStore = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val ownerSupport = ViewModelOwnerSupport.from(ownerStore)
                val extras = if (ownerStore is HasDefaultViewModelProviderFactory) {
                    ownerStore.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val viewModel: ListViewModel = ViewModelResolver.resolve(
                    ListViewModel::class,
                    ownerStore,
                    ownerSupport,
                    extras,
                )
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
