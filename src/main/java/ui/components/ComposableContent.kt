/*
 * Provides two Compose building blocks: a scrollable alert-dialog body that turns web addresses in
 * its message into tappable links, and a canvas that sizes itself to fit an image inside its
 * parent's constraints. The dialog body picks its button layout from the dialog type and the
 * callbacks it is given, and sends link taps to a LinkClickAction bound to the platform URI
 * handler. The canvas computes a fit scale and writes it into a shared MutableState. It passes
 * that same state, along with the stroke and path holders, to a DrawGestureHandler, so the caller
 * and the gesture code share one scale value.
 */
package ui.components

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.UserDto
import app.theme.AppColors
import ui.actions.DrawerContextAction
import ui.actions.LinkClickAction
import ui.canvas.BitmapDrawAction
import ui.dialog.DialogType
import ui.drawing.DrawGestureHandler
import ui.handlers.DrawerStateAction
import ui.home.DrawerCloseAction
import ui.home.DrawerNavigateAction
import ui.home.HomeDrawerSlots
import ui.image.AnimatedImage
import ui.image.AnimatedImageLoader
import ui.viewmodel.HomeViewModel

// Dialog body: animated icon, title, message with tappable links and one or two buttons.
@Composable
fun ColumnScope.CommonAlertDialogContent(
    scrollState: ScrollState,
    dialogType: DialogType,
    imageLoader: AnimatedImageLoader,
    dismissText: String?,
    onConfirm: (() -> Unit)?,
    onDismiss: (() -> Unit)?,
    confirmText: String,
    onClose: () -> Unit,
    message: String,
) {
    // Vertical scrolling keeps a long message reachable when the dialog is shorter than its
    // content, and the caller owns scrollState, so it holds the scroll position.
    Column(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AnimatedImage(dialogType.iconRes, imageLoader, Modifier.size(80.dp))
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = dialogType.title,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(8.dp))
        val uriHandler = LocalUriHandler.current
        // Every http(s) link in the message is underlined and tagged with a "URL" annotation
        val annotatedMessage = buildAnnotatedString {
            // lastIndex marks the first character not yet copied into the builder, so the plain
            // text between links is appended exactly once.
            var lastIndex = 0
            Regex("(https?://[^\\s]+)").findAll(message).forEach { match ->
                append(message.substring(lastIndex, match.range.first))
                // The annotation is opened before the styled append and closed by pop afterwards,
                // so the URL tag spans exactly the link characters that the click action looks up.
                pushStringAnnotation(tag = "URL", annotation = match.value)
                withStyle(
                    SpanStyle(
                        color = Color(0xFF1A73E8),
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline,
                    )
                ) {
                    append(match.value)
                }
                pop()
                // IntRange.last is inclusive, hence the +1 to resume just after the link.
                lastIndex = match.range.last + 1
            }
            // This is skipped when the message is empty or ends with a link, since nothing remains
            // to copy.
            if (lastIndex < message.length) {
                append(message.substring(lastIndex))
            }
        }
        ClickableText(
            text = annotatedMessage,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = AppColors.MessageText,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            ),
            onClick = remember(annotatedMessage, uriHandler) { LinkClickAction(3, annotatedMessage, uriHandler) },
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Two buttons appear only for a confirmation dialog that has a dismiss label and both
        // callbacks; if any of these is missing, the single-button branch is used even for
        // CONFIRMATION.
        if (dialogType == DialogType.CONFIRMATION && dismissText != null && onConfirm != null && onDismiss != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Equal weights split the row evenly between the two buttons, after the 16 dp gap
                // between them.
                AppButton(
                    text = dismissText,
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    containerColor = Color.Black,
                )
                Spacer(modifier = Modifier.width(16.dp))
                AppButton(
                    text = confirmText,
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    containerColor = Color.Black,
                )
            }
        } else {
            // The lone button shows confirmText but calls onClose rather than onConfirm, and it
            // takes 60 percent of the width.
            AppButton(
                text = confirmText,
                onClick = onClose,
                modifier = Modifier.fillMaxWidth(0.6f),
                containerColor = Color.Black,
            )
        }
    }
}

// Drawing surface scaled to fit the available space while keeping the image's aspect ratio.
@Composable
fun BoxWithConstraintsScope.DrawingCanvas(
    density: Density,
    bitmap: ImageBitmap,
    imageSize: MutableState<IntSize>,
    scale: MutableState<Float>,
    strokeColor: MutableState<Color>,
    strokeWidth: MutableState<Float>,
    paths: SnapshotStateList<*>,
    undonePaths: SnapshotStateList<*>,
    currentPath: MutableState<*>,
) {
    val maxWidthPx = with(density) { maxWidth.toPx() }
    val maxHeightPx = with(density) { maxHeight.toPx() }
    // Taking the smaller ratio keeps the whole image inside both bounds. For example, bounds of
    // 1000x800 px and an image of 2000x1000 give ratios 0.5 and 0.8, so the scale is 0.5 and the
    // canvas is 1000x500 px. The value is written during composition into state that the gesture
    // handler also holds.
    scale.value = min(maxWidthPx / imageSize.value.width, maxHeightPx / imageSize.value.height)
    // The pixel sizes are converted back to dp because Modifier.size takes dp.
    val canvasWidth = with(density) { (scale.value * imageSize.value.width).toDp() }
    val canvasHeight = with(density) { (scale.value * imageSize.value.height).toDp() }
    Canvas(
        modifier = Modifier
            .size(canvasWidth, canvasHeight)
            .pointerInput(
                scale.value,
                imageSize.value,
                strokeColor.value,
                strokeWidth.value,
                block = remember { DrawGestureHandler(scale, strokeColor, strokeWidth, paths, undonePaths, currentPath) },
            ),
        onDraw = remember(bitmap) { BitmapDrawAction(bitmap, 22) },
    )
}
