package splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import ixnozo.worknestbarista.data.dto.getThemeForCompany
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.SessionViewModel

/**
 * The graph's start (splash_screen, AppNavigationDestination 10; nothing navigates here). Shows the
 * company's app logo while the stored session is read once, then goes to home_screen when it is
 * signed in, else to login_screen, popping itself.
 */
@Composable
fun SplashScreen(navController: NavHostController, viewModel: SessionViewModel = hiltViewModel()) {
    LaunchedEffect(Unit) {
        val route = if (viewModel.isSignedIn()) "home_screen" else "login_screen"
        // The stored session is read off the main thread; the navigation goes back to it.
        withContext(Dispatchers.Main) {
            navController.navigate(route) { popUpTo("splash_screen") { inclusive = true } }
        }
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(painterResource(getThemeForCompany().appLogo), "App Logo", Modifier.padding(32.dp))
    }
}
