package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * DTO для подтверждения начисления кредита франчайзи
 */
data class ConfirmFranchiseeCreditDto(
    @SerializedName("confirmComment")
    val confirmComment: String? = null
)
