/*
 * Draws a stat card in one of two layouts inside a Column. The private primary constructor stores
 * a layout number, and the two public constructors choose it by argument order: (Int, String,
 * String) selects layout 0 and (String, Int, String) selects layout 1. Drawing happens in a member
 * extension on ColumnScope, so a caller needs both a ColumnScope and the card in scope as
 * receivers, for example by calling invoke inside with(card) within a Column.
 */
package ui.loyalty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.components.AppFonts

/**
 * Through the public constructors, option is only ever 0 or 1, and the when below branches on it.
 */
class StatCardContent private constructor(
    val option: Int,
    val iconRes: Int,
    val label: String,
    val value: String
) {

    // Stat card layout: icon beside label and value
    constructor(iconRes: Int, label: String, value: String) : this(0, iconRes, label, value)

    // Bottom stat card layout: icon and caption in a row, big text below
    constructor(label: String, iconRes: Int, value: String) : this(1, iconRes, label, value)

    @Composable
    fun ColumnScope.invoke() {
        // Layout 0 places the icon to the left of a stacked label and value. Any option other than
        // 0 falls to the else layout.
        when (option) {
            0 -> {
                Row(
                    modifier = Modifier
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    ) {
                    // A null contentDescription makes accessibility services treat the icon as
                    // decorative.
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        // In this layout the label is the small 9sp black line and the value is
                        // the large 20sp line.
                        Text(
                            text = label,
                            fontSize = 9.sp,
                            color = Color.Black,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFonts.robotoFontFamily
                        )
                        // No color is set, so this large text takes the ambient content color,
                        // while the small line above is forced to black.
                        Text(
                            text = value,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = AppFonts.robotoFontFamily
                        )
                    }

                }
            }
            else -> {
                // Layout 1 swaps the text roles. The value sits small in the top row beside the
                // icon, and the label is printed large underneath. So the label passed to the
                // (label, iconRes, value) constructor becomes the large text.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The row fills the column width, so the horizontal centering from align
                    // causes no shift. Arrangement.Start keeps the icon and text at the left edge.
                    Row(
                        modifier = Modifier
                            .padding(0.dp)
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(iconRes),
                            contentDescription = null,
                            modifier = Modifier
                                .size(30.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = value,
                            fontSize = 9.sp,
                            color = Color.Black,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFonts.robotoFontFamily
                        )
                    }
                    // Like the large text in layout 0, this sets no color and uses the ambient
                    // content color.
                    Text(
                        text = label,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = AppFonts.robotoFontFamily
                    )
                }
            }
        }
    }

}
