/*
 * Carries one branch id and a list of group ids, serialized under matching keys.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class GetUsersByBranchGroupsRequest(
    @SerializedName("branchId") val branchId: Int,
    @SerializedName("groupIds") val groupIds: List<Int>
)
