/*
 * Shows a registration form over a themed full-screen background. Each field value comes from a
 * view-model state flow and is passed, with change callbacks, into RegisterForm. Remembered local
 * flags control overlays drawn after the scaffold: a date picker, a confirmation dialog, a dimmed
 * loading layer and an error dialog. Tapping Register opens the confirmation dialog, and its
 * confirm button hands control to RegisterFormAction. The view model's screen state then either
 * calls onNavigate or fills errorMessage, and closing that error asks the view model to reset its
 * screen state.
 */
package register

import android.app.DatePickerDialog
import android.provider.Settings
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.MessageType
import app.sync.ErrorState
import app.sync.LoadingState
import app.sync.SuccessState
import androidx.navigation.NavHostController as Navigator
import app.theme.AppColors.loadingIndicatorColor as ProgressIndicatorColor
import ui.components.CommonAlertDialog
import java.util.Calendar

@Composable
fun RegisterScreen(
    navigator: Navigator,
    viewModel: RegisterViewModel = hiltViewModel(),
    onNavigate: () -> Unit,
    showBackButton: Boolean,
    onBack: () -> Unit
) {
    // The theme supplies the drawable used as the full-screen background image below.
    val companyTheme by viewModel.companyThemeFlow.collectAsState()
    val firstName by viewModel.firstNameFlow.collectAsState()
    val lastName by viewModel.lastNameFlow.collectAsState()
    val nic by viewModel.contactNoFlow.collectAsState()
    val contactNo by viewModel.nicFlow.collectAsState()
    val gender by viewModel.genderFlow.collectAsState()
    val password by viewModel.passwordFlow.collectAsState()
    val email by viewModel.emailFlow.collectAsState()
    val cafe by viewModel.cafeFlow.collectAsState()
    // Held in remembered local state rather than the view model, so it survives recomposition but
    // not leaving composition.
    var isEditable by remember { mutableStateOf(false) }
    val screenState by viewModel.screenStateFlow.collectAsState()
    val context = LocalContext.current
    val appointment by viewModel.appointmentFlow.collectAsState()
    // The MutableState object is kept so RegisterFormAction can read and clear the dialog flag,
    // while the delegate below reads and writes the same state.
    val showConfirmState = remember { mutableStateOf(false) }
    var showConfirm by showConfirmState //confirmation dialog for submit
    var showDatePicker by remember { mutableStateOf(false) }
    var isConfirmSent by remember { mutableStateOf(false) }

    val genders = listOf("Male", "Female")
    // Read once for the screen's lifetime; "N/A" is used when the secure setting returns null.
    val deviceId = remember {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "N/A"
    }
    // A non-null value shows the error dialog at the end of this function.
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // Navigate on success, show the message on error
    LaunchedEffect(screenState) {
        // The effect restarts only when screenState changes by equality, so a new state equal to
        // the previous one does not run it again.
        when (val state = screenState) {
            is SuccessState -> onNavigate()
            is ErrorState -> errorMessage = state.message
            else -> Unit
        }
    }

    // Stacks the background image under the scaffold, whose transparent container colour lets the
    // image show through.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        Image(
            painter = painterResource(id = companyTheme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )

    Scaffold(
        topBar = {
            RegisterTopBar(
                navigator = navigator,
                onBack = onBack,
                showBackButton = showBackButton
            )
        },
        containerColor = Color.Transparent,


        ) { padding ->
        RegisterForm(
            padding = padding,
            viewModel = viewModel,
            companyTheme = companyTheme,
            screenState = screenState,
            firstName = firstName,
            lastName = lastName,
            nic = nic,
            contactNo = contactNo,
            gender = gender,
            genders = genders,
            password = password,
            email = email,
            cafe = cafe,
            appointment = appointment,
            isEditable = isEditable,
            onEditableChange = { isEditable = it },
            isConfirmSent = isConfirmSent,
            onConfirmSentChange = { isConfirmSent = it },
            onPickDate = { showDatePicker = true },
            onRegister = { showConfirm = true }
        )

            }
    }

    // Both the date callback and the dismiss listener clear this flag. The dialog is shown once
    // each time the flag turns true and dismissed when the block leaves composition.
    if (showDatePicker) {
        Log.d("RegisterScreen", "showDatePicker is true. Creating DatePickerDialog.")
        // Today's date becomes the picker's initial selection. Because the dialog is remembered,
        // the date is captured only when the flag turns true.
        val calendar = Calendar.getInstance()

        // Remembering the dialog keeps one instance while the flag stays true, so the
        // DisposableEffect keyed on it runs show() only once.
        val datePickerDialog = remember { DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                // Pass the selected values to the ViewModel
                viewModel.onDateSet(year, month, dayOfMonth)
                showDatePicker = false
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            setOnDismissListener {
                showDatePicker = false
            }
        } }
        // When the flag turns false, this block leaves composition and onDispose dismisses the
        // dialog, so it cannot outlive the flag.
        DisposableEffect(datePickerDialog) {
            datePickerDialog.show()
            onDispose { datePickerDialog.dismiss() }
        }
    }

    // Drawn after the scaffold so it sits on top, dimming the form with half-transparent black
    // while a request is in progress.
    if(screenState is LoadingState) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f)), // 👈 dim effect
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = ProgressIndicatorColor)
        }
    }

    // Both the plain dismiss and the "No" action only clear the flag, so nothing is sent unless
    // the confirm action runs.
    if(showConfirm) {

        CommonAlertDialog(
            onDismiss = {
                showConfirm = false

            },
            messageType = MessageType.CONFIRMATION,
            confirmText = "Yes",
            dismissText = "No",
            message = "Are you sure you want to request register?",

            onConFirm = {
                // Validates the form and sends the request only when no field has an error.
                RegisterFormAction(viewModel, deviceId, showConfirmState, 1).invoke()
            },
            onConfirmDismiss = {

                showConfirm = false
            }
        )
    }

    // Closing the error both hides this dialog and resets the view model's screen state.
    errorMessage?.let { message ->
        CommonAlertDialog(
            onDismiss = {
                errorMessage = null
                viewModel.resetScreenState()
            },
            messageType = MessageType.ERROR,
            message = message,
        )
    }

}
