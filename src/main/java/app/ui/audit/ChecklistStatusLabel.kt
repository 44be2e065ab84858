package app.ui.audit

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.navigation.NavController
import cylerix.ui.MarshallManagerAuditStats
import cylerix.ui.MarshallManagerStatusRow
import ixnozo.worknestbarista.data.dto.CompanyTheme

/**
 * The managers' rows of AuditManagersContent's list, written from its call (missing everywhere):
 * kind 0 the store audit's (a row opens the manager's store audits, TordaRaActionLambda 0), any
 * other kind the marshall audit's (TordaRaActionLambda 1). [themeState] holds the screen's theme,
 * [dateState] the selected date.
 */
class ChecklistStatusLabel(
    val managers: List<*>,
    val storeName: String,
    val navigator: NavController,
    val branchId: Int,
    val storeCode: String,
    val themeState: State<*>,
    val dateState: State<*>,
    val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val onSelect = TordaRaActionLambda(storeName, navigator, branchId, storeCode, dateState, if (kind == 0) 0 else 1)
        when (kind) {
            0 -> scope.items(managers.filterIsInstance<ManagerAuditStats>()) { stats ->
                ManagerStatusRow(themeState.value as CompanyTheme, stats) { onSelect(it.manager) }
            }
            else -> scope.items(managers.filterIsInstance<MarshallManagerAuditStats>()) { stats ->
                MarshallManagerStatusRow(themeState.value as CompanyTheme, stats) { onSelect(it.manager) }
            }
        }
    }
}
