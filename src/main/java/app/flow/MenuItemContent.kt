/*
 * Draws the content of a menu entry inside a Compose column in one of two layouts: a grid card for
 * a MainMenuUiItem and a horizontal row for a MenuItemData. Both layouts check the user's appFlow.
 * For MANAGER_FLOW or MANAGER_USER they add a dark badge showing the percentage completed. Other
 * users, or a null user, get only the coloured status chip. The card hides its chips for four
 * titles, and selection mode changes each layout differently. Neither function handles taps; both
 * only emit content into the caller's column.
 */
package app.flow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.FlowType
import app.theme.AppColors
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import ixnozo.worknestbarista.data.dto.MenuItemData
import ixnozo.worknestbarista.data.dto.UserDto
import ui.components.AppFonts

/**
 * Card layout with an image area on top, then a one-line title, then an arrow row. The status
 * chip, and for managers a percentage badge, sit over the top-right corner of the image area.
 */
@Composable
fun ColumnScope.ChecklistGridCardItem(
    item: MainMenuUiItem,
    user: UserDto?,
    isSelectionMode: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 4.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) lets this box take all the card height left over after the title and
            // arrow row are measured, so the image area shrinks first on short cards.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 12.dp, bottom = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // imageUrl goes straight to painterResource, so it has to be a local drawable
                // resource id; the title doubles as the accessibility description.
                Image(
                    painter = painterResource(item.imageUrl),
                    contentDescription = item.title,
                    modifier = Modifier
                        .size(95.dp)
                        .align(Alignment.CenterStart),
                    contentScale = ContentScale.Fit
                )

                // Matching is exact and case-sensitive, so a title such as "store audit" is not
                // treated as special and still gets its status chip and badge.
                val isSpecialItem = item.title == "Store Audit" ||
                        item.title == "Marshall Audit" ||
                        item.title == "Maintenance" ||
                        item.title == "Loyalty"

                // With a null user both comparisons are null == flow and so false. A null user
                // therefore falls through to the plain status chip below, the same as a
                // non-manager.
                if ((user?.appFlow == FlowType.MANAGER_FLOW || user?.appFlow == FlowType.MANAGER_USER) && !isSpecialItem) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 2.dp, end = 4.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        Text(
                            text = item.status,
                            modifier = Modifier
                                .background(color = item.statusColor, shape = RoundedCornerShape(11.dp))
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            color = Color.White,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )

                        // Values between 0 and 1 are shown as 1%
                        val raw = item.percentageCompleted?.toDouble() ?: 0.0
                        // The fraction rule above feeds a truncating toInt for everything else.
                        // For example, 0.4 becomes 1, 57.9 becomes 57, 100.0 becomes 100, and a
                        // null percentage becomes 0.0 and then shows as 0%.
                        val percentValue = if (raw > 0 && raw < 1) 1 else raw.toInt()
                        Box(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .background(Color(0xFF1A1A1A), RoundedCornerShape(6.dp))
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "${percentValue}%",
                                color = Color.White,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.bebasNeueFontFamily,
                                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                            )
                        }
                    }
                } else if (!isSpecialItem) {
                    // Non-manager chip: slightly smaller text (8sp, medium) and a little more
                    // vertical padding than the manager chip. It has no percentage badge
                    // underneath it.
                    Text(
                        text = item.status,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(end = 8.dp)
                            .background(color = item.statusColor, shape = RoundedCornerShape(11.dp))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = Color.White,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            }

            // The title is limited to one line with an ellipsis, so long titles never push the
            // arrow row out of the card.
            Text(
                text = item.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                color = AppColors.secondary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.robotoFontFamily,
                textAlign = TextAlign.Start,
                maxLines = 1,
                overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis
            )

            // SpaceBetween keeps the arrow at the start and, when present, the selection widget at
            // the far end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.mipmap.black_arrow),
                    contentDescription = "Go to details",
                    modifier = Modifier.size(24.dp),
                    tint = Color.Black
                )
                // Only selection mode adds ChecklistItemRow, and it is given a null item. Unlike
                // the row layout, the card keeps showing its percentage badge in selection mode.
                if (isSelectionMode) {
                    ChecklistItemRow(item = null)
                }
            }
        }
    }
}

/**
 * Row layout: description and status chip on the left, then an optional manager percentage badge,
 * a vertical divider and an arrow on the right.
 */
@Composable
fun ColumnScope.MenuItemRowContent(
    data: MenuItemData,
    user: UserDto?,
    isSelectionMode: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the text column absorb the free width, which pins the badge, divider
        // and arrow to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.description,
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(4.dp))
            // statusColor and status are forced with !!, so a MenuItemData reaching this layout
            // must carry both. A null in either throws NullPointerException during composition.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(data.statusColor!!)
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = data.status!!,
                    color = Color.White,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        // Here the badge is hidden in selection mode, and no titles are excluded. This differs
        // from the card, which filters by title and ignores selection mode for the badge.
        if ((user?.appFlow == FlowType.MANAGER_FLOW || user?.appFlow == FlowType.MANAGER_USER) && !isSelectionMode) {
            // Values between 0 and 1 are shown as 1%
            val raw = data.percentageCompleted?.toDouble() ?: 0.0
            // Same rounding as the card. For example, 0.2 shows 1%, 42.7 shows 42% and a missing
            // value shows 0%. The badge text is larger here, at 30sp instead of 24sp.
            val percentValue = if (raw > 0 && raw < 1) 1 else raw.toInt()
            Box(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .background(Color(0xFF1A1A1A), RoundedCornerShape(6.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "${percentValue}%",
                    color = Color.White,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.bebasNeueFontFamily
                )
            }
        }

        // A Spacer with a background serves as a 1dp by 40dp vertical divider. It is drawn for
        // every user and in both modes.
        Spacer(
            modifier = Modifier
                .height(40.dp)
                .width(1.dp)
                .background(AppColors.divider)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // The arrow has no content description, unlike the card's "Go to details" arrow, so screen
        // readers skip it.
        Icon(
            painter = painterResource(R.mipmap.black_arrow),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.Black
        )
    }
}
