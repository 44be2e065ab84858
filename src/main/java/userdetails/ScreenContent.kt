package userdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sync.SealedState
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * The user update form below the top bar: a column over the scaffold's padding holding the lazy
 * list that ChecklistListBuilder fills (outlet, names, NIC, contact, date of birth, gender, user
 * group, device ID, status, the update button and the footer). The screen keeps the dropdowns'
 * and the date picker's flags as plain values with setters; the list's pieces take state objects,
 * so each pair is handed over as one.
 */
@Composable
fun ScreenContent(
    innerPadding: PaddingValues,
    viewModel: UserManagementViewModel,
    themes: CompanyTheme,
    validationErrors: Map<String, String>,
    firstName: String,
    lastName: String,
    contactNo: String,
    email: String,
    nic: String,
    selectedGender: String,
    genderList: List<String>,
    dob: String,
    showDatePicker: Boolean,
    displayDob: String,
    selectedDistrict: BranchDto?,
    statusList: List<String>,
    selectedStatus: String,
    updateDevices: List<String>,
    userData: UserDto?,
    updateResponse: SealedState,
    registerResponse: SealedState,
    onShowDatePicker: (Boolean) -> Unit,
    isDistrictExpanded: Boolean,
    onDistrictExpanded: (Boolean) -> Unit,
    isGroupExpanded: Boolean,
    onGroupExpanded: (Boolean) -> Unit,
    isGenderExpanded: Boolean,
    onGenderExpanded: (Boolean) -> Unit,
    isStatusExpanded: Boolean,
    onStatusExpanded: (Boolean) -> Unit,
    onClickUpdateButton: () -> Unit,
) {
    val branches = viewModel.branches.collectAsState()
    val group = viewModel.group.collectAsState()
    val groups = viewModel.groups.collectAsState()
    val list = ChecklistListBuilder(
        StateSetter(isDistrictExpanded, onDistrictExpanded),
        StateSetter(showDatePicker, onShowDatePicker),
        StateSetter(isGenderExpanded, onGenderExpanded),
        StateSetter(isGroupExpanded, onGroupExpanded),
        StateSetter(isStatusExpanded, onStatusExpanded),
        // The update button sets this to true to ask for the confirmation.
        StateSetter(false) { if (it) onClickUpdateButton() },
        rememberUpdatedState(selectedDistrict),
        rememberUpdatedState(validationErrors),
        branches,
        rememberUpdatedState(firstName),
        rememberUpdatedState(lastName),
        rememberUpdatedState(nic),
        rememberUpdatedState(contactNo),
        rememberUpdatedState(displayDob),
        rememberUpdatedState(selectedGender),
        group,
        groups,
        rememberUpdatedState(userData),
        rememberUpdatedState(updateDevices),
        rememberUpdatedState(selectedStatus),
        rememberUpdatedState(registerResponse),
        rememberUpdatedState(themes),
        genderList,
        statusList,
        viewModel
    )
    Column(
        modifier = Modifier.fillMaxSize().padding(innerPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(start = 32.dp, top = 16.dp, end = 32.dp).imePadding(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) { list(this) }
    }
}

/** A value and its setter as one state object. */
private class StateSetter<T>(private val current: T, private val onChange: (T) -> Unit) : MutableState<T> {
    override var value: T
        get() = current
        set(value) = onChange(value)

    override fun component1(): T = current

    override fun component2(): (T) -> Unit = onChange
}

/**
 * ChecklistListBuilder hands most of its items over as composable lambda instances; each is
 * invoked through ComposableLambda (a cast to a composable function type fails Kotlin's arity
 * check on it).
 */
internal fun LazyListScope.item(content: ComposableLambda) = item { content.invoke(this, currentComposer, 0) }
