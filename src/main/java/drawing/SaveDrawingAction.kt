package drawing

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.drawing.SaveImageSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The drawing bar's save button: launches the save of the drawn bitmap in [scope]
 * (app/drawing/SaveImageSuspend does the work and reports through [onSaved]).
 */
@Suppress("UNCHECKED_CAST")
class SaveDrawingAction(
    private val scope: CoroutineScope,
    private val bitmapState: MutableState<*>,
    private val isSaving: MutableState<*>,
    private val context: Context,
    private val onSaved: Function2<*, *, *>,
    private val editedName: String,
    private val errorMessage: MutableState<*>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            SaveImageSuspend(
                isSaving as MutableState<Boolean>,
                bitmapState as MutableState<Bitmap?>,
                context,
                onSaved as (Uri, String) -> Unit,
                editedName,
                errorMessage as MutableState<String>
            ).saveImage()
        }
    }
}
