package ui.home

import androidx.compose.runtime.Composable
import app.home.ComposableSingletons

/**
 * The home drawer's slot contents under the names the drawer reads them by: app/home's
 * ComposableSingletons, its menu icon first, then each entry's label and icon in the drawer's order.
 */
@Suppress("UNCHECKED_CAST")
object HomeDrawerSlots {
    val menuIcon = ComposableSingletons.lambda1 as @Composable () -> Unit
    val homeLabel = ComposableSingletons.lambda2 as @Composable () -> Unit
    val homeIcon = ComposableSingletons.lambda3 as @Composable () -> Unit
    val actionLabel = ComposableSingletons.lambda4 as @Composable () -> Unit
    val actionIcon = ComposableSingletons.lambda5 as @Composable () -> Unit
    val notificationsLabel = ComposableSingletons.lambda6 as @Composable () -> Unit
    val notificationsIcon = ComposableSingletons.lambda7 as @Composable () -> Unit
    val profileLabel = ComposableSingletons.lambda8 as @Composable () -> Unit
    val profileIcon = ComposableSingletons.lambda9 as @Composable () -> Unit
    val footerItemLabel = ComposableSingletons.lambda10 as @Composable () -> Unit
    val footerItemIcon = ComposableSingletons.lambda11 as @Composable () -> Unit
}
