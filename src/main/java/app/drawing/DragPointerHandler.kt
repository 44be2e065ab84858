/*
 * Feeds pointer drags into shared Compose state through detectDragGestures. Each time the
 * pointer-input block runs, it creates a fresh set of holders and gives the same ones to the
 * start, drag and end callbacks. Those callbacks work through these holders together with the
 * MutableState fields and point lists passed to the constructor.
 */
package app.drawing

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.camera2.CameraDialogContent
import gestures.DragStartLambda
import kotlin.jvm.internal.Ref
import ui.components.DialogCallbackLambda

/** Custom drawing using PointerInput (manual gesture detection) */
class DragPointerHandler(
    private val isPressed: MutableState<Boolean>,
    private val buttonOffset: MutableState<Offset>,
    private val pointerIsMoving: MutableState<Boolean>,
    private val brushPoints: SnapshotStateList<Offset>,
    private val drawingPath: SnapshotStateList<Offset>,
    private val didRepositionInWorkspace: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val dragStartActive = kotlin.jvm.internal.c0_2()
        val isDragCancelled = kotlin.jvm.internal.c0_2()
        // The start and last screen offsets are ObjectRefs rather than plain locals, so the
        // separate callback objects can read and write the same values.
        val startScreenOffset = Ref.ObjectRef<Offset>()
        val lastScreenOffset = Ref.ObjectRef<Offset>()
        detectDragGestures(
            onDragStart = DragStartLambda(startScreenOffset, dragStartActive, isDragCancelled, lastScreenOffset, isPressed, buttonOffset, pointerIsMoving),
            onDragEnd = CameraDialogContent(
                startScreenOffset, lastScreenOffset, brushPoints, drawingPath, 4
            ),
            onDrag = DialogCallbackLambda(dragStartActive, isDragCancelled, startScreenOffset, isPressed, didRepositionInWorkspace, lastScreenOffset, 1),
        )
    }
}
