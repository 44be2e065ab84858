/*
 * Draws an empty-state block: a filled circle holding an icon, then a centred message in Roboto.
 * It is an extension on ColumnScope, so it can only be called inside a Column, and its own inner
 * Column stacks the pieces and centres them.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.NoDataLayoutContent(
    color: Color,
    text: String,
    iconRes: Int
) {
    // aspectRatio sets the height from the width, which is width divided by 1.2117264. For
    // example, a 360dp width gives a height of about 297dp. The 16dp padding comes after
    // aspectRatio, so it is taken from inside that box.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier.fillMaxWidth().aspectRatio(1.2117264f).padding(16.dp)
    ) {
        // clip comes before background, so the colour fills only the 120dp circle and not a
        // square.
        Box(
            modifier = Modifier.size(120.dp).clip(CircleShape).background(color),
            contentAlignment = Alignment.Center
        ) {
            // The 64dp image sits centred in the 120dp circle, which leaves a 28dp margin on each
            // side.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(64.dp)
            )
        }
        Spacer(modifier = Modifier.height(30.dp))
        // The 60dp horizontal padding narrows the message, so long text wraps into centred lines.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            color = Color.Black,
            fontFamily = AppFonts.robotoFontFamily,
            fontSize = 20.sp,
            modifier = Modifier.padding(horizontal = 60.dp),
            fontWeight = FontWeight.Medium
        )
    }
}
