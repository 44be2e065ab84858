/*
 * Renders a rounded summary banner: a tinted icon, then a column with a plain title above a styled
 * subtitle. The caller supplies both colours. contentColor tints the icon and colours both text
 * lines, so they stand out against the backgroundColor fill. The icon defaults to the branch
 * drawable and the modifier to full width.
 */
package sales.dashboard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ixnozo.worknestbarista.R
import ui.components.AppFonts.robotoFontFamily

@Composable
fun TotalSalesBar(
    @DrawableRes icon: Int = R.drawable.branch_icon,
    title: String,
    subtitle: AnnotatedString,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    // The background is applied before the padding, so the rounded 8dp-cornered fill also covers
    // the padded area. A caller-supplied modifier replaces the fillMaxWidth default, so the bar
    // wraps its content unless the caller adds a width.
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Crop fills the 46dp square and trims the edges of a non-square drawable. A null
        // contentDescription marks the icon as decorative.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(46.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(contentColor)
        )
        // This 8dp spacer plus each text's 16dp start padding leaves a 24dp gap between the icon
        // and the text.
        Spacer(Modifier.Companion.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = title,
                fontSize = 15.sp,
                color = contentColor,
                fontFamily = robotoFontFamily,
                fontWeight = FontWeight.Medium
            )
            // An AnnotatedString keeps the caller's span styles. contentColor applies only where a
            // span sets no colour of its own, and the size and font come from the default text
            // style.
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 16.dp),
                text = subtitle,
                color = contentColor
            )
        }
    }
}
