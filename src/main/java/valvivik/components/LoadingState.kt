/*
 * Shows one indeterminate circular spinner centred in all the space its parent allows, and takes
 * no inputs.
 */
package valvivik.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun LoadingState(){
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        // align(Center) overrides the Box's TopStart default, so the spinner is centred rather
        // than in the corner.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
