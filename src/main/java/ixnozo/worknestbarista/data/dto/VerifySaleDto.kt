/*
 * Carries an optional verifier comment and amount, both null unless a caller sets them.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class VerifySaleDto(
    @SerializedName("verifierComment") val verifierComment: String? = null,
    @SerializedName("verifyAmount") val verifyAmount: Double? = null
)
