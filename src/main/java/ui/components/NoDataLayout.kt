/*
 * Shows an empty-state card: a full-width, elevated white card with rounded corners. It passes the
 * message, the resource id and a colour built from value to NoDataLayoutContent.
 */
package ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun NoDataLayout(resId: Int, message: String, value: Long) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(11.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),//cardColor
        elevation = CardDefaults.cardElevation(8.dp),

        ) {
        // value is read as a packed Compose Color (the ULong constructor), not as an ARGB int, so
        // callers should pass a Color's value converted to Long.
        NoDataLayoutContent(Color(value.toULong()), message, resId)

    }

}
