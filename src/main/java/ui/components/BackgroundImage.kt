/*
 * Fills the whole available area with the theme's inner-page background drawable, cropping it to
 * cover without distortion; it has no content description, so accessibility services skip it.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import ixnozo.worknestbarista.data.dto.CompanyTheme

@Composable
fun BackgroundImage(theme: CompanyTheme) {
    Image(
        painter = painterResource(theme.innerPageBackgroundDrawableRes),
        contentDescription = null,
        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
