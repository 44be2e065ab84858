/*
 * Draws a dimming full-screen overlay with a spinner and an "Uploading image..." label while the
 * given state is a TaggedValueSecond, and draws nothing otherwise, including for null.
 */
package valvivik.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.sync.TaggedValue
import app.sync.TaggedValueSecond

@Composable
fun FileUploadOverlay(state: TaggedValue?) {
    // Null and any other TaggedValue type emit no UI, so the overlay disappears as soon as the
    // caller passes a different state.
    if (state is TaggedValueSecond) {
        // Half-transparent black covers and dims everything drawn beneath this composable.
        Box(
            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center,
        ) {
            Column(
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.CenterHorizontally
            ) {
               CircularProgressIndicator(color = AppColors.background)
                // Keeps a 16 dp gap between spinner and label.
                Spacer(Modifier.height(16.dp))
              Text("Uploading image...",
                  color = Color.White,
                  fontSize = 18.sp,
                  fontWeight = FontWeight.Medium)
                }

        }
    }
}
