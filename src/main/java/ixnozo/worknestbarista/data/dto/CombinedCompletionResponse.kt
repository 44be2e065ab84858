/*
 * Gson envelope holding a success flag with a payload and a message, either of which may be null.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class CombinedCompletionResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: CombinedData?,
    @SerializedName("message") val message: String?
)
