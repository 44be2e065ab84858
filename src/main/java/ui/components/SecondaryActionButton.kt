@file:JvmName("SecondaryActionButton")

package ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The checklist cards' outlined action button (Comment, SCAN QR, Done...). [selected] draws it in
 * [color]; an unselected button (the user lacks the action's permission) is grey. Only [enabled]
 * decides whether a tap reaches [onClick].
 */
@Composable
fun SecondaryActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    selected: Boolean = true,
    icon: Int? = null,
    contentDescription: String? = null,
    color: Color
) {
    val tint = if (selected) color else Color.Gray
    OutlinedButton(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.height(40.dp),
        border = BorderStroke(1.dp, if (enabled) tint else Color.LightGray),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = tint, disabledContentColor = Color.LightGray)
    ) {
        if (icon != null) {
            Icon(painter = painterResource(icon), contentDescription = contentDescription, modifier = Modifier.size(16.dp))
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(text = text, fontSize = 12.sp, maxLines = 1)
    }
}
