/*
 * Shows a card with a bold "Comment" heading, a text field and a Cancel/Submit row. The draft
 * lives in the caller's MutableState, so every edit goes there and this composable holds no state
 * of its own.
 */
package app.camera2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The body of [CommentInputDialog]: a text field over the dialog's draft [text], Cancel (calls
 * [onDismiss]) and Submit (hands the draft to [onSubmit]; the caller closes the dialog).
 */
@Composable
internal fun CommentInputDialogContent(
    shape: Shape,
    onDismiss: () -> Unit,
    text: MutableState<String>,
    onSubmit: (String) -> Unit
) {
    // Fills the width, with 16 dp of padding outside the card and 16 dp inside it, so the content
    // sits 32 dp in from each screen edge.
    Card(shape = shape, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("Comment", fontWeight = FontWeight.Bold)
            // Each keystroke writes the new string into text.value. That write recomposes the
            // field with the new value, so typing only shows up because the state is updated.
            OutlinedTextField(
                value = text.value,
                onValueChange = { text.value = it },
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Cancel leaves text.value as it is, so whatever the caller keeps in that state is
                // still there if the dialog opens again.
                TextButton(onClick = onDismiss) { Text("Cancel") }
                // Reads text.value at the moment of the click, so it passes exactly what is typed,
                // even an empty or blank string. Nothing is trimmed or checked, and the field is
                // not cleared here.
                Button(onClick = { onSubmit(text.value) }) { Text("Submit") }
            }
        }
    }
}
