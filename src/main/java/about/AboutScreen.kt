package about

import android.provider.Settings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.foundation.lazy.layout.i_2
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.pm.PackageInfoCompat
import androidx.navigation.NavHostController
import ixnozo.worknestbarista.data.dto.getThemeForCompany

/**
 * The about screen (about_screen/{showHome}, AppNavigationDestination 7): the company logo, the
 * version ("VERSION name.code") and the device id, in the company's colours; back goes through
 * onBack, and the drawer's entry (showHome) also offers home.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(navController: NavHostController, showHome: Boolean, onBack: () -> Unit) {
    val context = LocalContext.current
    val companyTheme = remember { mutableStateOf(getThemeForCompany()) }
    val packageInfo = remember { context.packageManager.getPackageInfo(context.packageName, 0) }
    val deviceId = remember { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
                actions = {
                    if (showHome) {
                        IconButton(onClick = { navController.navigate("home_screen") { popUpTo("home_screen") { inclusive = true } } }) {
                            Icon(Icons.Filled.Home, "Home")
                        }
                    }
                },
            )
        },
        // The body (logo, version, device id, powered-by) is the first commit's compiled
        // content, androidx/compose/foundation/lazy/layout/i_2 kind 6.
        content = composableContent(
            rememberComposableLambda(
                909507184, true,
                i_2(packageInfo.versionName, PackageInfoCompat.getLongVersionCode(packageInfo).toInt(), deviceId, companyTheme, 6)
            )
        ),
    )
}

// An `as` to a composable function type is checked against the type's Kotlin arity (one parameter), which the
// composable lambda, taking the composer and the change flags too, fails; an erased cast hands it on as it is.
@Suppress("UNCHECKED_CAST")
private fun <T> composableContent(lambda: Any): T = lambda as T
