package rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.checklist4.LantaLioViewModel
import app.flow.MainMenuGridItem
import app.flow.MainMenuViewModel
import app.theme.AppColors
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo
import ixnozo.worknestbarista.data.dto.UserDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lantalio.ChecklistViewModel
import ui.userlist.UserListItem
import ui.userlist.UserListViewModel
import valvivik.components.TimeSlotItem
import java.time.LocalTime

/**
 * The rows that the graph's merged class (androidx/compose/foundation/lazy/layout/j_2) builds its
 * lazy lists and grids from: the source form of app/ui/screens/LazyItemRenderer's kinds 2 to 6,
 * whose compiled form calls composables with explicit composer arguments and stays out. [kind]
 * selects the row; the constructors store the captured values as that class does.
 */
class RowContent {
    val kind: Int
    val items: List<*>
    val firstState: Any?
    val secondState: Any?
    val captured: Any?

    /** The user list's row (kind 6). */
    constructor(items: List<*>, coroutineScope: CoroutineScope, viewModel: UserListViewModel, navController: NavController) {
        kind = 6
        this.items = items
        firstState = coroutineScope
        secondState = viewModel
        captured = navController
    }

    /** Chosen when the fourth argument is statically a State: the third becomes secondState. */
    constructor(items: List<*>, captured: Any?, secondState: Any?, firstState: State<*>, kind: Int) {
        this.kind = kind
        this.items = items
        this.captured = captured
        this.secondState = secondState
        this.firstState = firstState
    }

    /** The third argument becomes firstState and the fourth secondState. */
    constructor(items: List<*>, captured: Any?, firstState: Any?, secondState: Any?, kind: Int) {
        this.kind = kind
        this.items = items
        this.captured = captured
        this.firstState = firstState
        this.secondState = secondState
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?, index: Int) {
        when (kind) {
            // A number card; the selected number (firstState) is highlighted and a tap stores the
            // number in secondState.
            2 -> {
                val number = (items[index] as Number).toInt()
                val selection = secondState as MutableState<Any?>
                val selected = number == ((firstState as State<*>).value as Number?)?.toInt()
                Card(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { selection.value = number },
                    colors = CardDefaults.cardColors(containerColor = if (selected) Color.LightGray else Color.White),
                ) {
                    Text(number.toString(), Modifier.fillMaxWidth().padding(16.dp), textAlign = TextAlign.Center)
                }
            }
            // A LantaLio time slot: captured tells from the start and duration whether it is the
            // current one, firstState holds the selected start time, a tap selects the slot.
            3 -> {
                val info = items[index] as TimeSlotDisplayInfo
                val viewModel = secondState as LantaLioViewModel
                val isCurrent = (captured as (String, Int) -> Any?)(info.startTime, info.durationMinutes) as Boolean
                val isSelected = ((firstState as State<*>).value as String?) == info.startTime
                Button(
                    onClick = { viewModel.selectTimeSlot(info.startTime) },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = when {
                            isCurrent -> AppColors.background
                            info.isCompleted -> ChecklistItemStatus.completed.color
                            isSelected -> Color.Black
                            else -> Color.LightGray
                        },
                        contentColor = if (isCurrent || isSelected && !info.isCompleted) Color.White else Color.DarkGray
                    )
                ) {
                    Text(info.startTime)
                }
            }
            // A main menu grid cell: Maintenance raises the dialog flag (secondState), any other
            // item goes to the view model.
            4 -> MainMenuGridItem(
                items[index] as MainMenuUiItem,
                captured as MainMenuViewModel,
                (firstState as State<*>).value as UserDto?,
                secondState as MutableState<Boolean>,
            )
            // A checklist time slot: captured is the current time, firstState the selected start.
            5 -> TimeSlotItem(
                items[index] as TimeSlotDisplayInfo,
                captured as LocalTime,
                firstState as String?,
                secondState as ChecklistViewModel,
            )
            // A user of the user list: a tap stores the user for the update screen and opens it.
            else -> {
                val user = items[index] as UserDto
                val navController = captured as NavController
                val viewModel = secondState as UserListViewModel
                val coroutineScope = firstState as CoroutineScope
                UserListItem(user) { dto ->
                    coroutineScope.launch {
                        viewModel.saveSelectedUser(dto)
                        navController.navigate("user_update_screen")
                    }
                }
            }
        }
    }
}
