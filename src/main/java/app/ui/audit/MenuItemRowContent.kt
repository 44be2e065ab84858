/*
 * Draws the inside of a menu item card, choosing a layout from the integer designType. Values 0, 2
 * and any unlisted value show only the item's icon, centred at 48dp. Values 1 and 3 show a row
 * with the bold description, a 1dp divider and a black arrow. Type 3 also shows a rounded status
 * pill under the text, but only when the item has both a status and a status colour.
 */
package app.ui.audit

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.MenuItemData

/**
 * The ColumnScope receiver means this can only be called from inside a Column's content. Each
 * branch uses fillMaxSize, so the layout fills whatever space that parent gives it.
 */
@Composable
fun ColumnScope.MenuItemRowContent(
    item: MenuItemData,
    designType: Int
) {
    // Only 1 and 3 produce text rows. A designType of, say, 5 or -1 reaches the else branch and
    // renders the same way as 0 and 2.
    when (designType) {
        0 -> {
            // Image only layout
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // item.description doubles as the accessibility label. painterResource needs
                // iconRes to name a real drawable or mipmap resource, otherwise it fails at
                // runtime.
                Image(
                    painter = painterResource(item.iconRes),
                    contentDescription = item.description,
                    modifier = Modifier.size(48.dp)
                )
            }
        }
        1 -> {
            // Type 1: Text on Left (Black, Bold), Vertical Divider, Black Arrow
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) resolves against the enclosing Row. The text column takes all the
                // width left after the 1dp divider, 16dp gap and 24dp arrow, so a long description
                // wraps instead of pushing the arrow off the card.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = item.description,
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp,
                        color = Color.Black
                    )
                }

                // Vertical Divider
                Spacer(
                    modifier = Modifier
                        .height(40.dp)
                        .width(1.dp)
                        .background(AppColors.background)
                )

                // This gap only separates the divider from the arrow. The text column has no gap
                // before the divider, so wrapped text runs right up to it.
                Spacer(modifier = Modifier.width(16.dp))

                // Black Arrow Icon
                Icon(
                    painter = painterResource(R.mipmap.black_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Black
                )
            }
        }
        // Renders exactly like type 0 and the else branch: the same icon, size and centring.
        2 -> {
            // Type 2: Image Only (2nd Variant)
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(item.iconRes),
                    contentDescription = item.description,
                    modifier = Modifier.size(48.dp)
                )
            }
        }
        // Same row structure as type 1, except the text column can carry a status pill beneath the
        // description.
        3 -> {
            // Type 3: Text Top Left, Status Below Text, Vertical Divider, Black Arrow
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.description,
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp,
                        color = Color.Black
                    )
                    // This 4dp spacer is emitted even when no pill follows. Because the column is
                    // centred vertically in the row, type 3 text sits about 2dp higher than type 1
                    // text when the status is absent.
                    Spacer(modifier = Modifier.height(4.dp))
                    // A status without a colour, or a colour without a status, shows no pill at
                    // all. The null check also lets both properties be passed below as non-null
                    // values.
                    if (item.status != null && item.statusColor != null) {
                        // clip comes before background so the colour fill takes the 16dp rounded
                        // shape. Padding is horizontal only, so the pill's height comes entirely
                        // from the 8sp text.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(16.dp))
                                .background(item.statusColor)
                                .padding(horizontal = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = item.status,
                                color = Color.White,
                                fontSize = 8.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }

                // Vertical Divider
                Spacer(
                    modifier = Modifier
                        .height(40.dp)
                        .width(1.dp)
                        .background(AppColors.background)
                )

                Spacer(modifier = Modifier.width(16.dp))

                // Black Arrow Icon
                Icon(
                    painter = painterResource(R.mipmap.black_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Black
                )
            }
        }
        else -> {
            // Default: Image Only
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Fallback for every unrecognised designType, drawn identically to the image-only
                // variants.
                Image(
                    painter = painterResource(item.iconRes),
                    contentDescription = item.description,
                    modifier = Modifier.size(48.dp)
                )
            }
        }
    }
}
