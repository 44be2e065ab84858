@file:JvmName("AppTopAppBar")

package ui.components

import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.NavAction
import app.checklist2.ThemeViewModel
import ixnozo.worknestbarista.data.dto.CompanyTheme

/**
 * isEnabled switches between two modes. When true, the title shows version and environment and
 * there is no navigation icon. When false, the navigation icon is shown and the title slot is
 * empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("SuspiciousIndentation")
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    kind: NavAction = NavAction.BACK,         // default back
    onAction: () -> Unit,   // navigation/back/menu callback
    title: String? = null,  // optional custom title
    onNavClick : (() -> Unit)? = null,
    onActions : (() -> Unit)? = null,
    showInfo: Boolean = true,
    viewModel: ThemeViewModel = viewModel(),
    isEnabled: Boolean = false) {

    // collectAsState recomposes the bar whenever theme or environment changes.
    val theme by viewModel.theme.collectAsState()
    val environment by viewModel.environmentLabel.collectAsState()

    val context = LocalContext.current
    val pm = context.packageManager
    val pName = context.packageName
    // A lookup failure yields null rather than throwing, so the bar still renders without version
    // data.
    val packageInfo: PackageInfo? = try {
        pm.getPackageInfo(pName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
    val versionName = packageInfo?.versionName
    val versionCode = packageInfo?.versionCode

    TopAppBar(
        title = {
            // version and environment are only shown when enabled
            if (isEnabled) {
                // A null environment becomes an empty string, e.g. versionName "1.2", code 5,
                // environment "QA" gives "v1.2 (5) QA".
                Text(
                    text = "v$versionName ($versionCode) ${environment ?: ""}",
                    color = (theme as CompanyTheme?)?.secondaryColor ?: Color.Unspecified
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            if (!isEnabled) {
                // Both icon variants call onAction. BACK draws an arrow and every other kind draws
                // a menu icon.
                IconButton(onClick = onAction) {
                    Icon(
                        imageVector = if (kind == NavAction.BACK) Icons.AutoMirrored.Filled.ArrowBack else Icons.Filled.Menu,
                        contentDescription = null
                    )
                }
            }
        },
        actions = {
            title?.let { Text(text = it) }
            if (kind == NavAction.BACK) {
                // The extra menu button appears only for BACK and only when onNavClick is given.
                onNavClick?.let { IconButton(onClick = it) { Icon(Icons.Filled.Menu, contentDescription = null) } }
            }
            if (showInfo) {
                // The info button needs both showInfo and a non-null onActions.
                onActions?.let { IconButton(onClick = it) { Icon(Icons.Filled.Info, contentDescription = null) } }
            }
        },

        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent
        )
    )
}
