package userdetails

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import ui.components.TopBar

/**
 * The user update screen's top bar: the back arrow, no title and no info button (its compiled
 * form is app/ui/screens/ScreenContent kind 9).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun UserUpdateTopBar(navigator: NavController, onBack: () -> Unit) {
    TopBar(onAction = onBack, title = "", onActions = onBack, showInfo = false, isEnabled = false)
}
