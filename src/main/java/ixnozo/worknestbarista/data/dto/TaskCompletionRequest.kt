/*
 * Holds the body sent when a task is completed. Every field is nullable; five carry explicit Gson
 * keys, while the last three use whatever naming the Gson instance applies.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Any field may be left null, so callers send only the inputs a task actually uses.
 */
data class TaskCompletionRequest(
    @SerializedName("completed") val completed: Boolean?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("images") val images: List<String>?,
    @SerializedName("videos") val videos: List<String>?,
    @SerializedName("qrValue") val qrValue: String?,
    val responsibleGroupIds: List<Int>?,
    val actionDeadlineDate: String?,
    val value: String?
)
