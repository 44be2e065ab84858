/*
 * Login request body that Gson serializes with the NIC, password and device details; each
 * SerializedName fixes its JSON key regardless of the property name.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * platform and platformType default to "Android" unless the caller passes other values.
 */
data class LoginRequest(
    @SerializedName("nic") val nic: String,
    @SerializedName("password") val password: String,
 @SerializedName("deviceId")  val deviceId: String,
 @SerializedName("appVersion")  val appVersion: String?,
 @SerializedName("platform") val platform: String? = "Android",
 @SerializedName("platformType") val platformType: String? = "Android",
 @SerializedName("osVersion")  val osVersion: String?,
 @SerializedName("deviceBrand")  val deviceBrand: String?,
 @SerializedName("deviceModel") val deviceModel: String?
)
