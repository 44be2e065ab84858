package app.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import ixnozo.worknestbarista.data.dto.CompanyTheme

/** The company's inner-page background image, filling the screen behind its content. */
@Composable
fun CompanyThemeBackground(theme: CompanyTheme) {
    Image(
        painter = painterResource(theme.innerPageBackgroundDrawableRes),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
