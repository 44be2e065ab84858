package about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.data.dto.getThemeForCompany

/**
 * One line of the about screen: a title and its value; the highlighted card takes the company's
 * button colour. Its own file, so that its Java name is InfoCardKt, the name the about screen's
 * compiled content (androidx/compose/foundation/lazy/layout/i_2 kind 6) calls.
 */
@Composable
fun InfoCard(title: String, value: String? = null, highlight: Boolean = false) {
    val companyTheme = remember { getThemeForCompany() }
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (highlight) companyTheme.primaryButtonBgColor else Color.White,
            contentColor = if (highlight) Color.White else Color.Black,
        ),
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(title, fontWeight = FontWeight.Bold)
            value?.let { Text(it) }
        }
    }
}
