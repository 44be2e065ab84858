/*
 * Shows an error message as red, centred text over the whole available area.
 */
package valvivik.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

// ── Error view ────────────────────────────────────────────────────────────────

@Composable
fun ErrorState(message: String) {
    // The full-size Box supplies the bounds that align(Center) positions within; textAlign also
    // centres each line when the message wraps.
    Box(modifier = Modifier.fillMaxSize()) {
        Text(
            text = message,
            color = Color.Red,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
        )
    }
}
