package common

import ui.components.AppFonts

/**
 * The app's text font, read by the month picker title and the sales screens.
 */
val appFontFamily = AppFonts.robotoFontFamily
