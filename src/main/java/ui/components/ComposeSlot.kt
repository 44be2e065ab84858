/*
 * Renders one of two slot contents from a single untyped captured value: an error label, or a
 * navigation icon whose backdrop depends on the highlighted flag. The caller must pass a value
 * whose type matches the kind, because invoke casts it.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.home.BottomNavItem

/** Kind 0 shows an error label; any other kind shows a bottom navigation icon. */
class ComposeSlot(
    private val highlighted: kotlin.Boolean,
    private val captured: Any?,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The nullable cast lets kind 0 with no message render nothing. A non-String value
                // throws ClassCastException.
                val message = captured as String?
                if (highlighted && message != null) {
                    Text(
                        text = message,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            else -> {
                // The non-null cast throws if the value is null or is not a BottomNavItem.
                val item = captured as BottomNavItem
                // A highlighted item gets a clipped tint at 20% alpha. Otherwise the bare Modifier
                // leaves the Box unstyled.
                val background = if (highlighted) {
                    Modifier
                        .clip(RectangleShape)
                        .background(AppColors.background.copy(alpha = 0.2f))
                } else {
                    Modifier
                }
                Box(modifier = background, contentAlignment = Alignment.Center) {
                    // The label doubles as the icon's accessibility description.
                    Icon(
                        painter = painterResource(id = item.icon),
                        contentDescription = item.label,
                        modifier = Modifier.size(26.dp),
                    )
                }
            }
        }
    }
}
