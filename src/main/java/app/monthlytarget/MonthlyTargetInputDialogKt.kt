/*
 * Shows a dialog for entering a monthly target while visible is true. The typed text sits in
 * remembered state and is passed into the card, and Save parses it and hands on an Int only.
 */
package app.monthlytarget

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun MonthlyTargetInputDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
    label: String
) {
    // Created before the visibility check, so the text survives hiding and reshowing while this
    // composable stays composed, and reopening shows the last input.
    val inputValue = remember { mutableStateOf("") }
    val dialogShape = RoundedCornerShape(16.dp)
    // When hidden nothing is drawn, but the remembered text above is kept.
    if (!visible) return
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
        content = { MonthlyTargetInputDialogContent(dialogShape, onDismiss, label, onConfirm, inputValue) }
    )
}

/** The dialog's card: [label] (the month), the target typed into [inputValue], Cancel and Save; Save hands on a whole number only. */
@Composable
private fun MonthlyTargetInputDialogContent(
    shape: Shape,
    onDismiss: () -> Unit,
    label: String,
    onConfirm: (Int) -> Unit,
    inputValue: MutableState<String>
) {
    Card(shape = shape, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(label)
            // Each keystroke replaces the whole text; nothing filters it, so non-digit text can be
            // held until Save.
            OutlinedTextField(inputValue.value, { inputValue.value = it }, label = { Text("Target") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("Cancel") }
                // toIntOrNull gives null for "", "12a" or "3000000000" (past Int range), so Save
                // then does nothing; "-5" parses to -5 and is passed on. Save never calls
                // onDismiss itself.
                TextButton(onClick = { inputValue.value.toIntOrNull()?.let(onConfirm) }) { Text("Save") }
            }
        }
    }
}
