package about

import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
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
    val companyTheme = remember { getThemeForCompany() }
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
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(companyTheme.companyLogo), "Company Logo", Modifier.padding(top = 50.dp, bottom = 32.dp).height(100.dp))
            InfoCard("VERSION ${packageInfo.versionName}.${PackageInfoCompat.getLongVersionCode(packageInfo)}", null, true)
            Spacer(Modifier.height(16.dp))
            InfoCard("Device ID", deviceId, false)
        }
    }
}
