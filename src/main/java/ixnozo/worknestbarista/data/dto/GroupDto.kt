/*
 * Describes a group, its permission strings and a multiple-device flag, readable from JSON through
 * Gson and passable between Android components as a Parcelable. The secondary constructor reads
 * fields in exactly the order writeToParcel writes them, so any field change must be made in both
 * places.
 */
package ixnozo.worknestbarista.data.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GroupDto(
    @SerializedName("groupId") val groupId: Int,
    @SerializedName("groupName") val groupName : String,
    @SerializedName("permissions") val permissions: List<String>,
    @SerializedName("allowMultipleDevices") val allowMultipleDevices: Boolean? = false
) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        // A presence flag precedes the nullable value
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupId)
        parcel.writeString(groupName)
        parcel.writeStringList(permissions)
        // Presence flag first, then the value itself when present
        if (allowMultipleDevices == null) {
            parcel.writeInt(0)
            return
        }
        // Example: true is written as 1 then 1, false as 1 then 0, and null as a single 0.
        parcel.writeInt(1)
        parcel.writeInt(if (allowMultipleDevices) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field the Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<GroupDto> {
        override fun createFromParcel(parcel: Parcel): GroupDto {
            return GroupDto(parcel)
        }

        override fun newArray(size: Int): Array<GroupDto?> {
            return arrayOfNulls(size)
        }
    }
}
