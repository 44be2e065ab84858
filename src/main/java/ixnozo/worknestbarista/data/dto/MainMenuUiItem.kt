/*
 * Display data for one main menu tile; imageUrl holds a resource ID rather than a URL, and
 * percentageCompleted may be null.
 */
package ixnozo.worknestbarista.data.dto

import androidx.compose.ui.graphics.Color

data class MainMenuUiItem(
    val layerId: Int,
    val layerOrder: Int,
    val title: String,
    val imageUrl: Int,
    val status: String,
    val hasCategories: Boolean,
    val statusColor: Color,
    val percentageCompleted: Double? = null,
    val hasPendingOverdueTasks: Boolean = false
)
