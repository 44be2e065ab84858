/*
 * Picks one of two fixed Material 3 color schemes and applies it, along with the app typography
 * and shapes, around the given content. Both schemes reuse the same AppColors in swapped roles.
 * For example, divider is primary in the dark scheme and secondary in the light one. A SideEffect
 * also matches the status bar icon style to the chosen scheme.
 */
package app.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

private val darkColorScheme = darkColorScheme(
    primary = AppColors.divider,
    onPrimary = AppColors.white,

    secondary = AppColors.background,
    onSecondary = AppColors.secondary,

    tertiary = AppColors.background,
    onTertiary = AppColors.secondary,

    background = AppColors.darkBackground,
    onBackground = AppColors.white,

    surface = AppColors.darkSurface,
    onSurface = AppColors.white,

    error = AppColors.onError,
    onError = AppColors.white
)

private val lightColorScheme = lightColorScheme(
    primary = AppColors.background,
    onPrimary = AppColors.secondary,

    secondary = AppColors.divider,
    onSecondary = AppColors.white,

    tertiary = AppColors.divider,
    onTertiary = AppColors.white,

    background = AppColors.lightBackground,
    onBackground = AppColors.secondary,

    surface = AppColors.lightSurface,
    onSurface = AppColors.secondary,

    error = AppColors.onError,
    onError = AppColors.white
)

/**
 * darkTheme defaults to the system setting. Callers pass it only to force one scheme.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colorScheme = if (darkTheme) darkColorScheme else lightColorScheme

    val view = LocalView.current
    // Edit mode skips the window work, because the cast below requires the view's context to be an
    // Activity.
    if (!view.isInEditMode) {
        SideEffect {
            val window = (view.context as Activity).window
            val controller = WindowCompat.getInsetsController(window, view)

            // Light status bars are enabled only for the light scheme. For example, darkTheme
            // false gives true.
            controller.isAppearanceLightStatusBars = !darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography.typography,
        shapes = AppShapes.shapes,
        content = content
    )
}
