/*
 * Renders the user-update form by collecting each view model flow into Compose state and passing
 * it to ScreenContent, together with locally remembered dropdown and dialog flags and the lambdas
 * that set them. ScreenContent sits in a transparent Scaffold over a themed background image.
 * Pressing update only opens a confirmation dialog, and confirming calls updateUser. Each new
 * registerResponse goes to StateEffectCollector with callbacks that navigate on success or store
 * an error message, which opens an error dialog.
 */
package userdetails

import register.StateEffectCollector
import register.DateSetListener
import register.DatePickerDismissListener
import android.app.DatePickerDialog
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.Image
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.material3.Scaffold
import app.sync.ErrorState2
import ui.components.CommonAlertDialog
import app.analytics.MessageType
import app.theme.AppColors
import java.util.Calendar

@Composable
fun UserDetailsScreen(
    navigator: NavController,
    viewModel: UserManagementViewModel = hiltViewModel(),
    onNavigate: () -> Unit,
    onBack: () -> Unit,
) {
    // Each collectAsState call recomposes the screen whenever its flow emits a new value.
    val themes by viewModel.companyTheme.collectAsState()
    val updateDevices by viewModel.updateDevices.collectAsState()
    val email by viewModel.email.collectAsState()
    val firstName by viewModel.firstName.collectAsState()
    val lastName by viewModel.lastName.collectAsState()
    val contactNo by viewModel.contactNo.collectAsState()
    val nic by viewModel.nic.collectAsState()
    val selectedGender by viewModel.selectedGender.collectAsState()
    val dob by viewModel.dob.collectAsState()
    val userData by viewModel.userData.collectAsState()
    val displayDob by viewModel.displayDob.collectAsState()
    // These flags are held by remember, so they reset when the screen leaves composition.
    var isDistrictExpanded by remember { mutableStateOf(false) }
    val selectedDistrict by viewModel.selectedDistrict.collectAsState()
    val selectedStatus by viewModel.selectedStatus.collectAsState()
    val updateResponse by viewModel.updateResponse.collectAsState()
    var isDeviceExpanded by remember { mutableStateOf(false) }
    val registerResponse by viewModel.registerResponse.collectAsState()
    val context = LocalContext.current
    val validationErrors by viewModel.validationErrors.collectAsState()
    var showEditProfileDialog by remember { mutableStateOf(false) }
    // The State object itself is kept so the date listeners can be given it and clear it; the
    // delegated variable below reads and writes the same state.
    val showDatePickerState = remember { mutableStateOf(false) }
    var showDatePicker by showDatePickerState
    var isGenderExpanded by remember { mutableStateOf(false) }

    val gederList = listOf("Male", "Female")
    var isStatusExpanded by remember { mutableStateOf(false) }
    val statusList = listOf("Active", "Inactive")

    // Non-null while an update error is to be shown; set by onError and cleared when the error
    // dialog is dismissed.
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // Reacts to each new result of the update request
    LaunchedEffect(registerResponse) {
        StateEffectCollector(
            onSuccess = onNavigate,
            state = registerResponse,
            onError = { errorMessage = it }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so the transparent Scaffold above shows the themed image behind the form.
        Image(
            painter = painterResource(id = themes.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // ScreenContent takes its arguments by position, so their order must match its parameters;
        // the lambdas are how the content writes the local flags back.
        Scaffold(
            topBar = { UserUpdateTopBar(navigator, onBack) },
            containerColor = Color.Transparent
        ) { innerPadding ->
            ScreenContent(
                innerPadding,
                viewModel,
                themes,
                validationErrors,
                firstName,
                lastName,
                contactNo,
                email,
                nic,
                selectedGender,
                gederList,
                dob,
                showDatePicker,
                displayDob,
                selectedDistrict,
                statusList,
                selectedStatus,
                updateDevices,
                userData,
                updateResponse,
                registerResponse,
                { showDatePicker = it },
                isDistrictExpanded,
                { isDistrictExpanded = it },
                isDeviceExpanded,
                { isDeviceExpanded = it },
                isGenderExpanded,
                { isGenderExpanded = it },
                isStatusExpanded,
                { isStatusExpanded = it },
                onClickUpdateButton = { showEditProfileDialog = true }
            )
        }
    }

    // This block runs during composition. The dialog is shown once each time showDatePicker turns
    // true and dismissed when the block leaves composition; the flag is cleared through the
    // listener callbacks.
    if (showDatePicker) {
        Log.d("RegisterScreen", "showDatePicker is true. Creating DatePickerDialog.")
        // The dialog opens on today's date; the calendar is read again on each composition but is
        // used only when the effect starts.
        val calendar = Calendar.getInstance()
        // Keyed on viewModel, one listener is kept across recompositions while the view model
        // stays the same.
        val listener = remember(viewModel) { DateSetListener(viewModel, showDatePickerState, 1) }
        val dismissListener = remember { DatePickerDismissListener(showDatePickerState, 4) }
        // Keyed on Unit, the effect builds and shows the dialog once each time this block enters
        // composition, not on every recomposition.
        DisposableEffect(Unit) {
            val datePickerDialog = DatePickerDialog(
                context,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            datePickerDialog.setOnDismissListener(dismissListener)
            datePickerDialog.show()
            // Leaving composition, as when the flag turns false or the screen goes away, dismisses
            // the dialog so it does not outlive the screen.
            onDispose { datePickerDialog.dismiss() }
        }
    }

    // Declared after the Box, this half-transparent black overlay with a spinner covers the form
    // whenever registerResponse is an ErrorState2.
    if (registerResponse is ErrorState2) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = AppColors.loadingIndicatorColor)
        }
    }

    // Confirming closes the dialog before calling updateUser; No or an outside dismissal only
    // closes it.
    if (showEditProfileDialog)
        CommonAlertDialog(
            onDismiss = { showEditProfileDialog = false },
            type = MessageType.CONFIRMATION,
            title = "Are you sure you want to update user?",
            confirm = "Yes",
            onConfirm = {
                showEditProfileDialog = false
                viewModel.updateUser()
            },
            dismiss = "No",
            onCancel = {showEditProfileDialog = false}
        )

    // Dismissing clears the message and also calls resetState on the view model.
    if(errorMessage!=null) {
          CommonAlertDialog(
            onDismiss = {
                errorMessage = null
                viewModel.resetState()
            },
            type = MessageType.ERROR,
            title = errorMessage.toString()
        )
    }

}
