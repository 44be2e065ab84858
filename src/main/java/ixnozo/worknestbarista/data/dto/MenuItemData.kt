/*
 * Display data for a menu entry: an icon resource ID and an optional status, color and percentage.
 */
package ixnozo.worknestbarista.data.dto

import androidx.compose.ui.graphics.Color

data class MenuItemData(
    val id: String,
    val iconRes: Int,
    val description: String,
    val status: String?,
    val statusColor: Color?,
    val percentageCompleted: Double? = null
)
