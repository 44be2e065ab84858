/*
 * Pairs a quick-link label and drawable icon with its click action.
 */
package sales.dashboard

import androidx.annotation.DrawableRes

data class QuickLinkData(
    val label: String,
    @DrawableRes val iconRes: Int,
    val onClick: () -> Unit
)
