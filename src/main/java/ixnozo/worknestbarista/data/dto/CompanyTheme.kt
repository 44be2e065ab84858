/*
 * Bundles one app type's branding: Compose colors for screens and buttons, plus Int resource ids
 * for logos and background drawables.
 */
package ixnozo.worknestbarista.data.dto

import androidx.compose.ui.graphics.Color

data class CompanyTheme(
    val primaryColor: Color,
    val secondaryColor: Color,
    val primaryButtonBgColor: Color,
    val secondaryButtonBgColor: Color,
    val companyLogo: Int,
    val appLogo: Int,
    val topBarLogo: Int,
    val topBarWhiteLogo: Int,
    val backgroundDrawableRes: Int,
    val innerPageBackgroundDrawableRes: Int,
    val innerPageBackground2DrawableRes: Int
)
