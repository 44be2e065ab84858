/*
 * Draws a filled Material3 button with a fixed 52dp height and white content, optionally stretched
 * to full width and optionally preceded by a drawable icon. The caller chooses the enabled
 * container color. The disabled colors are fixed, translucent black behind translucent white,
 * whatever containerColor is.
 */
package ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun PrimaryActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    fillWidth: Boolean = true,
    iconRes: Int? = null,
    contentDescription: String? = null,
    containerColor: Color
) {
    // The caller's modifier is applied first, then fillMaxWidth when fillWidth is true, then the
    // fixed height.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier
            .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
            .height(52.dp),
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = Color.White,
            disabledContainerColor = Color.Black.copy(alpha = 0.5f),
            disabledContentColor = Color.White.copy(alpha = 0.7f)
        )
    ) {
        // contentDescription is used only when iconRes is set, and the 8dp spacer separates the
        // icon from the label.
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = contentDescription
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(text = text)
    }
}
