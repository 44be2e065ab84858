/*
 * A Gson-mapped schedule made of a base string and an integer minute offset.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class RelativeSchedule(
    @SerializedName("base")
    val base: String,
    @SerializedName("offsetMinutes")
    val offsetMinutes: Int
)
