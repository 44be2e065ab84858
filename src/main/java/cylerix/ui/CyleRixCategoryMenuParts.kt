package cylerix.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.checklist2.ListViewModel
import app.ui.audit.TordaRaTopBar
import app.ui.sales2.userFlow
import ixnozo.worknestbarista.data.dto.CategoryDto
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.MenuItemData
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// The marshall category menu's states as CyleRixCategoryMenuScreen reads them.
val MainViewModel.menuList: StateFlow<List<CategoryDto>> get() = screenState
@Suppress("UNCHECKED_CAST")
val MainViewModel.themeState: StateFlow<CompanyTheme> get() = themeFlow as StateFlow<CompanyTheme>

/** The marshall audit's categories (MainViewModel.categoryNames, the names the category rows give icons to) for this layer. */
@Suppress("UNUSED_PARAMETER")
fun MainViewModel.initData(layerId: Int) {
    @Suppress("UNCHECKED_CAST")
    screenState.value = (categoryNames as List<String>).map { CategoryDto(it, 0.0) }
}

/** A category with tasks today may be scored: the save flag comes down and the chosen category is handed on. */
fun MainViewModel.fetchFromCyleRixInstanceOrders(formName: String, onNavigate: (String) -> Unit) {
    saveEnabledState.value = false
    val category = selectedItemState.value as String? ?: formName
    onNavigate(category)
}

/** Shows or hides the generation dialog. */
fun MainViewModel.dialog(visible: Boolean) {
    dialogVisibleState.value = visible
}

/**
 * The dialog's "Yes": generate-adhoc for the branch and layer, the branch sync, then today's tasks
 * of the category again. The screen passes its companyId (the route's branch) and branchId (the
 * route's layer), as the category rows hand them to TaskGenerationLambda.
 */
fun MainViewModel.generateTasks(companyId: Int, branchId: Int, categoryId: Any) {
    viewModelScope.launch { runTaskGeneration(companyId, branchId, categoryId.toString()) }
}

@Composable
fun composeCyleRixMenu(navigator: NavController) = TordaRaTopBar(navigator)

/**
 * The category menu's body as CyleRixCategoryMenuScreen names its values, over the compiled body
 * (the route's layer is the rows' layer, its branch their branch, its date their report date).
 */
@Composable
fun CyleRixCategoryMenuContent(companyId: Long, menuList: List<CategoryDto>, title: String, networkState: Any?, screenState: List<CategoryDto>,
                               navigator: NavController, branchId: Int, categoryId: String, categoryMenuViewModel: MainViewModel,
                               categoryName: String, isSyncing: Boolean, error: Any?, rawTitle: String) {
    val user = hiltViewModel<ListViewModel>().userFlow.collectAsState()
    @Suppress("UNCHECKED_CAST")
    CyleRixCategoryMenuContent(
        PaddingValues(top = 64.dp), companyId, title, user, rememberUpdatedState(menuList as List<MenuItemData>), categoryId, navigator,
        branchId, rawTitle, categoryMenuViewModel, categoryName, rememberUpdatedState(isSyncing), rememberUpdatedState(error as String?),
        rememberUpdatedState(networkState == true)
    )
}
