/*
 * Turns one entry from the layers response into a main menu tile when the app type is BARISTA. It
 * picks an icon by exact layer name, sets status text and color from the completion percentage,
 * and hides the percentage for the two audit layers. Every other app type gets null, so callers
 * must drop those results.
 */
package ixnozo.worknestbarista.data.dto

import androidx.compose.ui.graphics.Color
import app.analytics.AppType
import ixnozo.worknestbarista.R

/**
 * Returns null for every type except BARISTA.
 */
fun mapLayerResponseToUiItem(
    type: AppType,
    dto: GetLayersResponseDto
): MainMenuUiItem? {
    return when (type) {

        AppType.BARISTA -> {
            // Names must match exactly, including case; any unknown name falls back to the
            // launcher foreground icon, and Daily Tasks and Daily Shift Tasks share one icon.
            val imageRes =
                when (dto.layerName) {
                    "Daily Tasks" -> R.mipmap.daily_task_menu
                    "Store Audit" -> R.mipmap.store_audit_menu
                    "Marshall Audit" -> R.mipmap.marshall_audit_menu_bg
                    "Maintenance" -> R.mipmap.maintainence_menu
                    "Loyalty" -> R.mipmap.loyalty_menu
                    "General Tasks" -> R.mipmap.genaral_tasks
                    "Toilet Cleaning" -> R.mipmap.toilet_cleaning_menu
                    "Grinder Calibration" -> R.mipmap.coffe_checker
                    "Daily Shift Tasks" -> R.mipmap.daily_task_menu
                    "Smoking Area" -> R.mipmap.smoking_area
                    "Outside Cleaning" -> R.mipmap.outside_cleaning_menu
                    "Outlet Cleaning" -> R.mipmap.outlet_cleaning_menu
                    "Expiry Declaration" -> R.drawable.expiry_declaration

                    else -> R.drawable.ic_launcher_foreground
                }

            val statusColor: Color
            val status: String

            // This is an exact equality test, so 99.9 shows Pending and only exactly 100.0 counts
            // as Completed.
            if (dto.percentageCompleted == 100.0) {
                statusColor = ChecklistItemStatus.completed.color
                status = "Completed"
            } else {
                statusColor = ChecklistItemStatus.pending.color
                status = "Pending"

            }


            // Audit layers don't show a completion percentage
            val hideProgressPercentage = dto.layerName == "Store Audit" || dto.layerName == "Marshall Audit"
            // hasPendingOverdueTasks is always false here, and the percentage is null for Store
            // Audit and Marshall Audit.
            MainMenuUiItem(
                layerId = dto.layerId,
                layerOrder = dto.layerOrder,
                title = dto.layerName,
                imageUrl = imageRes,
                status = status,
                hasCategories = dto.hasCategories,
                statusColor = statusColor,
                percentageCompleted = if (hideProgressPercentage) null else dto.percentageCompleted,
                hasPendingOverdueTasks = false
            )
        }

        else -> {
            return null
        }
    }
}
