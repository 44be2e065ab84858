package sales.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audit.ViewLantaLioCard
import app.home.HomeListItem
import app.theme.AppColors
import app.ui.screens.CallbackDispatcher
import app.ui.screens.SalesBranchStatusItem
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import ixnozo.worknestbarista.data.dto.HomeItemData
import ixnozo.worknestbarista.data.dto.UserGroupDto

/**
 * Source form of the lazy rows' item content (LazyItemRenderer.kt is its compiled form, which calls
 * composables with explicit composer arguments and stays out): the row at [index] of [items],
 * drawn by [kind]. 0: a sales branch's status row, a tap hands the branch to [secondary]; 1: a row
 * of user groups, each with a checkbox ticked when [primary] holds it, a tap hands the group to
 * [secondary]; 2: a checklist item's card, numbered from 1, whose image tap stores the image in
 * [primary] and raises [secondary] (CallbackDispatcher 14); any other kind: a home grid tile that
 * opens its area through the NavController in [primary] (CallbackDispatcher 16, [secondary] the
 * sales branch id).
 */
class LazyItemRenderer(
    val items: List<*>,
    val primary: Any?,
    val secondary: Any?,
    val kind: Int,
) : @Composable (Any?, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any?, index: Int) {
        when (kind) {
            0 -> {
                val status = items[index] as DisplayableSalesBranchStatus
                val onSelect = secondary as (Any?) -> Any?
                SalesBranchStatusItem(primary as CompanyTheme, status) { onSelect(status) }
            }
            1 -> {
                val rowGroups = items[index] as List<UserGroupDto>
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(0.dp)) {
                    for (userGroup in rowGroups) {
                        val isSelected = (primary as List<*>).contains(userGroup)
                        val onToggle = secondary as (UserGroupDto) -> Any?
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .padding(4.dp)
                                .clickable { onToggle(userGroup) }
                                .background(if (isSelected) AppColors.background.copy(alpha = 0.1f) else Color.Transparent)
                                .padding(horizontal = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Checkbox(isSelected, remember(secondary, userGroup) { CallbackDispatcher(3, secondary, userGroup) as (Boolean) -> Unit })
                            Text(
                                userGroup.groupName,
                                color = AppColors.secondary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 18.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        if (rowGroups.size == 1) {
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
            2 -> {
                val item = items[index] as ChecklistItemDetailData
                val onImage = remember { CallbackDispatcher(14, primary as MutableState<*>, secondary as MutableState<*>) }
                ViewLantaLioCard(index + 1, item, onImage as (String?) -> Unit)
            }
            else -> {
                val homeItem = items[index] as HomeItemData
                val onTile = remember(primary, secondary) { CallbackDispatcher(16, primary, secondary) }
                HomeListItem(homeItem, onTile as (HomeItemData) -> Unit)
            }
        }
    }
}
