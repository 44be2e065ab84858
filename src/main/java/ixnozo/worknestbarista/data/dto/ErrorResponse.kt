package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Error response
 */
data class ErrorResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("error")
    val error: String?,
    @SerializedName("statusCode")
    val statusCode: Int?
)
