/*
 * Two overloads of DashboardTabItem each draw a tab as an icon followed by its label in a centred
 * row, and they differ in their parameter lists. The private one is a plain row with no click
 * handling. It colours the icon and label white when selected and black when not. The public one
 * puts that row inside a clickable rounded card whose fill follows the selection. Its icon and
 * label take the opposite colour of the fill, so the content always contrasts with the card.
 */
package sales.dashboard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import ui.components.AppFonts

/**
 * It takes isSelected, iconRes and label in that order, so it can share the public overload's
 * name. It tints an Image through a ColorFilter rather than using Icon's tint.
 */
@Composable
private fun DashboardTabItem(isSelected: Boolean, @DrawableRes iconRes: Int, label: String) {
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label's colour repeats this same condition, so the icon and text always switch
        // together.
        val iconColor = if (isSelected) Color.White else Color.Black

        Image(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.size(32.dp),
            colorFilter = ColorFilter.tint(iconColor)
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = label,
            color = if (isSelected) Color.White else Color.Black,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The modifier has no default, so every caller must pass one, for example to give the tab its size
 * or weight in a row.
 */
@Composable
fun DashboardTabItem(
    label: String,
    iconRes: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The clickable is chained after the caller's modifier, so the whole card, at whatever size
    // the caller set, receives the tap. A selected card fills with AppColors.background, and an
    // unselected one with white.
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) AppColors.background else Color.White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // The 22dp horizontal padding sits inside the card, so the text never touches the rounded
        // edges.
        Column(
            modifier = Modifier.padding(horizontal = 22.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tint is the inverse of the card fill: white on AppColors.background when
                // selected, and AppColors.background on white when not.
                Icon(
                    painterResource(id = iconRes),
                    contentDescription = label,
                    modifier = Modifier.size(32.dp),
                    tint = if (selected) Color.White else AppColors.background
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = label,
                    color = if (selected) Color.White else AppColors.background,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.robotoFontFamily
                )
            }
        }
    }
}
