@file:JvmName("SalesStatusBadgeKt")

package app.ui.sales

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.TaskStatus
import app.theme.AppColors
import ixnozo.worknestbarista.R

/**
 * Badge colour and icon come from the task status when one is given, otherwise from the
 * sales status. The label is shown only for a non-null sales status.
 */
@Composable
fun SalesStatusBadge(salesStatus: String?, useFrenchTranslation: Boolean, taskStatus: TaskStatus? = null) {
    // A matching task status always wins over the sales status, and other task statuses fall
    // through to it. The second value is an icon resource id, not a colour. A null or unlisted
    // sales status gets gray with the verified icon.
    val (color, rootColor) = when {
        taskStatus == TaskStatus.COMPLETED -> AppColors.success to R.mipmap.verified_status
        taskStatus == TaskStatus.FAILED -> AppColors.tertiary to R.mipmap.pending_deposit_status
        taskStatus == TaskStatus.NOT_ATTEMPTED -> Color.Gray to R.mipmap.pending_status
        // DEPOSITED shares UNVERIFIED's look but is labelled "Pending Verification"; PAID looks
        // the same as VERIFIED.
        salesStatus != null -> when (salesStatus) {
            "UNVERIFIED", "PENDING_UPLOAD" -> AppColors.surface to R.mipmap.unverified_status
            "VERIFIED" -> AppColors.success to R.mipmap.verified_status
            "PENDING_DEPOSIT", "PENDING_CONFIRMATION" ->
                AppColors.tertiary to R.mipmap.pending_deposit_status
            "PAID" -> AppColors.success to R.mipmap.verified_status
            "DEPOSITED" -> AppColors.surface to  R.mipmap.unverified_status
            "FRAN_CRED_BILL_CONFIRMED" -> AppColors.error to   R.mipmap.corn_icon_dark
            "PENDING_HANDOVER" -> AppColors.error to    R.mipmap.unconfirmed_status
            else -> Color.Gray to R.mipmap.verified_status
        }
        else -> Color.Gray to R.mipmap.verified_status
    }

    val  configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp  // in dp
    // A 600dp or wider screen gets 13sp, so a 411dp-wide phone gets 10sp.
    val fontSize = if (screenWidth >= 600.dp) 13.sp else 10.sp

    Row(
        modifier = Modifier
            .padding(bottom = 2.dp)
        , verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
            // When the sales status is null, the icon has no content description.
            Icon(
                modifier = Modifier.size(20.dp),
                painter = painterResource(id = rootColor),
                contentDescription = salesStatus,
                tint = Color.Unspecified  // preserve original colors
            )
        // The fixed 130dp width keeps badges aligned; longer labels are cut to one line with an
        // ellipsis.
        Box(
            modifier = Modifier
                .width(130.dp)
                .background(color, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center
        ){
            Box(
                modifier = Modifier
                    .padding(2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                if (salesStatus != null) {
                    // The label follows the sales status even when a task status chose the colour
                    // and icon. An unlisted "PARTIALLY_PAID" would show as "Partially Paid".
                    Text(
                        text = when (salesStatus) {
                            "UNVERIFIED" -> "Unverified"
                            "VERIFIED" -> "Verified"
                            "PAID" -> "Paid"
                            "DEPOSITED" -> "Pending Verification"
                            "PENDING_DEPOSIT" -> "Pending Deposit"
                            "PENDING_UPLOAD" -> "Pending Upload"
                            "FRAN_CRED_BILL_CONFIRMED" -> "Pending Payment"
                            "PENDING_HANDOVER" -> "Pending Handover"
                            "PENDING_CONFIRMATION" -> "Pending Confirmation"
                            // Unknown statuses: underscores become spaces, each word capitalised
                            else -> salesStatus.lowercase().replace("_", " ").split(" ")
                                .joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
                        },
                        color = Color.White,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
