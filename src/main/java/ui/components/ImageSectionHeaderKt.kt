/*
 * Draws a row with a bold "Images" title and, only when the nullable flag is exactly true, a small
 * black rounded pill with an icon and white text that passes taps to the given callback. It holds
 * no state, so only recomposition with a new flag or callback shows, hides or rewires the pill.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ixnozo.worknestbarista.R

/**
 * Section header: title "Images" + optional "Guide Image" pill (shown only when [hasGuideImage] is true).
 * Tapping the pill fires [onGuideTagClick].
 */
@Composable
fun ImageSectionHeader(hasGuideImage: Boolean?, onGuideTagClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The font size reuses the dimension resource's number as sp, so a 16dp dimension gives
        // 16sp text.
        Text(
            text = "Images",
            color = Color.Black,
            fontSize = androidx.compose.ui.res.dimensionResource(R.dimen.font_size_medium).value.sp,
            fontWeight = FontWeight.Bold
        )
        // This gap is laid out even when no pill follows, which leaves 8dp of trailing space after
        // the title.
        Spacer(Modifier.width(8.dp))
        // Comparing with true makes both null and false hide the pill.
        if (hasGuideImage == true) {
            // Clipping before the background rounds the fill, clickable after clip keeps the
            // ripple inside the shape, and padding last puts the padded area inside the tap
            // target.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.Black)
                    .clickable { onGuideTagClick() }
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.guild_icon),
                    contentDescription = "Guide",
                    modifier = Modifier.size(10.dp)
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = "Guide Image",
                    color = Color.White,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.robotoFontFamily
                )
            }
        }
    }
}
