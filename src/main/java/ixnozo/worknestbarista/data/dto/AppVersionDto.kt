package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * DTO for App Version data from the API.
 *
 * @property androidAppVersion Current Android app version
 * @property androidAppReleaseDate Android release date
 * @property androidUATVersion UAT version
 * @property iosAppVersion Current iOS app version
 * @property iosAppReleaseDate iOS release date
 * @property apiVersion API version
 * @property releaseNoteUrl URL to release notes
 * @property showReleaseNote Whether to show release notes to users
 */
data class AppVersionDto(
    @SerializedName("androidAppVersion")
    val androidAppVersion: String,

    @SerializedName("androidAppReleaseDate")
    val androidAppReleaseDate: String,

    @SerializedName("androidUATVersion")
    val androidUATVersion: String,

    @SerializedName("iosAppVersion")
    val iosAppVersion: String,

    @SerializedName("iosAppReleaseDate")
    val iosAppReleaseDate: String,

    @SerializedName("apiVersion")
    val apiVersion: String,

    @SerializedName("releaseNoteUrl")
    val releaseNoteUrl: String,

    @SerializedName("showReleaseNote")
    val showReleaseNote: Boolean
)
