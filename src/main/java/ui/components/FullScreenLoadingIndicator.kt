package ui.components

import androidx.compose.runtime.Composable
import valvivik.components.LoadingState

/** A spinner centred over the whole content area while a screen loads: valvivik's LoadingState. */
@Composable
fun FullScreenLoadingIndicator() = LoadingState()
