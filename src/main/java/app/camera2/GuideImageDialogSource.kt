@file:JvmName("GuideImageDialogSource")

package app.camera2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import ixnozo.worknestbarista.R
import ui.components.guideImageDialogCloseIcon

/**
 * The name the checklist item screen calls: it runs the compiled dialog,
 * GuideImageDialogKt.showGuideImageDialog, in this composition.
 */
@Composable
fun GuideImageDialog(visible: Boolean, onDismiss: () -> Unit, onImageClick: (String) -> Any?, selectedIndex: Int, guideImages: List<Any>?) {
    GuideImageDialogKt.showGuideImageDialog(visible, onDismiss, onImageClick, selectedIndex, guideImages, currentComposer, 0)
}

/**
 * The dialog's body, written from androidx/compose/foundation/s_2 case 18 (that merged class is a
 * compiled form calling composables with explicit composer arguments, which Kotlin source cannot,
 * so it stays out; its grid content g0_2 exists nowhere): a background image under a close button,
 * the bold "Guide Images" title and a two-column grid of the guide photos, at most 80% of the
 * screen high. Tapping a photo hands its URL to onImageClick. selectedIndex is handed in as
 * the compiled form hands it to g0_2, whose use of it is unknown; nothing here reads it.
 */
fun guideImageDialogContent(onClose: () -> Unit, guideImages: List<*>?, selectedIndex: Int, onImageClick: (String) -> Any?): @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth(0.9f).wrapContentHeight()
            .clip(RoundedCornerShape(dimensionResource(R.dimen.dialog_corner_radius)))
    ) {
        Image(
            painterResource(R.drawable.dialog_background_image), null,
            modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(bottom = dimensionResource(R.dimen.dialog_content_bottom_padding))
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(
                    top = dimensionResource(R.dimen.dialog_close_button_top_padding),
                    end = dimensionResource(R.dimen.dialog_close_button_end_padding)
                )
            ) {
                IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd), content = guideImageDialogCloseIcon)
            }
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.dialog_content_horizontal_padding)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
                Text(
                    "Guide Images", color = Color.Black, fontWeight = FontWeight.Bold,
                    fontSize = dimensionResource(R.dimen.font_size_medium).value.sp
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
                val spacing = Arrangement.spacedBy(dimensionResource(R.dimen.image_row_spacing))
                LazyVerticalGrid(
                    GridCells.Fixed(2),
                    modifier = Modifier.fillMaxWidth()
                        .heightIn(max = (LocalConfiguration.current.screenHeightDp * 0.8f).dp),
                    verticalArrangement = spacing, horizontalArrangement = spacing
                ) {
                    items(guideImages.orEmpty()) { url ->
                        val shape = RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius))
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = url,
                                placeholder = painterResource(id = R.drawable.image_placeholder)
                            ),
                            contentDescription = "Guide Image",
                            modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(shape)
                                .clickable { onImageClick(url.toString()) },
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }
}
