/*
 * Renders one of six Compose screen bodies from a single class whose fields hold untyped captured
 * values. Each secondary constructor fixes the kind tag, 0 to 5, and stores its arguments into the
 * shared slots in an order specific to that kind. At composition, invoke switches on kind and
 * casts each slot back to the type that constructor accepted, so the cast in a branch must match
 * what the matching constructor put in that slot. Branches needing scaffold padding take it from
 * the invoke argument; callbacks and lazy contents are wrapped in remember so they keep their
 * identity across recompositions while their keys are unchanged.
 */
package app.ui.screens

import actions.ViewModelAction
import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.layout.j_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.login.viewmodel.LoginUiState
import app.login.viewmodel.LoadingState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import auth.LoginViewModel
import auth.LogoTapHandler
import callbacks.ViewModelCallback
import ui.components.PoweredByIxnozo as AppFooter
import components.AppTextField
import ui.components.AppTitle
import ui.components.BreadcrumbItem
import ui.components.breadcrumbNavigation as BreadcrumbNavigation
import ui.components.DialogCallbackLambda as LoginClickAction
import ui.components.PrimaryActionButton as PrimaryButton
import ui.components.SearchField
import drawing.DrawingAction
import drawing.SaveDrawingAction
import app.monthlytarget.StateValueAction
import statehandlers.StateChangeHandler as StringChangeHandler
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import app.flow.MainMenuViewModel
import app.analytics.FlowType
import model.UserFilter
import salestransactions.FilterChipGroup
import app.ui.sales2.SalesFilterViewModel
import branchstatus.SearchField as SearchBar
import userdetails.BooleanStateSetter
import statehandlers.StateChangeHandler
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.UserDto
import app.theme.AppTypography
import ui.userlist.UserStatusTabButtons as UserFilterSelector
import ui.userlist.UserListViewModel

/**
 * Composable content shared by several screens; [kind] selects which screen part is rendered
 * and how the captured values are read.
 */
