@file:JvmName("SyncProgressDialogSource")

package app.camera2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import ixnozo.worknestbarista.data.dto.SyncProgress

/**
 * The name the Kotlin screens call (home, checklist item detail): it runs the compiled
 * SyncProgressDialogKt.SyncProgressDialog in this composition.
 */
@Composable
fun SyncProgressDialog(progress: SyncProgress) {
    SyncProgressDialogKt.SyncProgressDialog(progress, currentComposer, 0)
}
