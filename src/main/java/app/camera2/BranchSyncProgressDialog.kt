/*
 * Draws a full-screen overlay with a centered white card showing branch sync progress, but only
 * while isVisible is true. When it is false, nothing is composed and the overlay disappears.
 */
package app.camera2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.data.dto.BranchSyncProgress
import coroutines.ContentLambda

/**
 * Dialog to show branch sync progress
 */
@Composable
fun BranchSyncProgressDialog(
    progress: BranchSyncProgress,
    isVisible: Boolean
) {
    if (isVisible) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.7f)),
            contentAlignment = Alignment.Center
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth(0.85f)
                    .padding(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // The card body comes from a ContentLambda built from progress and the value 3,
                // which is invoked at once with three null arguments.
                ContentLambda(progress, 3)(null, null, null)
            }
        }
    }
}
