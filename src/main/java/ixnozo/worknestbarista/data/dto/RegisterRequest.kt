/*
 * Defines a registration payload for Gson; @SerializedName maps each property to a JSON key with
 * exactly the same name.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Defaults describe a pending, mobile-only account (webuser false, mobileuser true) with no
 * profile image, so callers supply only identity, contact, password, group, branch and device
 * fields.
 */
data class RegisterRequest(
    @SerializedName("nic")
    val nic: String,

    @SerializedName("status")
    val status: String = "pending",

    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("lastName")
    val lastName: String,

    @SerializedName("contactNo")
    val contactNo: String,

    @SerializedName("dob")
    val dob: String,

    @SerializedName("gender")
    val gender: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("groups")
    val groups: List<Int>,

    @SerializedName("branches")
    val branches: List<Int>,

    @SerializedName("profileImage")
    val profileImage: String? = null,

    @SerializedName("webuser")
    val webuser: Boolean = false,

    @SerializedName("mobileuser")
    val mobileuser: Boolean = true,

    @SerializedName("deviceIds")
    val deviceIds: List<String>
)
