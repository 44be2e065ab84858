/*
 * Shows one of two franchisee credit dialog cards, picked by an integer `kind`. Both cards use the
 * same layout: a title, a multi-line optional note field, a full-width black confirm button and a
 * gray Cancel text button. The class keeps no state of its own. The note text is passed in through
 * the constructor, and each edit is only reported through `onValueChange`. So the caller owns the
 * text and must build a new instance with the updated value for the field to change.
 */
package app.dailysales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import ui.components.NoneFloatingTextField
import ui.components.PrimaryActionButton

class FranchiseeCreditDialogCard(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only `kind == 0` gives the verify card; every other value, for example 1 or -1, falls
        // through to the confirm card.
        when (kind) {
            0 -> VerifyFranchiseeCreditCard(value, onValueChange, onConfirm, onCancel)
            else -> ConfirmFranchiseeCreditCard(value, onValueChange, onConfirm, onCancel)
        }
    }
}

/**
 * Contents of the cancel buttons in the credit dialogs.
 */
private object ComposeLambdas {
    /**
     * `iconLambda` and `buttonLambda` render the same gray bold "Cancel" label. Because they are
     * stored as object values, each is created once and the same instance is reused on every
     * recomposition.
     */
    val iconLambda: @Composable RowScope.() -> Unit = {
        Text("Cancel", color = Color.Gray, fontWeight = FontWeight.Bold)
    }
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text("Cancel", color = Color.Gray, fontWeight = FontWeight.Bold)
    }
}

/**
 * Composable content for Verify Franchisee Credit dialog
 */
@Composable
private fun VerifyFranchiseeCreditCard(
    value: String,
    onValueChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // A 24 dp rounded white card with 8 dp elevation; the confirm card and
    // `HandoverSummaryDialogCard` repeat the same styling.
    val shape = RoundedCornerShape(24.dp)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        content = {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text("Verify Franchisee Credit", color = Color.Black, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
                Spacer(Modifier.height(24.dp))
                // The field always shows `value` exactly as passed in, so typed text appears only
                // after the caller feeds it back. The 100 dp minimum height keeps space for
                // several lines even when the note is empty.
                NoneFloatingTextField(value, onValueChange, "Verification Note (Optional)", Modifier.heightIn(min = 100.dp), singleLine = false)
                Spacer(Modifier.height(32.dp))
                // `onConfirm` takes no arguments, so the caller must read the note from the state
                // it updates through `onValueChange`.
                PrimaryActionButton("Verify Credit", onConfirm, Modifier.fillMaxWidth(), containerColor = Color.Black)
                Spacer(Modifier.height(8.dp))
                // Cancel only calls `onCancel`; any cleanup of the entered note is left to the
                // caller.
                androidx.compose.material3.TextButton(
                    onClick = onCancel,
                    modifier = Modifier.fillMaxWidth(),
                    content = ComposeLambdas.iconLambda,
                )
            }
        },
    )
}

/**
 * Composable content for Confirm Franchisee Credit dialog
 */
@Composable
private fun ConfirmFranchiseeCreditCard(
    value: String,
    onValueChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    val shape = RoundedCornerShape(24.dp)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        content = {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text("Confirm Franchisee Credit", color = Color.Black, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
                Spacer(Modifier.height(24.dp))
                // Same note field as the verify card; only the label text differs.
                NoneFloatingTextField(value, onValueChange, "Confirmation Note (Optional)", Modifier.heightIn(min = 100.dp), singleLine = false)
                Spacer(Modifier.height(32.dp))
                PrimaryActionButton("Confirm Credit", onConfirm, Modifier.fillMaxWidth(), containerColor = Color.Black)
                Spacer(Modifier.height(8.dp))
                androidx.compose.material3.TextButton(
                    onClick = onCancel,
                    modifier = Modifier.fillMaxWidth(),
                    content = ComposeLambdas.buttonLambda,
                )
            }
        },
    )
}
