/*
 * Renders one cell of a lazy list of checklist images, choosing by variant whether the list holds
 * photo URL strings or ImageUpload records. An instance holds the list and callbacks and is
 * invoked once per lazy item with an index. It casts that element, loads it into a 100dp cropped
 * thumbnail with a placeholder and, when removable, overlays a 24dp remove icon. Tap and remove
 * report the image through the callbacks, wrapped in a ChecklistImagesDetailsScreen type for
 * variants 1 and 2 and passed raw otherwise.
 */
package app.checklist3

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.model.ImageUpload
import com.google.android.gms.measurement.internal.a_2
import imageloader.rememberAsyncImagePainter
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import java.io.File

/**
 * items is untyped, so each element must match the type invoke casts it to for the variant, or the
 * cast throws ClassCastException.
 */
class ChecklistImageLambda(
    val items: ArrayList<*>,
    val onImageClick: (Any) -> Unit,
    val removable: Boolean,
    val item: ChecklistItemDetailData,
    val onRemoveClick: (ChecklistItemDetailData, Any) -> Unit,
    val variant: Int
) {

    /**
     * Takes item before removable and forwards both unchanged, so callers may pass either order.
     */
    constructor(
        items: ArrayList<*>,
        onImageClick: (Any) -> Unit,
        item: ChecklistItemDetailData,
        removable: Boolean,
        onRemoveClick: (ChecklistItemDetailData, Any) -> Unit,
        variant: Int
    ) : this(items, onImageClick, removable, item, onRemoveClick, variant)

    /**
     * index must lie within items; scope is not used in the body.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Variants 0 and 2 list photo URLs, the others list uploaded images.
        val isPhotoUrl = variant == 0 || variant == 2
        // Example: variant 2 with items = ["u"] gives both callbacks PhotoUrlPhoto("u"), while
        // variant 0 passes "u" itself.
        if (isPhotoUrl) {
            val photoUrl = items[index] as String
            val isPhotoUrlRemovable = variant == 2
            Box(modifier = Modifier.padding(4.dp), contentAlignment = Alignment.TopStart) {
                val placeholder = painterResource(R.drawable.image_placeholder)
                Image(
                    painter = rememberAsyncImagePainter(photoUrl, placeholder),
                    contentDescription = "Captured Image",
                    modifier = a_2.e(Modifier.size(100.dp), 8)
                        .clickable {
                            if (isPhotoUrlRemovable) {
                                onImageClick(ChecklistImagesDetailsScreen.PhotoUrlPhoto(photoUrl))
                            } else {
                                onImageClick(photoUrl)
                            }
                        },
                    contentScale = ContentScale.Crop
                )
                if (removable) {
                    Box(modifier = Modifier.align(Alignment.TopEnd).padding(4.dp), contentAlignment = Alignment.TopStart) {
                        Image(
                            painter = painterResource(id = R.drawable.remove_image),
                            contentDescription = "Remove image",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable(enabled = removable) {
                                    // The value removed matches the value a tap on this thumbnail
                                    // reports.
                                    onRemoveClick(item, if (isPhotoUrlRemovable) ChecklistImagesDetailsScreen.PhotoUrlPhoto(photoUrl) else photoUrl)
                                }
                        )
                    }
                }
            }
        } else {
            // Any variant other than 0 and 2 lands here, so variant 3 acts as a saved upload: taps
            // send the raw localUri and removal sends the ImageUpload itself.
            val photo = items[index] as ImageUpload
            val isNewPhoto = variant == 1
            Box(modifier = Modifier.padding(4.dp), contentAlignment = Alignment.TopStart) {
                // Keyed on localUri, so the File is rebuilt only when the upload's URI changes.
                val file = remember(photo.localUri) {
                    // A blank localUri gives null and the cell shows only the empty padded Box; a
                    // URI whose path is null becomes File("").
                    if (photo.localUri.isNotBlank()) File(Uri.parse(photo.localUri).path ?: "") else null
                }
                if (file != null) {
                    // This extra 4dp padding puts upload thumbnails 8dp from the cell edge,
                    // against 4dp for URL thumbnails.
                    Box(modifier = Modifier.padding(4.dp), contentAlignment = Alignment.TopStart) {
                        val placeholder = painterResource(R.drawable.image_placeholder)
                        Image(
                            painter = rememberAsyncImagePainter(file, placeholder),
                            contentDescription = "Captured Image",
                            modifier = a_2.e(Modifier.size(100.dp), 8)
                                .clickable {
                                    if (isNewPhoto) {
                                        // New photos carry the owning checklist item along with
                                        // the URI.
                                        onImageClick(ChecklistImagesDetailsScreen.NewPhoto(photo.localUri, item))
                                    } else {
                                        onImageClick(photo.localUri)
                                    }
                                },
                            contentScale = ContentScale.Crop
                        )
                        if (removable) {
                            Box(modifier = Modifier.align(Alignment.TopEnd).padding(4.dp), contentAlignment = Alignment.TopStart) {
                                Image(
                                    painter = painterResource(id = R.drawable.remove_image),
                                    contentDescription = "Remove image",
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clickable(enabled = removable) {
                                            // Unlike the tap, a non-new upload is removed as the
                                            // ImageUpload object rather than its localUri string.
                                            onRemoveClick(item, if (isNewPhoto) ChecklistImagesDetailsScreen.NewPhoto(photo.localUri, item) else photo)
                                        }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
