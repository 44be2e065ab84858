/*
 * Holds a user's details as one Gson-mapped object whose JSON keys equal the property names.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Only profileImage is optional; every other field, including the three lists, must be supplied by
 * the caller.
 */
data class UserUpdateRequest(
    @SerializedName("nic") val nic: String,
    @SerializedName("status") val status: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("contactNo") val contactNo: String,
    @SerializedName("dob") val dob: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("groups") val groups: List<Int>,
    @SerializedName("branches") val branches: List<Int>,
    @SerializedName("profileImage") val profileImage: String? = null,
    @SerializedName("deviceIds") val deviceIds: List<String>
)
