/*
 * Holds a deposit amount with an optional comment, which stays null unless given.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class DepositSaleDto(
    @SerializedName("depositAmount")
    val depositAmount: Float,
    @SerializedName("depositComment")
    val depositComment: String? = null
)
