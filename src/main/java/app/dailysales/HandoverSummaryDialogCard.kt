/*
 * Wraps `HandoverSummaryContent` in a white, 24 dp rounded, 8 dp elevated full-width card. This
 * matches the styling of the franchisee credit dialog cards. The class is itself a composable
 * function value, and it passes all ten constructor values unchanged to the content on every call.
 * It holds no state, so new input values mean building a new instance.
 */
package app.dailysales

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class HandoverSummaryDialogCard(
    private val enabled: Boolean,
    private val summary: String,
    private val onValueChange: (String) -> Unit,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val label: String,
    private val value: String,
    private val note: String,
    private val timestamp: Long,
    private val footer: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val shape = RoundedCornerShape(24.dp)
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = shape,
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            content = {
                HandoverSummaryContent(
                    enabled = enabled,
                    summary = summary,
                    onValueChange = onValueChange,
                    onConfirm = onConfirm,
                    onDismiss = onDismiss,
                    label = label,
                    value = value,
                    note = note,
                    timestamp = timestamp,
                    footer = footer,
                )
            },
        )
    }
}
