/*
 * Draws one read-only checklist row inside a Column: a checkbox that shows the checked flag, a
 * 12dp gap, then the item's description. The row cannot be toggled from here. Its look changes
 * only when a caller builds it with a different flag.
 */
package app.checklist4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/**
 * The checked state is passed apart from the item, so the row never reads completion from the item
 * itself.
 */
class ChecklistItemRow(private val checked: Boolean,private val item: ChecklistItemDetailData) {
    @Composable
    operator fun ColumnScope.invoke() {

        // The row fills the width with 16dp padding on every side. With onCheckedChange null and
        // enabled false, taps are ignored and only the disabled colors apply.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {

            // Read-only checkbox: only the disabled colors are customised
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                enabled = false,
                colors = CheckboxDefaults.colors(
                    disabledCheckedColor = AppColors.background,
                    disabledUncheckedColor = Color.Gray
                )
            )

            Spacer(modifier = Modifier.width(12.dp))

            // The text color follows the same flag as the checkbox: black when checked and gray
            // when unchecked.
            Text(
                text = item.description,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = if (checked) Color.Black else Color.Gray
            )
        }
    }
}
