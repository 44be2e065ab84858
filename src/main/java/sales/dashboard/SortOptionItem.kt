/*
 * Draws one row of a sort-options list: the metric's label in bold, plus a check icon only when
 * the row is selected. It is a private ColumnScope extension, so it can be called only from a
 * Column's content lambda in this same file.
 */
package sales.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ixnozo.worknestbarista.R
import ui.components.AppFonts.robotoFontFamily

@Composable
private fun ColumnScope.SortOptionItem(option: MetricType, textColor: Color, selected: Boolean) {
    // SpaceBetween pushes the label to the start and the check to the end. The padding comes
    // before fillMaxWidth, so the content is inset inside the full-width row.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 14.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            option.label,
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = robotoFontFamily,
        )
        if (selected) {
            // The "Selected" description lets screen readers announce the state, because the check
            // is the only visual sign of selection.
            Image(
                painter = painterResource(R.drawable.checked),
                contentDescription = "Selected",
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
