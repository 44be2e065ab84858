/*
 * Carries an item's id, code and name as Gson-mapped fields, where code and name may be null.
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

data class PosItemDetails(

    @SerializedName("id") val id: Long,
    @SerializedName("itemCode") val itemCode: String? = null,
    @SerializedName("itemName") val itemName: String? = null,

    )
