/*
 * Gson maps JSON fields into one category's completion figures; slot counts and submission time
 * may be null, and blockedPercentage, lacking SerializedName, uses its own field name as the JSON
 * key.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class CategoryCompletion(
    @SerializedName("category") val categoryName: String,
    @SerializedName("percentageCompleted") val percentageCompleted: Double, // Done Percentage
    @SerializedName("pendingPercentage") val pendingPercentage: Double,     // Pending Percentage
    @SerializedName("totalSlots") val totalSlots: Int?,
    @SerializedName("completedSlots") val completedSlots: Int?,
    @SerializedName("mostRecentSubmissionTime") val mostRecentSubmissionTime: String?,
    val blockedPercentage: Double
)
