/*
 * Lays out a full-width filter dialog: a white card with rounded corners holds
 * userFilterDialogBody, and an icon button sits at the outer box's top end. The card passes both
 * menus and both mutable selections to the body. It also passes onClose as the body's apply
 * callback, and the icon button and the body share onDismiss.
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

@Composable
fun FilterDialogContent(
    options: List<*>,
    storeDiningStatuses: List<String>,
    searchQuery: MutableState<String?>,
    onDismiss: () -> Unit,
    selectedStatus: MutableState<String?>,
    onClose: (String?, String?) -> Unit
) {
    // The outer Box stacks its children, so the close button is drawn over the card at TopEnd
    // rather than placed below it.
    Box(modifier = Modifier.fillMaxWidth()) {

        // Dialog card, vertically centered on the start side
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // The cast to List<String> is unchecked because of type erasure.
                // storeDiningStatuses feeds firstMenu with searchQuery as its selection, and
                // options feeds secondMenu with selectedStatus.
                @Suppress("UNCHECKED_CAST")
                userFilterDialogBody(
                    firstMenu = storeDiningStatuses,
                    secondMenu = options as List<String>,
                    firstSelection = searchQuery,
                    secondSelection = selectedStatus,
                    onApply = onClose,
                    onDismiss = onDismiss
                )
            }
        }

        // Close button
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .background(Color.Transparent)
        ) {

        }
    }
}
