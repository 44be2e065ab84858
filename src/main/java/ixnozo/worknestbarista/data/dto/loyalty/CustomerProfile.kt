/*
 * Describes a loyalty customer's points, earned and redeemed totals, spend, transaction count and
 * optional tier, with JSON keys matching property names.
 */
package ixnozo.worknestbarista.data.dto.loyalty

import com.google.gson.annotations.SerializedName

/**
 * Points, totals and spend are Doubles, so they can hold fractions; lastVisit and createdAt stay
 * unparsed strings and may be null.
 */
data class CustomerProfile(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("currentPoints") val currentPoints: Double,
    @SerializedName("lastVisit") val lastVisit: String?, // Nullable
    @SerializedName("createdAt") val createdAt: String?,  // Nullable
    @SerializedName("totalEarned") val totalEarned: Double,
    @SerializedName("totalRedeemed") val totalRedeemed: Double,
    @SerializedName("transactionCount") val transactionCount: Int,
    @SerializedName("totalSpend") val totalSpend: Double,
    @SerializedName("tier") val tier: String? = null        // Optional customer tier
)
