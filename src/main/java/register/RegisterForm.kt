package register

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.sync.ErrorState2
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ui.components.AppStyledTextField
import ui.components.PrimaryActionButton
import ui.components.TopBar

/**
 * The register screen's top bar (compiled form: register/ScreenContentLambda case 0): the app bar
 * whose navigation action goes back; the info action is shown when the screen has a back button.
 */
@Composable
fun RegisterTopBar(navigator: NavHostController, onBack: () -> Unit, showBackButton: Boolean) {
    TopBar(onAction = { navigator.navigateUp() }, title = "", onActions = onBack, showInfo = showBackButton)
}

/**
 * The register form, in the order of the compiled screen's items: the outlet dropdown, first and
 * last name, NIC and contact number, the gender dropdown, the date of birth (its picker opens
 * through [onPickDate]) and the request button, which asks for confirmation ([onRegister]).
 * Each field shows the error the view model's validation keeps under its key.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterForm(
    padding: PaddingValues,
    viewModel: RegisterViewModel,
    companyTheme: CompanyTheme,
    screenState: Any?,
    firstName: String,
    lastName: String,
    nic: String,
    contactNo: String,
    gender: String,
    genders: List<String>,
    password: String,
    email: String,
    cafe: BranchDto?,
    appointment: String,
    isEditable: Boolean,
    onEditableChange: (Boolean) -> Unit,
    isConfirmSent: Boolean,
    onConfirmSentChange: (Boolean) -> Unit,
    onPickDate: () -> Unit,
    onRegister: () -> Unit,
) {
    val branches = viewModel.optionsFlow.collectAsState()
    val errors by viewModel.pendingFlow.collectAsState()
    val fieldErrors = errors as Map<*, *>
    val branchExpanded = remember { mutableStateOf(false) }
    val genderExpanded = remember { mutableStateOf(false) }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            ExposedDropdownMenuBox(branchExpanded.value, { branchExpanded.value = it }, Modifier.fillMaxWidth()) {
                AppStyledTextField(
                    cafe?.branchName ?: "", {}, "Outlet", Modifier.menuAnchor(), R.mipmap.outlet,
                    isError = fieldErrors.containsKey("branch"), readOnly = true,
                    supportingText = fieldErrors["branch"] as String?,
                )
                // The menu's items: DropdownContentLambda kind 0 (each branch, picked through onBranchSelected).
                ExposedDropdownMenu(branchExpanded.value, { branchExpanded.value = false }, content = DropdownContentLambda(branches, viewModel, branchExpanded, 0) as @Composable ColumnScope.() -> Unit)
            }
        }
        item { RegisterTextField(firstName, viewModel::onFirstNameChanged, "First Name", R.mipmap.user, fieldErrors, "firstName") }
        item { RegisterTextField(lastName, viewModel::onLastNameChanged, "Last Name", R.mipmap.user, fieldErrors, "lastName") }
        item { RegisterTextField(nic, viewModel::onNicChanged, "NIC No.", R.mipmap.user, fieldErrors, "nic") }
        item { RegisterTextField(contactNo, viewModel::onContactNoChanged, "Contact No.", R.mipmap.call, fieldErrors, "contactNo") }
        item {
            ExposedDropdownMenuBox(genderExpanded.value, { genderExpanded.value = it }, Modifier.fillMaxWidth()) {
                AppStyledTextField(
                    gender, {}, "Gender", Modifier.menuAnchor(), R.mipmap.gender,
                    isError = fieldErrors.containsKey("gender"), readOnly = true,
                    supportingText = fieldErrors["gender"] as String?,
                )
                // DropdownContentLambda kind 1: each gender, picked through onOptionSelected.
                ExposedDropdownMenu(genderExpanded.value, { genderExpanded.value = false }, content = DropdownContentLambda(genders, viewModel, genderExpanded, 1) as @Composable ColumnScope.() -> Unit)
            }
        }
        item {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                AppStyledTextField(
                    appointment, {}, "Date of Birth", Modifier.fillMaxWidth(), R.mipmap.dob,
                    isError = fieldErrors.containsKey("dob"), readOnly = true,
                    supportingText = fieldErrors["dob"] as String?,
                )
                // The read-only field takes no taps: a transparent box over it opens the picker.
                Box(modifier = Modifier.matchParentSize().background(Color.Transparent).clickable(onClick = onPickDate))
            }
        }
        item {
            PrimaryActionButton(
                text = "REQUEST REGISTRATION",
                onClick = onRegister,
                modifier = Modifier.fillMaxWidth(),
                enabled = screenState !is ErrorState2,
                containerColor = companyTheme.primaryButtonBgColor,
            )
        }
    }
}

/** One text field of the form, flagged with the error kept under [key]. */
@Composable
private fun RegisterTextField(value: String, onValueChange: (String) -> Unit, label: String, icon: Int, errors: Map<*, *>, key: String) {
    AppStyledTextField(
        value, onValueChange, label, Modifier.fillMaxWidth(), icon,
        isError = errors.containsKey(key), supportingText = errors[key] as String?,
    )
}
