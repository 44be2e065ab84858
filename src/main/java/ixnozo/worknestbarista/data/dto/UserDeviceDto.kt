package ixnozo.worknestbarista.data.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// A device registered to a user.
@Parcelize
data class UserDeviceDto(
    @SerializedName("deviceId") val deviceId: String?
) : Parcelable