@Suppress("UNCHECKED_CAST")
class ComposeScreenLambda private constructor(
    val kind: Int,
    val state0: Any?,
    val state1: Any?,
    val state2: Any?,
    val state3: Any?,
    val list4: Any?,
    val state5: Any?,
    val state6: Any?,
    val nav7: Any?,
    val state8: MutableState<*>,
    val state9: Any?,
) {

    /**
     * Kind 0, the searchable outlet list. state8 holds the search text and state9 is handed to the
     * search action. list4 and state2, state3, state5 and state6 feed the lazy list content,
     * together with the NavController in nav7.
     */
    constructor(
        state0: State<*>,
        state1: State<*>,
        state2: State<*>,
        state3: State<*>,
        list4: List<*>,
        state5: State<*>,
        state6: State<*>,
        nav7: NavController,
        state8: MutableState<*>,
        state9: MutableState<*>,
    ) : this(0, state0, state1, state2, state3, list4, state5, state6, nav7, state8, state9)

    /**
     * Kind 1, the sales filter panel. The view model sits in list4. The four option/selection
     * pairs occupy state0/state1, state2/state3, state5/state6 and nav7/state9, and state8 feeds
     * the Close action. The parameter order differs from the slot order, so the slot names, not
     * the positions, decide where each argument ends up.
     */
    constructor(
        list4: SalesFilterViewModel,
        state0: State<*>,
        state1: State<*>,
        state2: State<*>,
        state3: State<*>,
        state5: State<*>,
        state6: State<*>,
        nav7: State<*>,
        state9: State<*>,
        state8: MutableState<*>,
    ) : this(1, state0, state1, state2, state3, list4, state5, state6, nav7, state8, state9)

    /**
     * Kind 2, the login form. state3 is the logo callback and state5 the view model. state6 and
     * list4 are joined into the version text, and nav7 is the focus manager. state0, state1 and
     * state2 hold the theme, the NIC text and the UI state. state8 goes to the logo tap handler
     * and state9 to the login action.
     */
    constructor(
        state3: () -> Unit,
        state5: LoginViewModel,
        state6: String,
        list4: Int?,
        nav7: FocusManager,
        state0: State<*>,
        state8: MutableState<*>,
        state1: State<*>,
        state2: State<*>,
        state9: String,
    ) : this(2, state0, state1, state2, state3, list4, state5, state6, nav7, state8, state9)

    /**
     * Kind 3, the drawing toolbar. state0 and state6 are the snapshot lists, and state8 and state9
     * are mutable states; all four are shared by both DrawingActions. state9 is also the saving
     * state given to the save action. state1, state2, state3, state5, list4 and nav7 feed only
     * SaveDrawingAction.
     */
    constructor(
        state0: SnapshotStateList<*>,
        state1: CoroutineScope,
        state2: Context,
        state3: Function2<*, *, *>,
        state5: String,
        state6: SnapshotStateList<*>,
        state8: MutableState<*>,
        state9: MutableState<*>,
        list4: MutableState<*>,
        nav7: MutableState<*>,
    ) : this(3, state0, state1, state2, state3, list4, state5, state6, nav7, state8, state9)

    /**
     * Kind 4, the menu grid. state6 is the title and list4 an optional subtitle. state0 holds the
     * user, state2 the loading flag, state3 the error and state5 connectivity. nav7 fixes the grid
     * columns and state9 is the view model. state1 and state8 pass straight through to the grid
     * content.
     */
    constructor(
        state6: String,
        list4: String?,
        state0: State<*>,
        nav7: GridCells.Fixed,
        state1: State<*>,
        state9: MainMenuViewModel,
        state2: State<*>,
        state3: State<*>,
        state8: MutableState<*>,
        state5: State<*>,
    ) : this(4, state0, state1, state2, state3, list4, state5, state6, nav7, state8, state9)

    /**
     * Kind 5, the user list. list4, state2, state3 and nav7 build the lazy content. state8 holds
     * the search text, state5 the filter and state9 the flag the search action sets. state0 and
     * state1 hold loading and error, and state6 receives the error message.
     */
    constructor(
        list4: List<*>,
        state2: CoroutineScope,
        state3: UserListViewModel,
        nav7: NavController,
        state8: MutableState<*>,
        state9: MutableState<*>,
        state5: MutableState<*>,
        state0: State<*>,
        state1: State<*>,
        state6: MutableState<*>,
    ) : this(5, state0, state1, state2, state3, list4, state5, state6, nav7, state8, state9)

    /**
     * Only kinds 2, 4 and 5 read arg, casting it to PaddingValues, so those kinds must be invoked
     * with the scaffold's inner padding. Kinds 0, 1 and 3 ignore it. The else branch serves kind
     * 5, the only other tag the constructors produce.
     */
    @Composable
    operator fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // The cast is unchecked. Reading searchQuery.value below makes this branch
                // recompose whenever the text changes.
                val searchQuery = state8 as MutableState<String>
                Column(modifier = Modifier.padding(16.dp)) {
                    BreadcrumbNavigation(
                        listOf(BreadcrumbItem("Sales", false), BreadcrumbItem("Outlets", true))
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // With no keys, the handler built on the first composition is reused for as
                    // long as this call stays in the composition.
                    val onQueryChange = remember { StringChangeHandler(searchQuery, 3) }
                    // The search action is rebuilt only when the state0 or state1 objects change
                    // identity. A different state9 alone does not rebuild it.
                    val onSearch = remember(state0, state1) {
                        BranchSearchAction(state0 as State<*>, state1 as State<*>, state9 as MutableState<*>, 0)
                    }
                    SearchField(searchQuery.value, onQueryChange, onSearch)
                    // imePadding keeps the last rows of the list above the soft keyboard while
                    // typing a search.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .imePadding(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = remember(state2, state3, list4, state5, state6, nav7) {
                            // The remembered builder is keyed on every slot it reads, so the
                            // LazyColumn gets the same content object across recompositions until
                            // one of those values changes identity.
                            BranchListContent(
                                list4 as List<*>,
                                state2 as State<*>,
                                state3 as State<*>,
                                nav7 as NavController,
                                state5 as State<*>,
                                state6 as State<*>
                            )
                        }
                    )
                }
            }

            1 -> {
                // For this kind the list4 slot carries the view model, not a list.
                val viewModel = list4 as SalesFilterViewModel
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        text = "Filter Options",
                        fontWeight = FontWeight.Bold,
                        style = AppTypography.titleMedium
                    )
                    Column {
                        Text(
                            text = "Order Type",
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = Color.DarkGray,
                            style = AppTypography.labelSmall
                        )
                        // Each group gets the current option list and the selected set. Reading
                        // .value here recomposes the panel whenever either changes. Toggles go
                        // straight to the matching view model method, and the fourth argument is
                        // always null in this panel.
                        FilterChipGroup(
                            (state0 as State<List<String>>).value,
                            (state1 as State<Set<String>>).value,
                            viewModel::toggleOrderType,
                            null
                        )
                    }
                    Column {
                        Text(
                            text = "Payment Method",
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = Color.DarkGray,
                            style = AppTypography.labelSmall
                        )
                        FilterChipGroup(
                            (state2 as State<List<String>>).value,
                            (state3 as State<Set<String>>).value,
                            viewModel::togglePaymentMethod,
                            null
                        )
                    }
                    Column {
                        Text(
                            text = "Customer Type",
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = Color.DarkGray,
                            style = AppTypography.labelSmall
                        )
                        FilterChipGroup(
                            (state5 as State<List<String>>).value,
                            (state6 as State<Set<String>>).value,
                            viewModel::toggleCustomerType,
                            null
                        )
                    }
                    Column {
                        Text(
                            text = "Discount Type",
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = Color.DarkGray,
                            style = AppTypography.labelSmall
                        )
                        // The discount pair uses the nav7 and state9 slots because the kind 1
                        // constructor stored them there.
                        FilterChipGroup(
                            (nav7 as State<List<String>>).value,
                            (state9 as State<Set<String>>).value,
                            viewModel::toggleDiscountType,
                            null
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // The action is remembered without keys and cast to a plain click lambda,
                        // so it keeps the state8 seen on the first composition.
                        TextButton(onClick = remember { StateValueAction(state8, 7) as () -> Unit }) {
                            Text(text = "Close")
                        }
                    }
                }
            }

            2 -> {
                // This kind depends on the caller supplying PaddingValues as arg; any other type
                // makes this cast throw.
                val innerPadding = arg as PaddingValues
                val onLogoAction = state3 as () -> Unit
                val viewModel = state5 as LoginViewModel
                val focusManager = nav7 as FocusManager
                val companyTheme = state0 as State<CompanyTheme>
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 0.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Spacer(modifier = Modifier.height(32.dp))
                        // The tap handler is rebuilt only when the logo callback changes, and it
                        // receives state8.
                        val tapHandler = remember(onLogoAction) { LogoTapHandler(onLogoAction, state8) }
                        // The logo comes from the theme's resource id. Reading companyTheme.value
                        // here recomposes the image when the theme changes.
                        Image(
                            painter = painterResource(companyTheme.value.appLogo),
                            contentDescription = "App Logo",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 80.dp, bottom = 32.dp)
                                .pointerInput(Unit, tapHandler),
                            contentScale = ContentScale.FillWidth
                        )
                        // The change callback is tied to the view model and rebuilt only if a
                        // different view model arrives.
                        val onNicChange = remember(viewModel) { ViewModelCallback(viewModel, 19) }
                        AppTextField(
                            value = (state1 as State<String>).value,
                            onValueChange = onNicChange,
                            placeholder = "NIC No.",
                            leadingIcon = R.mipmap.user,
                            isPassword = false,
                            errorText = null
                        )
                        // The version is state6, a dot, then list4. For example, "2.4" with 7
                        // gives "2.4.7", and a null list4 is appended as the text null.
                        val version = (state6 as String) + "." + list4
                        // The button is disabled only while the UI state is a LoadingState. Every
                        // other state, error states included, enables it.
                        val isEnabled = (state2 as State<LoginUiState>).value !is LoadingState
                        // Because version is a key, a changed version string produces a new login
                        // action. state9 is read once, when the action is built.
                        val onLogin = remember(focusManager, viewModel, version) {
                            LoginClickAction(focusManager, viewModel, state9 as String, version, 3)
                        }
                        PrimaryButton(
                            text = "Login",
                            onClick = onLogin,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            enabled = isEnabled,
                            iconRes = R.mipmap.white_arrow,
                            containerColor = companyTheme.value.primaryButtonBgColor
                        )
                        // The Settings action is remembered per view model, so each recomposition
                        // reuses the same click lambda.
                        TextButton(
                            onClick = remember(viewModel) { ViewModelAction(viewModel, 20) },
                            modifier = Modifier.padding(top = 16.dp)
                        ) {
                            Text(text = "Settings")
                        }
                        Spacer(modifier = Modifier.height(32.dp))
                        AppFooter()
                    }
                }
            }

            3 -> {
                // Both lists are SnapshotStateList, so reading their contents in this branch
                // triggers recomposition when they change.
                val paths = state0 as SnapshotStateList<*>
                val removedPaths = state6 as SnapshotStateList<*>
                val savingState = state9 as MutableState<*>
                val firstAction = remember { DrawingAction(paths, removedPaths, state8, savingState, 0) }
                // The first two buttons stay disabled while paths is empty. Because isNotEmpty is
                // read during composition, adding the first path enables them.
                IconButton(onClick = firstAction, enabled = paths.isNotEmpty()) {
                    Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                }
                // This action takes the same arguments as the first and differs only in its final
                // tag.
                val secondAction = remember { DrawingAction(paths, removedPaths, state8, savingState, 1) }
                IconButton(onClick = secondAction, enabled = paths.isNotEmpty()) {
                    Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                }
                // The save action is keyed on state1, state2, state3 and state5 only. list4, nav7
                // and savingState are captured as they were when it was built.
                val saveAction = remember(state1, state2, state3, state5) {
                    SaveDrawingAction(
                        state1 as CoroutineScope,
                        list4 as MutableState<*>,
                        savingState,
                        state2 as Context,
                        state3 as Function2<*, *, *>,
                        state5 as String,
                        nav7 as MutableState<*>
                    )
                }
                // The save button sets no enabled flag, so it stays clickable even when paths is
                // empty.
                IconButton(onClick = saveAction) {
                    Icon(imageVector = Icons.Default.Check, contentDescription = null)
                }
            }

            4 -> {
                val innerPadding = arg as PaddingValues
                // These casts match the kind 4 constructor. Each .value read below subscribes the
                // screen to that state.
                val user = state0 as State<UserDto?>
                val isLoading = state2 as State<Boolean>
                val errorMessage = state3 as State<String?>
                val hasInternet = state5 as State<Boolean>

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A null user also takes this branch, because a null appFlow is not
                        // USER_FLOW. The subtitle in list4 is shown only when the flow is exactly
                        // USER_FLOW.
                        if (user.value?.appFlow != FlowType.USER_FLOW) {
                            AppTitle(state6 as String, null)
                        } else {
                            AppTitle(state6 as String, list4 as String?)
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Loading wins over an error, and an error wins over the grid. So an error
                        // message appears only once loading is false.
                        if (isLoading.value) {
                            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                        } else if (errorMessage.value != null) {
                            Text(
                                text = errorMessage.value ?: "An unknown error occurred",
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.Red,
                                textAlign = TextAlign.Center
                            )
                        } else {
                            // nav7 was stored as GridCells.Fixed by the kind 4 constructor, which
                            // is the only one that puts a grid column spec there.
                            LazyVerticalGrid(
                                columns = nav7 as GridCells.Fixed,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = 8.dp, bottom = 16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp), // Vertical space between rows
                                horizontalArrangement = Arrangement.spacedBy(16.dp), // Horizontal space between columns
                                content = remember(state1, state0, state9) {
                                    // j_2 is passed state1, the view model, the user state, state8
                                    // and the tag 14. Its result is cast to grid content, and it
                                    // is rebuilt only when state1, state0 or state9 change
                                    // identity; state8 is not a key.
                                    j_2(state1, state9 as MainMenuViewModel, state0, state8, 14) as (LazyGridScope) -> Unit
                                }
                            )
                        }
                    }
                }

                // The banner is emitted after the column and uses the same inner padding, aligned
                // to the bottom. The log line runs again on every recomposition while offline.
                if (hasInternet.value.not()) {
                    Log.d("Menu Screen", "No Internet Connection")
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                            .background(Color.Transparent),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        Text(
                            text = "No Internet Connection",
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Red.copy(alpha = 0.8f))
                                .padding(vertical = 8.dp),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            else -> {
                // These casts match the kind 5 constructor's slot order.
                val innerPadding = arg as PaddingValues
                val searchQuery = state8 as MutableState<String>
                val userFilter = state5 as MutableState<UserFilter>
                val isLoading = state0 as State<Boolean>
                val errorMessage = state1 as State<String?>
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                    ) {
                        Spacer(modifier = Modifier.height(16.dp))
                        // Both change handlers are remembered without keys, so each keeps the
                        // state object it captured first.
                        val onQueryChange = remember { StateChangeHandler(searchQuery, 27) }
                        // The search action is a BooleanStateSetter over state9, cast to a plain
                        // lambda so SearchBar can take it as a click callback.
                        val onSearchAction = remember { BooleanStateSetter(state9 as MutableState<*>, 8) as () -> Unit }
                        SearchBar(searchQuery.value, onQueryChange, onSearchAction)
                        Spacer(modifier = Modifier.height(16.dp))
                        val onFilterChange = remember { StateChangeHandler(userFilter, 28) }
                        // The selector shows the current filter value and reports changes through
                        // onFilterChange into state5.
                        UserFilterSelector(userFilter.value, onFilterChange)
                        Spacer(modifier = Modifier.height(16.dp))
                        // While loading, a spinner replaces the list. On an error nothing is drawn
                        // below the filter row, and the message is instead copied into the
                        // caller's state6.
                        if (isLoading.value) {
                            CircularProgressIndicator()
                        } else if (errorMessage.value != null) {
                            (state6 as MutableState<String?>).value = errorMessage.value
                        } else {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(16.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                content = remember(list4, state2, state3, nav7) {
                                    // The tag 16 and the captured arguments are passed to j_2
                                    // unchanged, and its result is cast to list scope content.
                                    j_2(
                                        list4 as List<*>,
                                        state2 as CoroutineScope,
                                        state3 as UserListViewModel,
                                        nav7 as NavController,
                                        16
                                    ) as (LazyListScope) -> Unit
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
