/*
 * Builds the app's Material 3 Typography once, when the object first initializes, from eight text
 * styles that share the default font family and AppColors.nearBlack. The remaining slots are left
 * to Typography's own defaults. The four getters at the end read slots that the init block never
 * sets, so callers get Material's default styles through them, not the nearBlack ones.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AppTypography {

    @JvmField
    val typography: Typography

    init {
        // FontFamily.Default leaves the typeface to the platform, and every style below uses it.
        val fontFamily = FontFamily.Default
        // Each line height is larger than its font size to leave space between lines. For example,
        // 57 sp text sits on 64 sp lines. Only this largest style gets negative letter spacing.
        val displayLarge = TextStyle(color = AppColors.nearBlack, fontSize = 57.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily, letterSpacing = (-0.25).sp, lineHeight = 64.sp)
        val displayMedium = TextStyle(color = AppColors.nearBlack, fontSize = 45.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily, letterSpacing = 0.sp, lineHeight = 52.sp)
        val headlineLarge = TextStyle(color = AppColors.nearBlack, fontSize = 32.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily, letterSpacing = 0.sp, lineHeight = 40.sp)
        val titleLarge = TextStyle(color = AppColors.nearBlack, fontSize = 22.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily, letterSpacing = 0.sp, lineHeight = 28.sp)
        val bodyLarge = TextStyle(color = AppColors.nearBlack, fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily, letterSpacing = 0.5.sp, lineHeight = 24.sp)
        val bodyMedium = TextStyle(color = AppColors.nearBlack, fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily, letterSpacing = 0.25.sp, lineHeight = 20.sp)
        val labelLarge = TextStyle(color = AppColors.nearBlack, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = fontFamily, letterSpacing = 0.1.sp, lineHeight = 20.sp)
        // Unset slots (displaySmall, headlineMedium, headlineSmall, titleMedium, titleSmall,
        // bodySmall, labelSmall) keep Material defaults without the nearBlack colour. The 12sp
        // style fills labelMedium.
        typography = Typography(
            displayLarge = displayLarge, displayMedium = displayMedium, headlineLarge = headlineLarge,
            titleLarge = titleLarge, bodyLarge = bodyLarge, bodyMedium = bodyMedium, labelLarge = labelLarge,
            labelMedium = TextStyle(color = AppColors.nearBlack, fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = fontFamily, letterSpacing = 0.5.sp, lineHeight = 16.sp),
        )
    }

    // The sales bill screens read these four styles straight off the object
    val titleSmall: TextStyle get() = typography.titleSmall
    /**
     * These are getters, not stored copies: each read returns the current slot of the built
     * typography.
     */
    val titleMedium: TextStyle get() = typography.titleMedium
    val labelSmall: TextStyle get() = typography.labelSmall
    val bodySmall: TextStyle get() = typography.bodySmall
}
