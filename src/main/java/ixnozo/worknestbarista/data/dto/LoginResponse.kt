/*
 * Login reply that Gson parses into an access token, the user and app version info.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class LoginResponse(

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("user")
    val user: UserDto,

    @SerializedName("version")
    val version: AppVersionDto
)
