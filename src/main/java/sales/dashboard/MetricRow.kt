/*
 * Draws one labelled metric line: an icon, a label that fills the spare width, and a styled value
 * at the right edge, then a ContentSeparator after the row.
 */
package sales.dashboard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ui.components.AppFonts

@Composable
fun MetricRow(
    label: String,
    value: AnnotatedString,
    color: Color = Color.Black,
    @DrawableRes iconRes: Int
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.size(20.dp)
        )

        Spacer(Modifier.width(12.dp))

        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            fontFamily = AppFonts.robotoFontFamily,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // Span styles inside the AnnotatedString override this color, so color only tints the
        // parts that have no color of their own.
        Text(
            text = value,
            color = color
        )
    }

    // The separator is placed after the Row in the parent's layout, so it sits below the row only
    // when the parent stacks its children vertically.
    ContentSeparator()
}
