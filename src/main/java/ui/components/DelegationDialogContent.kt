/*
 * Renders a dialog body as a full-width white card with rounded corners holding
 * DialogContentLambda, with a close icon button laid over its top-right corner. The constructor
 * only stores its arguments, and invoke hands all of them except onClose to DialogContentLambda in
 * the same order. onClose is wired only to the close button.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.time.LocalDate

class DelegationDialogContent(
    val onClose: () -> Unit,
    val property: List<Any?>,
    val type: List<Any?>,
    val property1: (Any?) -> Unit,
    val selectedItem: String,
    val showDatePicker: MutableState<String>,
    val selectedDate: MutableState<Boolean>,
    val property2: LocalDate?,
    val property_: Boolean,
    val showDatePicker_: (String) -> Unit
) {



    @Composable
    operator fun invoke() {
        // The outer Box stacks its children, so the IconButton, declared after the card's Box, is
        // drawn on top of the card rather than beside it.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart // Align children to TopStart (top-left)
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    shape = RoundedCornerShape(16.dp), // Rounded corners
                    colors = CardDefaults.cardColors(containerColor = Color.White) ,// Card background
                ) {

                    // The arguments are passed by position, so their order here must match
                    // DialogContentLambda's parameter list exactly.
                    DialogContentLambda(property,type,property1,selectedItem, showDatePicker,selectedDate, property2,property_,
                        showDatePicker_)

                }
            }
            // Close button at the top end
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(Color.Transparent) // Transparent background
            ) {
                // DialogContentLambda_1 fills the IconButton's content slot, which is what the
                // close button shows.
                DialogContentLambda_1()
            }
        }

    }


}
