package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.sync.AppUtils
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import java.time.LocalDate

/**
 * The sales branches list's content (ComposeScreenLambda kind 0; its compiled form
 * BranchLazyListContent stays out): the spinner while loading, else the error, else one
 * SalesBranchStatusItem per branch, whose tap opens that branch's dashboard for the picked date
 * (CallbackDispatcher kind 0, as LazyItemRenderer kind 0 builds it).
 */
class BranchListContent(
    private val branches: List<*>,
    private val isLoading: State<*>,
    private val errorMessage: State<*>,
    private val navController: NavController,
    private val dateState: State<*>,
    private val themeState: State<*>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (isLoading.value == true) {
            scope.item { CircularProgressIndicator(modifier = Modifier.padding(32.dp)) }
        } else if (errorMessage.value != null) {
            scope.item { Text(errorMessage.value.toString(), color = Color.Red, modifier = Modifier.padding(16.dp)) }
        } else {
            scope.items(branches.size) { index ->
                val date = (dateState.value as LocalDate).format(AppUtils.ISO_DATE_FORMAT)
                SalesBranchStatusItem(themeState.value as CompanyTheme?, branches[index] as DisplayableSalesBranchStatus) { branchId ->
                    CallbackDispatcher(0, navController, date)(branchId)
                }
            }
        }
    }
}

/**
 * The sales branches search box's focus action (ComposeScreenLambda kind 0): kind 0 raises the
 * search-focus flag [focused], as the POS list's search box does (StateValueAction kind 9).
 */
class BranchSearchAction(
    private val first: State<*>,
    private val second: State<*>,
    private val focused: MutableState<*>,
    private val kind: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (focused as MutableState<Boolean>).value = true
    }
}
