/*
 * Builds the sales dashboard's quick-links row inside a lazy list item. It first resolves which
 * branch the links act on and whether the franchise-credit button is visible. The branch is found
 * by matching the selected branch name against the loaded branches, and defaultBranchId is used
 * when nothing matches. Each link calls handleLoad on the view model with that branch id and its
 * own LoadType.
 */
package sales.dashboard

import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sync.PermissionService
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.UserDto

@Composable
fun LazyItemScope.SalesDashboardItem(
    defaultBranchId: Long,
    salesActions: SalesDashboardViewModel,
    selectedBranchName: State<String>,
    branchesState: State<List<BranchDto>>,
    userState: State<UserDto?>,
    loadingState: State<Boolean?>
) {
    Spacer(modifier = Modifier.height(8.dp))

    // This runs on every recomposition, not only when the selection changes.
    Log.d("SalesDashboard", "Selected Branch Name: ${selectedBranchName.value}")

    // The lookup matches by name, so when two branches share a name the first in list order wins.
    // An empty list or an unknown name gives null.
    val selectedBranch =
        branchesState.value.firstOrNull { it.branchName == selectedBranchName.value }

    // If the matched branch has branchId 32, this gives 32L. If nothing matches, or the match has
    // a null branchId, defaultBranchId is used.
    val branchId = selectedBranch?.branchId?.toLong() ?: defaultBranchId

    val user = userState.value

    // The service is rebuilt only when the user object changes. A null user gets an empty group
    // list.
    val permissions = remember(user) {
        PermissionService(user?.groups?.map { it.groupName } ?: emptyList())
    }

    // This is true only when all three checks pass. For example, a user who has the permission and
    // branch 32 in their branches, but whose selection resolves to 31, gets false.
    val showFranchiseCreditButton = remember(user, permissions, branchId) {

        val hasPermission =
            permissions.hasPermission("SHOW_FRANCHISE_CREDIT_BUTTON")

        val hasFranchiseBranch = user?.branches?.any { it.branchId == 32 } == true

        hasPermission && hasFranchiseBranch && branchId == 32L
    }

    // isManager is true only when loadingState holds true, so null and false both pass false. The
    // five lambdas capture the branchId computed in this composition.
    QuickLinksLazyRow(

        { salesActions.handleLoad(branchId, LoadType.DEPOSIT) },
        { salesActions.handleLoad(branchId, LoadType.REMITTANCE) },
        { salesActions.handleLoad(branchId, LoadType.EXPENSE) },
        { salesActions.handleLoad(branchId, LoadType.VOID_TRANSACTION) },
        { salesActions.handleLoad(branchId, LoadType.SALES_RETURN) },
        isManager = loadingState.value == true,
        isFranCreditShow = showFranchiseCreditButton

    )

    Spacer(modifier = Modifier.height(32.dp))
}
