/*
 * Shows one remote image as a fixed-size, rounded thumbnail inside a padded box and calls onClick
 * when it is tapped.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import ixnozo.worknestbarista.R

@Composable
fun PhotoItemView ( imageUrl: String, onClick: () -> Unit, onRemove: () -> Unit) {
    // Padding, size and corner radius all come from dimension resources, so they can vary by
    // configuration without code changes.
    Box(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.image_padding)),
        contentAlignment = Alignment.TopStart
    ) {

        // Coil loads imageUrl asynchronously and shows the placeholder drawable until it arrives.
        // Crop fills the square size without distortion. Clickable comes after clip, so the ripple
        // follows the rounded shape.
        Image(
            painter = rememberAsyncImagePainter(
                model = imageUrl,
                placeholder = painterResource(id = R.drawable.image_placeholder)
            ),
            contentDescription = "Captured Image",
            modifier = Modifier
                .size(dimensionResource(R.dimen.place_holder_image_size))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius)))
                .clickable { onClick() },
            contentScale = ContentScale.Crop

        )
    }
}
