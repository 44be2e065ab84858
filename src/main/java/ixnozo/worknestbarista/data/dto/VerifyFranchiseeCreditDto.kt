/*
 * Wraps one optional verification comment as a Gson-mapped object.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class VerifyFranchiseeCreditDto(
    @SerializedName("verifyComment") val verifyComment: String? = null
)
