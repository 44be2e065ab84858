/*
 * Shows a filter dialog body with up to three checklist sections (outlets, banks, deposit bank
 * names) in a scrollable list, followed by a confirm button. Each section appears only when its
 * show flag is true. Selections live in caller-owned MutableState sets, so they survive
 * recomposition and the caller can read them. Confirming reports all three sets to onConfirm and
 * then calls onDismiss, in that order.
 */
package sales.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import ui.components.AppFonts

/**
 * Rows toggle the selected sets by assigning a new set rather than mutating the old one, which
 * lets Compose see the change and redraw the checkmarks.
 */
@Composable
fun BankDepositFilterDialogContent(
    showOutlets: Boolean,
    outlets: List<String>,
    showBanks: Boolean,
    banks: List<String>,
    showDeposits: Boolean,
    bankDeposits: List<String>,
    selectedOutlets: MutableState<Set<String>>,
    selectedBanks: MutableState<Set<String>>,
    selectedBankNames: MutableState<Set<String>>,
    isConfirmEnabled: Boolean,
    onConfirm: (Set<String>, Set<String>, Set<String>) -> Unit,
    onDismiss: () -> Unit
) {
    Column(modifier = Modifier
        .padding(24.dp)
        .fillMaxWidth()) {
        Text(
            text = "Filter Outlets",
            color = AppColors.secondary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.robotoFontFamily
        )
        Spacer(modifier = Modifier.height(16.dp))
        // With weight(1f, fill = false) and a 450dp cap, the list takes only the height its rows
        // need but never more than 450dp, so long lists scroll while the confirm button stays
        // below them.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .heightIn(max = 450.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (showOutlets) {
                // Tapping a row toggles membership: with {"A"} selected, tapping "B" gives
                // {"A","B"} and tapping "A" again gives {"B"}. Rows have no keys, so a duplicated
                // name gives two rows that show and toggle the same entry.
                items(outlets) { outlet ->
                    ChecklistFilterItem(
                        title = outlet,
                        isSelected = selectedOutlets.value.contains(outlet),
                        onClick = {
                            val current = selectedOutlets.value
                            selectedOutlets.value = if (outlet in current) current - outlet else current + outlet
                        }
                    )
                }
            }
            if (showBanks) {
                // "All Banks" counts as selected whenever no single bank is selected, and tapping
                // it clears every bank choice. Picking any bank therefore unmarks it, and
                // deselecting the last bank marks it again.
                item {
                    ChecklistFilterItem(
                        title = "All Banks",
                        isSelected = selectedBanks.value.isEmpty(),
                        onClick = { selectedBanks.value = emptySet() }
                    )
                }
                items(banks) { bank ->
                    ChecklistFilterItem(
                        title = bank,
                        isSelected = selectedBanks.value.contains(bank),
                        onClick = {
                            val current = selectedBanks.value
                            selectedBanks.value = if (bank in current) current - bank else current + bank
                        }
                    )
                }
            }
            if (showDeposits) {
                // Deposit names are sorted alphabetically on each recomposition, while outlets and
                // banks keep the order they were passed in.
                items(bankDeposits.sorted()) { bankName ->
                    ChecklistFilterItem(
                        title = bankName,
                        isSelected = selectedBankNames.value.contains(bankName),
                        onClick = {
                            val current = selectedBankNames.value
                            selectedBankNames.value = if (bankName in current) current - bankName else current + bankName
                        }
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // onConfirm gets the sets in the order banks, outlets, bank names, which differs from the
        // parameter order, so callers must match this order. The button stays gray and ignores
        // taps while isConfirmEnabled is false.
        Button(
            onClick = {
                onConfirm(selectedBanks.value, selectedOutlets.value, selectedBankNames.value)
                onDismiss()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            enabled = isConfirmEnabled,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Black,
                disabledContainerColor = Color.Gray
            )
        ) {
            Text(
                text = "CONFIRM",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.robotoFontFamily
            )
        }
    }
}
