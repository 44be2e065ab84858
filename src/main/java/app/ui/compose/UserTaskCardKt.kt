/*
 * Draws one user's task card and the YES/NO toggle used inside it. UserTaskCard works out state
 * from the user record and its task list: whether the user is the placeholder new entry, whether
 * every task is complete, and the attendance answer. It then passes that state and the callbacks
 * to a caller-supplied content lambda, drawn inside a rounded Card. YesNoButton is a fixed-size
 * clickable box whose fill, border and text colour depend on whether it is checked and on its
 * label.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.userselect.UserTaskItem
import ixnozo.worknestbarista.data.dto.UserDto

@Composable
fun UserTaskCard(dto: UserDto,tasks: List<UserTaskItem>,onCheckedChange: (String?) -> Unit,content: @Composable (dto: List<UserTaskItem>,checked: Boolean,checkValue: String?,readOnly: Boolean,onCheckedChange: (String?) -> Unit,user:String,completedUser:Boolean,newuser:Boolean,username: String,onCheckedName : (String) -> Unit) -> Unit,onTaskSelectedUsers: (String?) -> Unit,readOnly: Boolean,readOnlys: Boolean,username: String = "",onCheckedNamer : (String) -> Unit = {}) {
    val users = dto.nic ?: ""
    val isNewItem = users == "NEW_ITEM_NIC"
    // all returns true for an empty list, so a user with no tasks counts as completed and the
    // content receives readOnly as true.
    val isAnyYes = tasks.all { it.isCompleted }
    val allSelections = tasks.flatMap { it.yesNoSelections.entries }
    // Selections from every task are merged in list order and the first attendance_id entry wins.
    // It is null when no task has one, which leaves checkValue false.
    val attendanceValue = allSelections.firstOrNull { it.key == "attendance_id" }?.value
    val checkValue = attendanceValue == "YES"


    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = AppColors.chipBackground), elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)) {
        // Arguments bind by position to the lambda type. The read-only flag is true if either
        // caller flag is set or all tasks are complete, and onTaskSelectedUsers fills the lambda's
        // onCheckedChange slot.
        content(
            tasks,
            checkValue,
            attendanceValue,
            (readOnly || readOnlys || isAnyYes),
            onTaskSelectedUsers,
            users,
            isAnyYes,
            isNewItem,
            username,
            onCheckedNamer

        )
    }

}

@Composable
fun YesNoButton( text: String,  checked: Boolean, onClick: () -> Unit, enabled: Boolean) {

    // Only a checked button labelled exactly YES or NO gets a green or red tint. Any other label,
    // or an unchecked button, stays transparent with a grey border.
    val  backgroundColor= if (checked && text == "YES") Color(0xFF4CAF50).copy(alpha = 0.15f) else if (checked && text == "NO") Color(0xFFF44336).copy(alpha = 0.15f) else Color.Transparent
    val borderColor= if (checked && text == "YES") Color(0xFF4CAF50) else if (checked && text == "NO") Color(0xFFF44336) else Color.Gray.copy(alpha = 0.4f)
    val textColors  = if (checked && text == "YES") Color(0xFF4CAF50) else if (checked && text == "NO") Color(0xFFF44336) else if (enabled) Color.DarkGray else Color.Gray

    Box(modifier = Modifier.width(64.dp) .height(34.dp)
        .background(backgroundColor, RoundedCornerShape(8.dp)).border(1.dp, borderColor, RoundedCornerShape(8.dp)).clickable(enabled = enabled, onClick = onClick), contentAlignment = Alignment.Center ) {
        Text(text = text, fontSize = 13.sp, fontWeight = FontWeight.Bold, color = textColors)
    }
}
