package app.ui.sales2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ui.components.TopBar

/**
 * The top bar of the bill detail: the app's TopBar, whose back arrow returns to the previous
 * screen. The caller's transactions-button flag and screen number pick nothing here.
 */
@Composable
fun GlobalTopBar(navigator: NavHostController, isTransactionsButtonVisible: Boolean, currentScreen: Int) {
    TopBar(onAction = { navigator.popBackStack() })
}

/** One key and value row of a bill's detail card: the key on the left, the value on the right. */
@Composable
fun KVItemText(key: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = key, color = Color.Gray)
        Text(text = value, color = Color.Black, fontWeight = FontWeight.SemiBold)
    }
}

/** The top bar of the franchisee credit list: the app's TopBar, whose back arrow runs onBack. */
@Composable
fun SalesTopBar(navController: NavHostController, onBack: () -> Unit) {
    TopBar(onAction = onBack)
}
