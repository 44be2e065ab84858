/*
 * Renders one bank-slip entry as a bordered row that holds a thumbnail. The thumbnail loads
 * asynchronously from the given path.
 */
package app.ui.sales

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

/**
 * Shows a bank slip thumbnail; tapping the row passes the image path to [onSelect].
 */
@Composable
fun TransferSlipImageItem(imagePath: String, onSelect: (String) -> Unit) {
    // The clickable modifier comes after padding, so the 8dp padding band inside the border does
    // not respond to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
            .padding(8.dp)
            .clickable {
                onSelect(imagePath)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads the path asynchronously. The light-grey background shows in the 60dp square
        // until the image arrives, and Crop then fills the whole square.
        Image(
            painter = rememberAsyncImagePainter(imagePath),
            contentDescription = "Selected Bank Slip Thumbnail",
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.LightGray),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(16.dp))
    }
}
