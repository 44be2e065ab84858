package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

/** One modifier of an ordered item (extra shot, milk...), as the bill detail lists it. */
data class PosModifier(
    @SerializedName("modifierName") val modifierName: String
)
