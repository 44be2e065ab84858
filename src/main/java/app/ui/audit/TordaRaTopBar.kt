package app.ui.audit

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import ui.components.TopBar

/**
 * The store audit managers' bar (its compiled form is ComposeScreenLambda's case 8): the back arrow
 * returns to the previous screen, the info button opens the about screen.
 */
@Composable
fun TordaRaTopBar(navigator: NavController) =
    TopBar(onAction = { navigator.popBackStack() }, title = "", onActions = { navigator.navigate("about_screen/false") })
