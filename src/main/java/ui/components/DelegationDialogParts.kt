/*
 * Supplies the delegation dialog's date picker parts and its form. The deadline box in the form
 * sets datePickerVisible to true. DatePickerDismiss sets it back to false, and DatePickerConfirm
 * hands its state, minDate and callback to DialogCallbackLambda. The caller owns the description
 * text, the group selection and the deadline. The form writes description edits straight into
 * descriptionState and reports group taps through onSelectionChange. Assign only passes the
 * description to onSubmit, so the caller must already hold the groups and deadline.
 */
package ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import java.time.LocalDate
import sales.dashboard.LazyItemRenderer

/*
 * The delegation dialog's pieces that DelegationDialog and DelegationDialogContent call and the
 * first commit holds nowhere under these names, written from their callers. The form
 * (DialogContentLambda) is the delegation form of the merged sales/dashboard/DialogContentLambda
 * (its kind 1, left out with that class's branch picker): a description, the responsible groups
 * two a row (LazyItemRenderer kind 1), the action deadline and Assign, which hands the
 * description on.
 */

/** The date picker's OK: the picked day, not before [minDate], goes to [onDateSelect] (DialogCallbackLambda 0). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerConfirm(state: DatePickerState, minDate: LocalDate, onDateSelect: (LocalDate?) -> Unit, showDatePicker: MutableState<Boolean>) {
    // remember is keyed on all four arguments, so a new handler is built only when one of them
    // changes. Otherwise each recomposition reuses the same click object.
    TextButton(onClick = remember(state, minDate, onDateSelect, showDatePicker) { DialogCallbackLambda(state, minDate, onDateSelect, showDatePicker, 0) }) { Text("OK") }
}

/** The date picker's Cancel: it hides the picker (ButtonSlotContent 1). */
@Composable
fun DatePickerDismiss(showDatePicker: MutableState<Boolean>) {
    // Cancel never calls onDateSelect, so the caller's deadline stays as it was.
    TextButton(onClick = { showDatePicker.value = false }) { Text("Cancel") }
}

/** The date picker on white, the picked day and today in the theme's colour (app/ui/screens/DatePickerContent 2). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerContent(state: DatePickerState) {
    // The selected day and today's marker share AppColors.background, so they differ only by the
    // selected day's filled container.
    DatePicker(
        state = state,
        colors = DatePickerDefaults.colors(
            containerColor = Color.White,
            selectedDayContentColor = Color.White,
            selectedDayContainerColor = AppColors.background,
            todayContentColor = AppColors.background,
            todayDateBorderColor = AppColors.background,
        ),
    )
}

/** The delegation form; [label] is an error line under the deadline, none when empty. */
@Composable
fun DialogContentLambda(
    outlets: List<Any?>,
    selectedGroups: List<Any?>,
    onSelectionChange: (Any?) -> Unit,
    label: String?,
    descriptionState: MutableState<String>,
    datePickerVisible: MutableState<Boolean>,
    deadline: LocalDate?,
    isSaving: Boolean,
    onSubmit: (String) -> Unit,
) {
    Column(modifier = Modifier.padding(24.dp)) {
        Text("Assign Responsibility", fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.robotoFontFamily)
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            "This task requires attention from another team. Please select responsible groups and set a deadline.",
            color = Color.Gray,
            fontSize = 9.sp,
            fontFamily = AppFonts.robotoFontFamily,
            lineHeight = 17.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Each keystroke is written straight into the caller's descriptionState, which is also
        // what Assign reads.
        OutlinedTextField(
            value = descriptionState.value,
            onValueChange = { text -> descriptionState.value = text },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Description") },
            placeholder = delegationReasonPlaceholder,
            minLines = 3
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row {
            Text("Responsible Groups", modifier = Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.robotoFontFamily)
            // The count is the size of selectedGroups, so three picked groups show "3 selected".
            Text("${selectedGroups.size} selected", color = Color.Gray, fontSize = 10.sp, fontFamily = AppFonts.robotoFontFamily)
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Outlets are split into pairs, so five outlets give rows [1,2], [3,4] and [5], and the
        // last row may hold a single group. The pairing is recomputed only when outlets changes.
        val rows = remember(outlets) { outlets.chunked(2) }
        // The fixed 200dp height keeps a long group list scrolling inside its bordered box instead
        // of stretching the form.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                .padding(8.dp)
        ) {
            // The row value is ignored. LazyItemRenderer gets all rows plus the index and renders
            // that row's groups with their selection.
            itemsIndexed(rows) { index, _ -> LazyItemRenderer(rows, selectedGroups, onSelectionChange, 1)(this, index) }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text("Action Deadline", fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.robotoFontFamily)
        Spacer(modifier = Modifier.height(8.dp))
        // Clipping comes before the border so the tap ripple follows the rounded corners. A tap
        // only opens the picker.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                .clickable { datePickerVisible.value = true }
                .padding(16.dp)
        ) {
            // With no deadline, grey placeholder text shows. Otherwise the date appears in
            // LocalDate's yyyy-MM-dd form.
            Text(deadline?.toString() ?: "Select deadline date", color = if (deadline == null) Color.Gray else Color.Black, fontSize = 13.sp)
        }
        // Both null and an empty string hide the error line and its spacer.
        if (!label.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(label, color = Color.Red, fontSize = 12.sp)
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Assign stays disabled while saving, while the description is blank or whitespace, while
        // no group is picked and while no deadline is set. All four must pass.
        Button(
            onClick = { onSubmit(descriptionState.value) },
            modifier = Modifier.fillMaxWidth().height(50.dp),
            enabled = !isSaving && descriptionState.value.isNotBlank() && selectedGroups.isNotEmpty() && deadline != null,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Black)
        ) {
            // The label switches to "Assigning..." whenever isSaving is true, matching the
            // disabled state.
            Text(if (isSaving) "Assigning..." else "Assign")
        }
    }
}

/** The dialog's close button image. */
@Composable
fun DialogContentLambda_1() = delegationDialogCloseIcon()
