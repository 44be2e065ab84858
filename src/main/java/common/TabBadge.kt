package common

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/**
 * A tab's count in a small badge, for TabButton's icon slot. kind picks the badge colour: 2 (the
 * deposit tabs) the app's accent, any other kind grey.
 */
fun tabBadge(kind: Int, text: String): @Composable () -> Unit = {
    Badge(containerColor = if (kind == 2) AppColors.background else Color.Gray, contentColor = Color.White) {
        Text(text)
    }
}
