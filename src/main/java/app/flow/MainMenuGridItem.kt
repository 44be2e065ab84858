package app.flow

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * One cell of the main menu's grid (ComposeScreenLambda kind 4 builds the grid through j_2 kind
 * 14): the item's icon and title; a tap on Maintenance raises [showMaintenance], any other goes to
 * the view model's onItemClick.
 */
@Composable
fun MainMenuGridItem(item: MainMenuUiItem, viewModel: MainMenuViewModel, user: UserDto?, showMaintenance: MutableState<Boolean>) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.983871f)
            .clickable {
                if (item.title == "Maintenance") showMaintenance.value = true else viewModel.onItemClick(item, user)
            },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(painter = painterResource(item.imageUrl), contentDescription = item.title, modifier = Modifier.size(80.dp))
            Text(text = item.title, fontSize = 12.sp, textAlign = TextAlign.Center, color = Color.Black, fontWeight = FontWeight.Bold)
        }
    }
}
