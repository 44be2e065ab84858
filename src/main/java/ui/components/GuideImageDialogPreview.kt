/*
 * A composable lambda that shows the camera guide-image dialog open with two images; once closed,
 * the dialog stays hidden while the remembered state lasts.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.camera2.GuideImageDialog as showGuideImageDialog

/**
 * showDialog starts true and is remembered, so the dismiss callback that sets it false keeps the
 * dialog closed across recompositions. The third argument is an empty callback.
 */
val guideImageDialogPreview: @Composable () -> Unit = {
    var showDialog by remember { mutableStateOf(true) }
    showGuideImageDialog(
        showDialog, { showDialog = false }, {
        },
        4, listOf(
            "https://media.example/guide-images/task-31/1768448191475-Screenshot_2025-07-28_121039.png",
            "https://media.example/guide-images/task-31/1768448191475-Screenshot_2025-07-28_121039.png"
        )
    )
}
