package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every backend answer: success is false with a message when the call failed,
 * and data holds the payload.
 */
data class ApiResponse<T>(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: T?,
    @SerializedName("error") val error: String? = null
)
