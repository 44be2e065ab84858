/*
 * Saves the bitmap held in shared state and reports the outcome. It raises the saving flag, stops
 * with a message when there is no bitmap, and otherwise writes the bitmap and passes the resulting
 * Uri and editedName to onSaved.
 */
package app.drawing

import android.widget.Toast

internal class SaveImageSuspend(
    private val isSaving: androidx.compose.runtime.MutableState<Boolean>,
    private val bitmapState: androidx.compose.runtime.MutableState<android.graphics.Bitmap?>,
    private val appContext: android.content.Context,
    private val onSaved: (android.net.Uri, String) -> Unit,
    private val editedName: String,
    private val errorMessageState: androidx.compose.runtime.MutableState<String>
) {
    suspend fun saveImage() {
        isSaving.value = true
        val bmp = bitmapState.value
        // A null bitmap ends the call here with the flag cleared, so onSaved is never reached.
        if (bmp == null) {
            errorMessageState.value = "No image to save."
            Toast.makeText(appContext, errorMessageState.value, Toast.LENGTH_SHORT).show()
            isSaving.value = false
            return
        }
        try {
            // saveBitmap(context, bitmap, baseName) -> Uri
            val saved = saveBitmap(appContext, bmp, "edited_photo")
            onSaved(saved, editedName)
        } catch (e: Exception) {
            Toast.makeText(appContext, "Error saving image: ${e.message}", Toast.LENGTH_SHORT).show()
            errorMessageState.value = "Could not save image: ${e.message}"
            isSaving.value = false
        }
    }
}
