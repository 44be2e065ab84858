/*
 * Renders a filter dialog for bank deposits with three multi-select lists: companies, franchise
 * types and company FICO. BankDepositFilterDialog keeps the working selections in local state and
 * derives the type flags and a validity result from them. It passes all of this to
 * BankDepositFilterContent, which receives onApply. FilterRow draws one row of equal-width
 * checkbox tiles and reports clicks through onToggle. FilterSectionHeader draws a section title
 * with Select All and Clear links that only call back, so any change to a selection is made by the
 * caller.
 */
package sales.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.AppColors
import ui.components.AppFonts

@Composable
fun BankDepositFilterDialog(
    onDismiss: () -> Unit,
    companies: List<String>,
    franchises: List<String>,
    companyFico: List<String>,
    initialCompanies: Set<String>,
    initialFranchises: Set<String>,
    initialCompanyFico: Set<String>,
    onApply: (Set<String>, Set<String>, Set<String>) -> Unit
) {
    // remember has no keys, so the initial sets are read only on first composition, and later
    // changes to the initial parameters do not reset an open dialog.
    var selectedCompanies by remember { mutableStateOf(initialCompanies) }
    var selectedFranchises by remember { mutableStateOf(initialFranchises) }
    var selectedCompanyFico by remember { mutableStateOf(initialCompanyFico) }

    // These flags match case-insensitively, so "company" and "COMPANY" both count, while FilterRow
    // checks membership with exact, case-sensitive contains.
    val isCompanyChecked = selectedFranchises.any { it.equals("Company", ignoreCase = true) }
    val isFranchiseChecked = selectedFranchises.any { it.equals("Franchise", ignoreCase = true) }
    // In the validity check below the branches are tried in order, so Company or Company & FICO
    // takes precedence. For example, {"Company", "Franchise"} with no companies selected is
    // invalid even if companyFico items are selected. {"franchise"} alone is valid only when
    // selectedCompanyFico is non-empty, and an empty franchise set is always valid.
    val isCompanyFicoChecked = selectedFranchises.any { it.equals("Company & FICO", ignoreCase = true) }

    // A franchise-type choice requires a matching selection in the dependent list
    val isValid =
        if (selectedFranchises.isEmpty()) true
        else if (isCompanyChecked || isCompanyFicoChecked) selectedCompanies.isNotEmpty()
        else if (isFranchiseChecked) selectedCompanyFico.isNotEmpty()
        else true

    // Back press dismisses through onDismiss, but a tap outside does not. Setting
    // usePlatformDefaultWidth to false lets the content choose its own width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    ) {
        // Current selections, the derived flags and isValid are recomputed on each recomposition
        // and passed down together, so the content always sees consistent values.
        BankDepositFilterContent(
            selectedFranchises = selectedFranchises,
            selectedCompanies = selectedCompanies,
            selectedCompanyFico = selectedCompanyFico,
            franchises = franchises,
            companies = companies,
            companyFico = companyFico,
            onDismiss = onDismiss,
            onApply = onApply,
            isCompanyFicoChecked = isCompanyFicoChecked,
            isCompanyChecked = isCompanyChecked,
            isFranchiseChecked = isFranchiseChecked,
            isValid = isValid
        )
    }
}

@Composable
fun FilterRow(items: List<String>, selected: Set<String>, onToggle: (String) -> Unit) {
    // Each tile takes weight 1f, so all items in a row share the width equally.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        items.forEach { item ->
            val isSelected = selected.contains(item)
            // The tile and its checkbox both call onToggle with the same item, so a click in
            // either place has the same effect. Adding or removing the item is left to the caller.
            Box(
                modifier = com.google.android.gms.measurement.internal.a_2.e(Modifier.weight(1f), 8f)
                    .border(
                        1.dp,
                        if (isSelected) AppColors.background else Color.LightGray,
                        RoundedCornerShape(8.dp)
                    )
                    .background(
                        if (isSelected) AppColors.background.copy(alpha = 0.05f) else Color.Transparent,
                    )
                    .clickable { onToggle(item) }
                    .padding(8.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = { onToggle(item) },
                        modifier = Modifier.size(24.dp),
                        colors = CheckboxDefaults.colors(
                            checkedColor = AppColors.background,
                            uncheckedColor = Color.Gray
                        )
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // An empty item string is shown as "N/A", but the empty string itself is still
                    // what gets passed to onToggle.
                    Text(
                        text = item.ifEmpty { "N/A" },
                        color = AppColors.secondary,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.robotoFontFamily,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
        // If only one item, add empty space to keep it same width as others
        if (items.size == 1) {
            // With one item, this spacer takes the other half of the row, so the lone tile is as
            // wide as it would be in a two-item row. With zero items the row is empty.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
fun FilterSectionHeader(title: String, onSelectAll: () -> Unit, onClear: () -> Unit) {
    // The title sits at the start and the two action links at the end, because of SpaceBetween.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Remembered but never read
        val headerState = remember { mutableStateOf(false) }
        Text(
            text = title,
            color = AppColors.background,
            fontSize = 14.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            fontFamily = AppFonts.robotoFontFamily
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Tapping here only invokes onSelectAll, and this header has no say in what gets
            // selected.
            Text(
                text = "Select All",
                modifier = Modifier.clickable { onSelectAll() },
                color = Color.Blue,
                fontSize = 11.sp
            )
            Text(
                text = "Clear",
                modifier = Modifier.clickable { onClear() },
                color = Color.Gray,
                fontSize = 11.sp
            )
        }
    }
}
