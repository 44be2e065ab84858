@file:JvmMultifileClass
@file:JvmName("TordaRaMenuScreenKt")

package app.ui.audit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.data.dto.MenuItemData

/**
 * The whole row handles the click, so tapping either card reports the same item.
 */
@Composable
fun MenuItemRow(data: MenuItemData, onClick: (MenuItemData) -> Unit) = Row(
    Modifier.fillMaxWidth().clickable { onClick(data) },
    horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
    Card(Modifier.size(88.dp), RoundedCornerShape(16.dp), CardDefaults.cardColors(containerColor = Color.White),
        CardDefaults.cardElevation(defaultElevation = 2.dp)) { MenuItemRowContent(data, 0) }
    // The weight gives this card the width left after the fixed 88dp card. The shared height keeps
    // both cards level.
    Card(Modifier.weight(1f).height(88.dp), RoundedCornerShape(16.dp), CardDefaults.cardColors(containerColor = Color.White),
        CardDefaults.cardElevation(defaultElevation = 2.dp)) { MenuItemRowContent(data, 1) }
}
