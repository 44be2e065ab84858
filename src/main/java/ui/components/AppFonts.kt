/*
 * Groups the bundled font resources into Compose font families keyed by weight, so text styles can
 * pick a face by FontWeight.
 */
package ui.components

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import ixnozo.worknestbarista.R

object AppFonts {
    val robotoFontFamily = FontFamily(
        Font(R.font.roboto_bold, FontWeight.Bold),
        Font(R.font.roboto_regular, FontWeight.Normal),
        Font(R.font.roboto_medium, FontWeight.Medium)
    )
    private val nexaFontFamily = FontFamily(
        Font(R.font.nexa_bold, FontWeight.Bold),
        Font(R.font.nexa_regular, FontWeight.Normal)
    )
    /**
     * Bold is declared with the regular file, so a bold request resolves to that same file.
     */
    val bebasNeueFontFamily = FontFamily(
        Font(R.font.bebas_neue_regular, FontWeight.Normal),
        Font(R.font.bebas_neue_regular, FontWeight.Bold)
    )

}
