/*
 * Shows a Material 3 top app bar with the page title, an optional back arrow at the start and an
 * optional close icon at the end; both buttons pop the navigator's back stack by one entry.
 */
package app.viewmodel

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** The profile's top bar: its title, with back (or close) going back on the navigator. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomTopBar(pageTitle: String, showClose: Boolean, navigator: NavHostController, isBackNavigation: Boolean) {
    // isBackNavigation and showClose are independent, so both icons, either one or neither can
    // show.
    TopAppBar(
        title = { Text(pageTitle) },
        navigationIcon = {
            if (isBackNavigation) {
                IconButton(onClick = { navigator.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
            }
        },
        actions = {
            if (showClose) {
                // Close does the same as back; only the icon and its place differ.
                IconButton(onClick = { navigator.popBackStack() }) { Icon(Icons.Filled.Close, "Close") }
            }
        },
    )
}
