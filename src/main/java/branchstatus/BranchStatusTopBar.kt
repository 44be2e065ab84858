/*
 * Draws a top app bar on a transparent container, so the screen's own background shows behind it,
 * with the given title and a back arrow that pops the navigator's back stack by one entry.
 */
package branchstatus

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

/** The branch status screen's bar (and the checklist data screen's): its title and a back arrow to the previous screen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BranchStatusTopBar(navigator: NavController, title: String = "Branch Status") {
    // The back arrow has no flag to hide it, so it always shows, unlike in CustomTopBar.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { navigator.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}
