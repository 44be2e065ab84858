package ui.userlist

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import ui.components.TopBar

/**
 * The user list's top bar: the back arrow and the title "Users", without the info button.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun UserListTopBar(navigator: NavController, onBack: () -> Unit) {
    TopBar(onAction = onBack, title = "Users", onActions = onBack, showInfo = false, isEnabled = false)
}
