/*
 * Gathers several unrelated no-argument actions into one class whose mode selects what invoke
 * does. The actions are: picking a branch or user group and clearing its form message, forwarding
 * a chosen user or string, capturing a photo to a cache file, gating navigation to the sync screen
 * behind a permission, launching a drawer coroutine, and resetting a selection. Each instance
 * carries three untyped references, whose expected types depend on the mode and are cast back
 * inside invoke. A mode paired with the wrong arguments fails with ClassCastException only when
 * invoke runs.
 */
package register

import android.content.Context
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.sync.PermissionService as PermissionManager
import app.home.DrawerCoroutine as LaunchedBlock
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.UserGroupDto
import userdetails.UserManagementViewModel as UserFormViewModel

/** Click and selection callbacks; [mode] picks the action run on [invoke]. */
@Suppress("UNCHECKED_CAST")
class ScreenActionLambda : Function0<Any?> {
    /**
     * Handled values are 0, 6, 7, 8, 10, 11, 12 and 13; every other value falls to the user-group
     * branch.
     */
    val mode: Int
    val third: Any?
    val first: Any?
    val second: Any?

    constructor(visible: MutableState<Boolean>, selection: MutableState<*>, text: MutableState<String>) {
        // This constructor always yields mode 12 and stores visible in third, selection in first
        // and text in second, which is exactly where mode 12 reads them.
        this.mode = 12
        this.third = visible
        this.first = selection
        this.second = text
    }

    /**
     * The caller must pair mode with the argument types that invoke casts for that mode.
     */
    constructor(first: Any?, second: Any?, third: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val `this_updateSelection` = first as RegisterViewModel
                val branch = second as BranchDto
                val expanded = third as MutableState<Boolean>
                // The new branch is stored first, then its pending message is cleared, and the
                // menu is closed last.
                `this_updateSelection`.selectedMutable.value = branch
                val pendingMutable = `this_updateSelection`.pendingMutable
                // The map is copied and written back as a new object rather than edited in place,
                // so the state holds a different value and can report a change. For example,
                // {branch=msg, name=x} becomes {name=x}; a missing "branch" key still causes a
                // write.
                val map = (pendingMutable.value as Map<String, String>).toMutableMap()
                map.remove("branch")
                pendingMutable.value = map
                expanded.value = false
                return Unit
            }
            6 -> {
                val onSelect = first as Function1<UserDto, Any?>
                val user = second as UserDto
                val expanded = third as MutableState<Boolean>
                // The callback runs before the menu closes; if it throws, expanded stays true.
                onSelect(user)
                expanded.value = false
                return Unit
            }
            7 -> {
                val onSelect = first as Function1<String, Any?>
                val value = second as String
                val expanded = third as MutableState<Boolean>
                onSelect(value)
                expanded.value = false
                return Unit
            }
            8 -> {
                val context = first as Context
                val camera = second as ImageCapture
                val onResult = third as Function1<Any?, Any?>
                // Photos go to an images folder under the app cache; the mkdirs result is not
                // checked.
                val imagesDir = File(context.cacheDir, "images")
                if (!imagesDir.exists()) {
                    imagesDir.mkdirs()
                }
                // The default locale formats the stamp to the second, so two captures within the
                // same second target the same file name.
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(System.currentTimeMillis())
                val photoFile = File(imagesDir, "JPEG_" + timestamp + "_.jpg")
                val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared for the app; getUriForFile throws IllegalArgumentException for a file
                // outside its configured paths. The URI is built before capture starts.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", photoFile)
                // Capture results are delivered on the main thread through the main executor, to a
                // callback built with onResult and the URI.
                camera.takePicture(outputOptions, ContextCompat.getMainExecutor(context), h3.a_2(1, onResult, uri))
                return Unit
            }
            10 -> {
                val permissionManager = first as PermissionManager
                val navController = second as NavController
                val context = third as Context
                // Navigation happens only with the "MANUAL_SYNC" permission; otherwise a short
                // toast shows the permission-denied message.
                if (permissionManager.hasPermission("MANUAL_SYNC")) {
                    navController.navigate("sync_status_screen")
                } else {
                    Toast.makeText(context, context.getString(R.string.permission_denied_message), Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            11 -> {
                val scope = first as CoroutineScope
                val drawerState = second as DrawerState
                val flag = third as MutableState<Boolean>
                // launch returns immediately, so the flag below is set without waiting for the
                // coroutine.
                scope.launch(block = LaunchedBlock(drawerState, null, 7) as suspend CoroutineScope.() -> Unit)
                // The flag is written only when false, so no state write happens if it is already
                // set.
                if (!flag.value) {
                    flag.value = true
                }
                return Unit
            }
            12 -> {
                val visible = third as MutableState<Boolean>
                val selection = first as MutableState<Any?>
                val text = second as MutableState<String>
                // All three states are reset together: the element is hidden, the selection is
                // cleared to null and the text is emptied.
                visible.value = false
                selection.value = null
                text.value = ""
                return Unit
            }
            13 -> {
                val viewModel = first as UserFormViewModel
                val branch = second as BranchDto
                val expanded = third as MutableState<Boolean>
                // Does the same as mode 0, but against the user form's selectedBranch and
                // fieldErrors.
                viewModel.selectedBranch.value = branch
                val fieldErrors = viewModel.fieldErrors
                val map = fieldErrors.value.toMutableMap()
                map.remove("branch")
                fieldErrors.value = map
                expanded.value = false
                return Unit
            }
            else -> {
                // Catches every mode not matched above (for example 1–5, 9, or anything above 13)
                // and expects a user group; it clears the "userGroup" message through a fresh copy
                // of the map.
                val viewModel = first as UserFormViewModel
                val userGroup = second as UserGroupDto
                val expanded = third as MutableState<Boolean>
                viewModel.selectedUserGroup.value = userGroup
                val fieldErrors = viewModel.fieldErrors
                val map = fieldErrors.value.toMutableMap()
                map.remove("userGroup")
                fieldErrors.value = map
                expanded.value = false
                return Unit
            }
        }
    }
}
