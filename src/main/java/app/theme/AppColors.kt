package app.theme

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color

/**
 * Shared palette. The Color values are Compose colours; the Int values are Android ARGB ints from
 * Color.parseColor for View-based APIs. Members that Java code reads have a plain JVM getter
 * (@JvmStatic with @get:JvmName), since a Color property is not a Java field.
 */
object AppColors {

    @JvmStatic @get:JvmName("getCoral")
    val coral = Color(4293944129L)
    val lime = Color(4289982529L)
    val green = Color(4278700288L)
    val rose = Color(4293034118L)
    val darkOrange = Color(4291656192L)
    val grayEA = Color(4293585642L)
    val navy = Color(4279966531L)
    val grayE3 = Color(4293125091L)
    val amber = Color(4294944550L)
    val darkBlue = Color(4279060385L)
    /**
     * AppTypography reads nearBlack during its own static setup, which makes this object
     * initialize first.
     */
    @JvmStatic @get:JvmName("getNearBlack")
    val nearBlack = Color(4280032031L)
    val white = Color(4294967295L)
    val gray88 = Color(4287137928L)
    val grayDE = Color(4292796126L)
    val grayEC = Color(4293717228L)
    val gray31 = Color(4281413937L)
    val gray76 = Color(4285953654L)
    val gray66 = Color(4284900966L)
    val crimson = Color(4289724448L)
    val red = Color(4293528074L)

    // Display colour for each order type, keyed by its label
    val orderTypeColors: Map<String, Int> = mapOf(
        "Dine-in" to AndroidColor.parseColor("#F06341"),
        "Take-away" to AndroidColor.parseColor("#2196F3"),
        "Uber" to AndroidColor.parseColor("#4CAF50"),
        "PickMe" to AndroidColor.parseColor("#FFC107"),
    )
    // Parsed from the same string as the Dine-in entry above, but the two values are
    // independent, so a palette change needs both edits.
    val coralArgb = AndroidColor.parseColor("#F06341")
    val rustArgb = AndroidColor.parseColor("#A62F11")
    // white, white2 and white3 are built from the same value but are separate fields; changing
    // one leaves the others unchanged.
    val white2 = Color(4294967295L)
    val gray12 = Color(4279374354L)
    val white3 = Color(4294967295L)
    val gray1E = Color(4280163870L)
    val grayF8 = Color(4294506744L)
    val grayEE = Color(4293848814L)

    // Roles: background is the brand colour, secondary the text on it, primary marks what is done.
    @JvmStatic @get:JvmName("getBackground")
    val background = coral
    val Background = coral
    val primary = Color(0xFF2E7D32)
    @get:JvmName("getPrimaryBrand")
    val Primary = coral
    val PrimaryBlue = Color(0xFF1565C0)
    val secondary = nearBlack
    val tertiary = Color(0xFFC62828)
    val accent = amber
    val surface = gray31
    val onSurface = nearBlack
    val onPrimary = white
    val onError = white
    val error = Color(0xFFC62828)
    val success = Color(0xFF2E7D32)
    @JvmStatic @get:JvmName("getWarning")
    val warning = Color(0xFFF9A825)
    val textPrimary = gray1E
    val textSecondary = gray76
    val descriptionText = gray66
    val MessageText = gray31
    val FooterText = gray88
    val orderText = gray12
    val hint = gray88
    val divider = grayDE
    val border = grayDE
    val outline = gray88
    val scrim = Color(0x99000000)
    val chipBackground = Color(0xFFFFF1EC)
    val chipText = Color(0xFFA62F11)
    val highlight = Color(0xFFFFE0B2)
    @get:JvmName("getHighlightUpper")
    val Highlight = highlight
    val greenlightbg = Color(0xFFE8F5E9)
    val chartLineColor = coralArgb
    val loadingIndicatorColor = coral
    val lightBackground = grayF8
    val lightSurface = white
    val darkBackground = gray12
    val darkSurface = gray1E
    val actionErrorBackground = Color(0xFFFFEBEE)
    val actionErrorText = Color(0xFFB71C1C)
    val gray = gray88

    // ARGB colour for each sales category, keyed by its label; categories not listed keep the
    // chart's own colours.
    @JvmStatic
    val categoryColors: Map<String, Int> = mapOf(
        "Beverages" to coralArgb,
        "Food" to AndroidColor.parseColor("#2196F3"),
        "Bakery" to AndroidColor.parseColor("#FFC107"),
        "Other" to rustArgb,
    )
}
