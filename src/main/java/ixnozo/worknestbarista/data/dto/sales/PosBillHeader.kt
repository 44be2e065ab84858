/*
 * Holds one point-of-sale bill as Gson reads it from JSON, with the branch, order type, line
 * items, payments and discount type nested as their own objects.
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName
import ixnozo.worknestbarista.data.dto.BranchDto

/**
 * With no default for id there is no no-argument constructor, so Gson creates instances without
 * running the constructor: the null defaults only matter to Kotlin callers, and a JSON body
 * missing id leaves it 0 despite the non-null type. Money values such as subTotal, discount,
 * serviceCharge and tax arrive as strings while amount is a Double, so arithmetic must parse the
 * strings first.
 */
data class PosBillHeader(
    @SerializedName("id") val id: Long,
    @SerializedName("orderNo") val orderNo: String? = null,
    @SerializedName("orderDate") val orderDate: String? = null,
    @SerializedName("orderTime") val orderTime: String? = null,
    @SerializedName("subTotal") val subTotal: String? = null,
    @SerializedName("discount") val discount: String? = null,
    @SerializedName("serviceCharge") val serviceCharge: String? = null,
    @SerializedName("tax") val tax: String? = null,
    @SerializedName("isVoid") val isVoid: Boolean? = null,
    @SerializedName("branch") val branch: BranchDto? = null,
    @SerializedName("orderType") val orderType: PosOrderType? = null,
    @SerializedName("items") val items: List<PosOrderItem>? = null,
    @SerializedName("payments") val payments: List<PosPayment>? = null,
    @SerializedName("discountType") val discountType: PosDiscountType? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("billNumber") val billNumber: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("dateTime") val dateTime: String? = null,
    @SerializedName("voidReason") val voidReason: String? = null,
    @SerializedName("voidBy") val voidBy: String? = null,
    @SerializedName("franCredStatus") val franCredStatus: String? = null,
    @SerializedName("customerName") val customerName: String? = null,
    @SerializedName("customerNumber") val customerNumber: String? = null,
    @SerializedName("balancePoint") val balancePoint: String? = null,
    @SerializedName("earnPoint") val earnPoint: String? = null,
    @SerializedName("originType") val originType: String? = null
)
