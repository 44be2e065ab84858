package app.flow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.screens.CallbackDispatcher
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * One cell of the main menu's grid (ComposeScreenLambda kind 4 builds the grid through j_2 kind
 * 14): the card ChecklistGridCardItem draws (icon, status, a manager's percentage, title); a
 * tap is app/ui/screens/CallbackDispatcher kind 18 (Maintenance raises [showMaintenance], any other
 * item goes to the view model with the signed-in user).
 */
@Composable
fun MainMenuGridItem(item: MainMenuUiItem, viewModel: MainMenuViewModel, user: UserDto?, showMaintenance: MutableState<Boolean>) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.983871f)
            .clickable { CallbackDispatcher(18, viewModel, showMaintenance)(item) },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        ChecklistGridCardItem(item, user, false)
    }
}
