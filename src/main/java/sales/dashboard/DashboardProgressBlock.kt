/*
 * Draws a rounded dashboard card with a fixed-width leading slot that holds either a large title
 * or a tinted icon, followed by a small label over a larger styled value. The first composable
 * does all the layout. The second overload only maps the trends tab's parameter names onto it and
 * turns a null modifier into the default one. The card keeps no state of its own, and every colour
 * and piece of content comes from its arguments.
 */
package sales.dashboard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.components.AppFonts

@Composable
fun DashboardProgressBlock(
    label: String,
    text: AnnotatedString,
    title: String?,
    @DrawableRes iconRes: Int?,
    backgroundColor: Color,
    iconTint: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
) {
    val cardShape = RoundedCornerShape(8.dp)

    // The background comes before the padding in the modifier chain, so the 8 dp padding lies
    // inside the coloured card rather than around it.
    Row(modifier = modifier
        .fillMaxWidth()
        .background(backgroundColor, cardShape)
        .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The leading slot is always 80 dp wide, even when it is empty, so the label and value
        // start at the same x in every card. The 8 dp padding, the 80 dp slot and the 8 dp spacer
        // put them 96 dp from the card's edge.
        Box(
            modifier = Modifier.width(80.dp),
            contentAlignment = Alignment.Center
        ) {
            // A non-null title wins over the icon. With title "12" and an icon both given, only
            // "12" is drawn. It is placed at the bottom centre of the slot instead of the box's
            // default centre.
            if (title != null) {
                Text(
                    modifier = Modifier.align(
                        Alignment.BottomCenter
                    ),
                    text = title,
                    color = textColor,
                    fontFamily = AppFonts.bebasNeueFontFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 41.sp,
                    letterSpacing = 0.sp,
                )
            } else {
                // With both title and icon null, the slot stays blank but keeps its width.
                if (iconRes != null) {
                    // The image is capped at 48 dp tall and scaled with Fit, so it keeps its
                    // aspect ratio inside the slot. The tint recolours it with iconTint, and the
                    // null description leaves it out of accessibility announcements.
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .heightIn(max = 48.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(iconTint)
                    )
                }
            }
        }
        Spacer(Modifier.width(8.dp))
        // The column takes the width left after the slot and spacer, and the two lines stack from
        // the top.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The explicit fontSize, lineHeight and letterSpacing arguments override the same
            // fields in style, so the style here only contributes the line height alignment. A 12
            // sp line height on 12 sp text with no trim keeps the label on a tight single line
            // box.
            Text(modifier = Modifier, style = TextStyle(
                fontSize = 12.sp,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center, // Используем .Center,
                    trim = LineHeightStyle.Trim.None // Убираем дополнительные отступы шрифта
                )
            ), text = label, color = textColor, fontFamily = AppFonts.robotoFontFamily, fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 12.sp, letterSpacing = 0.sp, )
            // The value follows the same pattern at 33 sp but sets no font family, so unlike the
            // label it is not given AppFonts.robotoFontFamily. Span styles inside the annotated
            // text can still restyle parts of it.
            Text(modifier = Modifier, style = TextStyle(
                fontSize = 33.sp,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center, // Используем .Center,
                    trim = LineHeightStyle.Trim.None // Убираем дополнительные отступы шрифта
                )
            ), color = textColor, lineHeight = 33.sp, letterSpacing = 0.sp, text = text)
        }
    }
}

/**
 * The block under the names the sales trends tab passes: value is the text, special the leading
 * title, icon the leading image, the zone, line and fill colours the background, icon tint and
 * text colour; a null modifier keeps the block's default.
 */
@Composable
fun DashboardProgressBlock(
    label: String,
    value: AnnotatedString,
    special: String?,
    @DrawableRes icon: Int?,
    zoneColor: Color,
    lineColor: Color,
    fillColor: Color,
    modifier: Modifier?,
) = DashboardProgressBlock(label, value, special, icon, zoneColor, lineColor, fillColor, modifier ?: Modifier)
