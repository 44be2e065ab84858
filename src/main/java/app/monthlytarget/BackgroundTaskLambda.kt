/*
 * Implements one suspend function object whose behaviour is chosen by caseIndex, with four untyped
 * arguments cast to whatever each case expects. Case 0 turns a monthly-target result state into a
 * flag or an error message, then sets the view model state to IdleState. Case 1 and the fallback
 * launch photo work when both LiveData values are present, then remove the drawing-screen results.
 * Case 2 applies a scanned QR value to a matching checklist item, and case 3 starts menu loading
 * once a role exists. Callers must pass arguments in the order each case casts them, or a
 * ClassCastException is thrown.
 */
package app.monthlytarget

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.p0_2
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.camera2.ScreenLoadCoroutine
import app.checklist.LocalQueryFunction
import app.checklist2.QrScanResult
import app.checklist2.SharedScanViewModel
import app.flow.MainMenuViewModel
import app.sync.ErrorState
import app.sync.IdleState
import app.sync.SuccessState
import lantalio.ChecklistViewModel
import checklistphoto.ChecklistPhotoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import taskphoto.TaskPhotoViewModel
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Coroutine blocks run as screen side effects; [caseIndex] selects which one runs.
 */
class BackgroundTaskLambda(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any caseIndex other than 0 to 3 falls to the else branch, so an unexpected index runs the
     * task-photo path and casts its arguments to that path's types.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val viewModel = arg1 as MonthlyTargetViewModel
                val uiState = viewModel.uiState
                // Only SuccessState and ErrorState are acted on; any other state, such as
                // IdleState, leaves everything unchanged.
                val state = (arg2 as State<*>).value
                if (state is SuccessState) {
                    (arg3 as MutableState<Boolean>).value = true
                    // The view model state goes back to IdleState only after the flag or message
                    // has been set.
                    uiState.value = IdleState
                }
                else {
                    if (state is ErrorState) {
                        (arg4 as MutableState<String?>).value = state.message
                        uiState.value = IdleState
                    }
                }
            }
            1 -> {
                val navController = arg4 as NavController
                // Either LiveData may be null or hold no value; the launch and the cleanup happen
                // only when both a photo URI and an item id are present.
                val photoUri = (arg1 as MutableLiveData<String>?)?.value
                val itemId = (arg2 as MutableLiveData<String>?)?.value
                if (photoUri != null && itemId != null) {
                    val uri = Uri.parse(photoUri)
                    val viewModel = arg3 as ChecklistPhotoViewModel
                    // The work is launched in the view model's scope rather than the scope passed
                    // to invoke, so it is not tied to this side effect's lifetime.
                    viewModel.viewModelScope.launch(block = p0_2(uri, viewModel, itemId, null, 15) as suspend CoroutineScope.() -> Unit)
                    // Drop the results handed back from the drawing screen
                    navController.currentBackStackEntry?.savedStateHandle?.remove<String>("edited_photo_uri")
                    navController.currentBackStackEntry?.savedStateHandle?.remove<String>("item_id_from_drawing")
                }
            }
            2 -> {
                val scanResult = (arg1 as State<QrScanResult?>).value
                if (scanResult != null) {
                    val scanViewModel = arg2 as SharedScanViewModel
                    val items = arg3 as ArrayList<ChecklistItemDetailData>
                    val viewModel = arg4 as ChecklistViewModel
                    val itemId = scanResult.itemId
                    if (itemId != null) {
                        // Items are matched by taskInstanceId; indexOfFirst returns -1 when none
                        // matches, and then nothing is updated.
                        val itemIndex = items.indexOfFirst { it.taskInstanceId == itemId }
                        if (itemIndex != -1) {
                            // A null scanned value becomes an empty string before it is passed on.
                            val qrData = scanResult.scannedData ?: ""
                            viewModel.updateItem(itemId, LocalQueryFunction(qrData, 9))
                        }
                    }
                    // The result is cleared whenever one was present, even if it had no item id or
                    // matched no item, so the same result is not applied again.
                    scanViewModel.clearScanResult()
                }
            }
            3 -> {
                val userRole = arg1 as State<String?>
                // The role is logged before the null check, so a null role is logged too.
                Log.d("MainMenuScreen", "userRole changed: ".plus(userRole.value))
                val role = userRole.value
                if (role != null) {
                    val viewModel = arg2 as MainMenuViewModel
                    val home = arg3 as String
                    val user = arg4 as State<UserDto?>
                    Log.d("MainMenuScreen", "Loading menu items for role: ".plus(role))
                    val userValue = user.value
                    // The user value is read once here and may be null; it is passed on as it is.
                    viewModel.viewModelScope.launch(block = ScreenLoadCoroutine(viewModel, userValue, home, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            else -> {
                // Follows the same steps as case 1 but casts to TaskPhotoViewModel and passes a
                // different final number to p0_2.
                val navController = arg4 as NavController
                val photoUri = (arg1 as MutableLiveData<String>?)?.value
                val itemId = (arg2 as MutableLiveData<String>?)?.value
                if (photoUri != null && itemId != null) {
                    val uri = Uri.parse(photoUri)
                    val viewModel = arg3 as TaskPhotoViewModel
                    viewModel.viewModelScope.launch(block = p0_2(uri, viewModel, itemId, null, 24) as suspend CoroutineScope.() -> Unit)
                    // Drop the results handed back from the drawing screen
                    navController.currentBackStackEntry?.savedStateHandle?.remove<String>("edited_photo_uri")
                    navController.currentBackStackEntry?.savedStateHandle?.remove<String>("item_id_from_drawing")
                }
            }
        }
    }
}
