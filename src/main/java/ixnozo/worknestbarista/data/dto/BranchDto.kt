/*
 * Describes a branch in the JSON that Gson reads and writes, with names taken from
 * @SerializedName, and lets it pass between Android components through a hand-written Parcel
 * format. writeToParcel and the private Parcel constructor must handle the fields in exactly the
 * same order. Each nullable Int, Boolean and list gets a leading flag, while strings rely on
 * Parcel's own null handling. The CREATOR companion rebuilds instances by handing the Parcel to
 * that constructor, and nested modules and users go through their own Parcelable code.
 */
package ixnozo.worknestbarista.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class BranchDto(
    @SerializedName("branchId") val branchId: Int?,
    @SerializedName("branchName") val branchName: String,
    @SerializedName("district") val district: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("contactNumber") val contactNumber: String?,
    @SerializedName("outletType") val outletType: String?,
    @SerializedName("outletCategory") val outletCategory: String?,
    @SerializedName("franchiseCategory") val franchiseCategory: String?,
    @SerializedName("franchiseeName") val franchiseeName: String?,
    @SerializedName("franchiseeContactNo") val franchiseeContactNo: String?,
    @SerializedName("franchiseeContactPerson") val franchiseeContactPerson: String?,
    @SerializedName("franchiseeContactEmail") val franchiseeContactEmail: String?,
    @SerializedName("profileImage") val profileImage: String?,
    @SerializedName("layerIds") val layerIds: List<Int>?,
    @SerializedName("openTime") val openTime: String?,
    @SerializedName("closeTime") val closeTime: String?,
    @SerializedName("midDayTime") val midDayTime: String?,
    @SerializedName("shiftHandoverTime") val shiftHandoverTime: String?,
    @SerializedName("modules") val modules: ModulesDto?,
    @SerializedName("reportingCurrency") val reportingCurrency: String?,
    @SerializedName("cashHandoverRequired") val cashHandoverRequired: Boolean? = false,
    val users: List<UserDto>?
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // Reads the count and then that many Ints, mirroring the writer: [3, 7] arrives as 1,
            // 2, 3, 7 and null as a single 0.
            val size = parcel.readInt()
            ArrayList<Int>(size).apply {
                repeat(size) { add(parcel.readInt()) }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BranchDto::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<UserDto>(size).apply {
                // Reads each user back to back through UserDto's own creator, matching the
                // writer's loop.
                repeat(size) { add(parcelableCreator<UserDto>().createFromParcel(parcel)) }
            }
        }
    )

    /**
     * Writes fields in the same order the private constructor reads them. Adding, removing or
     * moving a field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (branchId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(branchId)
        }
        parcel.writeString(branchName)
        parcel.writeString(district)
        parcel.writeString(address)
        parcel.writeString(contactNumber)
        parcel.writeString(outletType)
        parcel.writeString(outletCategory)
        parcel.writeString(franchiseCategory)
        parcel.writeString(franchiseeName)
        parcel.writeString(franchiseeContactNo)
        parcel.writeString(franchiseeContactPerson)
        parcel.writeString(franchiseeContactEmail)
        parcel.writeString(profileImage)
        if (layerIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(layerIds.size)
            layerIds.forEach { parcel.writeInt(it) }
        }
        parcel.writeString(openTime)
        parcel.writeString(closeTime)
        parcel.writeString(midDayTime)
        parcel.writeString(shiftHandoverTime)
        // writeParcelable records the class name, or a null marker, before modules. readParcelable
        // uses it with this class's loader to rebuild the object or return null.
        parcel.writeParcelable(modules, flags)
        parcel.writeString(reportingCurrency)
        if (cashHandoverRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present Boolean takes a second Int: true is written as 1, 1, false as 1, 0, and
            // null as just 0.
            parcel.writeInt(if (cashHandoverRequired) 1 else 0)
        }
        if (users == null) {
            parcel.writeInt(0)
            // users is the last field, so nothing more is written after its null flag.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(users.size)
        // Each user is written without its class name, so the reader calls UserDto's creator
        // directly in the same order.
        users.forEach { it.writeToParcel(parcel, flags) }
    }

    /**
     * 0 signals that the flattened content holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Android finds this companion as the static CREATOR field when unparceling a BranchDto.
     * newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<BranchDto> {
        override fun createFromParcel(parcel: Parcel): BranchDto = BranchDto(parcel)
        override fun newArray(size: Int): Array<BranchDto?> = arrayOfNulls(size)
    }
}
