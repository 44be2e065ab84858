/*
 * Holds composable slot lambdas (icons, labels, placeholders, previews and a loading box) as
 * top-level values, and maps an integer case to one of them through ComposableLambdaSwitch. A
 * caller builds a switch with a case number and later invokes it with a composer and change flags.
 * The switch then picks the matching lambda and runs it as a two-argument function with those
 * values. Cases with no mapping draw nothing and still return Unit.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ScreenRotation
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import kotlin.coroutines.CoroutineContext
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.UserDto
import app.camera2.CommentInputDialog
import app.camera2.SharedComposables.placeholderContent as captureButtonContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import common.appFontFamily

/**
 * The year arrows use the Material back and forward icons, and their content descriptions give
 * screen readers the direction.
 */
val previousYearIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBackIos, contentDescription = "Previous Year")
}

val nextYearIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowForwardIos, contentDescription = "Next Year")
}

val monthPickerTitle: @Composable () -> Unit = {
    Text("Select Month", fontWeight = FontWeight.Bold, fontFamily = appFontFamily)
}

val delegationReasonPlaceholder: @Composable () -> Unit = {
    Text("Explain why this task needs to be delegated...")
}

/**
 * This close icon, like the filter and user filter ones, uses ic_close_dialog with no size
 * modifier, so it takes the drawable's intrinsic size, unlike the 24.dp close icons further down.
 */
val delegationDialogCloseIcon: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_close_dialog), contentDescription = "Close")
}

val filterDialogCloseIcon: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_close_dialog), contentDescription = "Close")
}

/**
 * Previews the filter dialog with a fixed area list and a no-op selection callback. Passing
 * users[0] as the initial user needs users to hold at least one entry, or the index throws.
 * "Colombo" is the first listed area, so the preselected area is one of the choices.
 */
val filterDialogPreview: @Composable () -> Unit = {
    FilterDialog(
        { },
        users,
        listOf("Colombo", "Gampaha", "Kandy", "Galle"),
        { areaName: String, user: UserDto? ->

        },
        "Colombo",
        users[0]
    )
}

val fullScreenImageCloseIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        contentDescription = "Close Image Preview",
        modifier = Modifier.size(36.dp),
        tint = Color.White
    )
}

val searchFieldFilterIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_filter),
        contentDescription = "Filter",
        tint = Color.Black
    )
}

val searchFieldPlaceholder: @Composable () -> Unit = {
    Text("Search...", color = Color.Gray)
}

val searchFieldSearchIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_search),
        contentDescription = "Search",
        modifier = Modifier.padding(end = 8.dp),
        tint = Color.Black
    )
}

val userFilterDialogCloseIcon: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_close_dialog), contentDescription = "Close")
}

val commentLabel: @Composable () -> Unit = {
    Text("Comment")
}

val areaManagerLabel: @Composable () -> Unit = {
    Text("Area Manager")
}

/**
 * An empty slot: invoking it draws nothing, for places that take a slot but should show none.
 */
val noneFloatingTextFieldSlot: @Composable () -> Unit = {
}

val commentInputDialogCloseIcon: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ic_close_dialog),
        contentDescription = "Close Dialog",
        modifier = Modifier.size(24.dp)
    )
}

/**
 * showDialog is remembered so it keeps its value across recomposition. It starts true and becomes
 * false once the second argument's callback runs, and the next composition passes false to the
 * dialog. The third argument's callback does nothing.
 */
val commentInputDialogPreview: @Composable () -> Unit = {
    var showDialog by remember { mutableStateOf(true) }
    CommentInputDialog(
        showDialog, { showDialog = false }, {
        },
        "This is a test comment."
    )
}

val customCameraCloseIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color.White)
}

/**
 * captureButtonContent is called directly, with the card's content scope as receiver, the composer
 * active at this point and 0 as change flags.
 */
val customCameraCaptureButton: @Composable () -> Unit = {
    Card(
        shape = CircleShape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
        content = { captureButtonContent(this, currentComposer, 0) }
    )
}

val customVideoCameraCloseIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color.White)
}

val rotateScreenIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.ScreenRotation,
        contentDescription = "Rotate Screen",
        modifier = Modifier.size(24.dp),
        tint = Color.Black
    )
}

val fullScreenChartCloseIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        contentDescription = "Close",
        modifier = Modifier.size(24.dp),
        tint = Color.Black
    )
}

val fullScreenVideoCloseIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Close,
        contentDescription = "Close Video",
        modifier = Modifier.size(32.dp),
        tint = Color.White
    )
}

/**
 * The size comes from the dialog_close_button_size dimension resource, so it can differ per device
 * configuration, unlike the fixed 24.dp close icons.
 */
val guideImageDialogCloseIcon: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ic_close_dialog),
        contentDescription = "Close Dialog",
        modifier = Modifier.size(dimensionResource(R.dimen.dialog_close_button_size))
    )
}

/**
 * The background is transparent, so the 12.dp rounded shape draws nothing visible. The 100.dp box
 * only reserves space and centres the spinner.
 */
val loadingIndicatorBox: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .size(100.dp)
            .background(Color.Transparent, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = AppColors.Background, strokeWidth = 4.dp)
    }
}

val monthlyTargetDialogCloseIcon: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ic_close_dialog),
        contentDescription = "Close Dialog",
        modifier = Modifier.size(24.dp)
    )
}

val dailySalesTitle: @Composable () -> Unit = {
    Text("Daily Sales")
}

// Adds one to the running count for each coroutine context element.
val countContextElements: (Int, CoroutineContext.Element) -> Int = { count, _ -> count + 1 }

/**
 * The compiled slot holders (app/camera2's *Composables, ComposableSingletons, monthlytarget's
 * PreviewLambdas) build their slots as ComposableLambdaSwitch(case); each case draws one of the
 * slots above, with the composer and change flags handed in. Case 24 is guideImageDialogPreview,
 * which stays out with the guide image dialog (GuideImageDialogPreview.kt).
 */
class ComposableLambdaSwitch(private val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * The arguments are untyped to fit (Any?, Any?) -> Any?. composer must be a Composer and
     * changed an Int, or the casts throw ClassCastException. That only happens when the case maps
     * to a slot, because the casts are arguments of the safe call.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // For example, kind 26 picks monthPickerTitle and draws the bold title. Kind 24, kinds 0
        // to 8 and 10 to 13, and any negative value or value above 29 fall to else and yield null.
        val slot: Any? = when (kind) {
            9 -> searchFieldPlaceholder
            14 -> noneFloatingTextFieldSlot
            15 -> commentInputDialogCloseIcon
            16 -> commentInputDialogPreview
            17 -> customCameraCloseIcon
            18 -> customCameraCaptureButton
            19 -> customVideoCameraCloseIcon
            20 -> rotateScreenIcon
            21 -> fullScreenChartCloseIcon
            22 -> fullScreenVideoCloseIcon
            23 -> guideImageDialogCloseIcon
            25 -> loadingIndicatorBox
            26 -> monthPickerTitle
            27 -> previousYearIcon
            28 -> nextYearIcon
            29 -> monthlyTargetDialogCloseIcon
            else -> null
        }
        // The slot is cast to a function taking the composer and the change flags. When slot is
        // null, the safe call skips both the call and the evaluation of its argument casts.
        @Suppress("UNCHECKED_CAST")
        (slot as ((Composer, Int) -> Unit)?)?.invoke(composer as Composer, changed as Int)
        // Unit is returned for every case, drawn or not, so callers get no sign of whether a slot
        // ran.
        return Unit
    }
}
