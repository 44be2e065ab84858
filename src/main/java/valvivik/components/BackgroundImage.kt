/*
 * Draws the company theme's inner-page background image so it fills the available space.
 */
package valvivik.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import ixnozo.worknestbarista.data.dto.CompanyTheme

@Composable
fun BackgroundImage(companyTheme: CompanyTheme) {
    // Crop scales the image to cover both dimensions and trims overflow; the null description
    // marks it as decorative for accessibility.
    Image(
        painter = painterResource(companyTheme.innerPageBackgroundDrawableRes),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
