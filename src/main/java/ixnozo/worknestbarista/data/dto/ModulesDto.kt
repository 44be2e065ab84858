/*
 * Gson-parsed nullable flags for sales and checklist, Parcelable so it can travel in Android
 * bundles.
 */
package ixnozo.worknestbarista.data.dto

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ModulesDto(
    @SerializedName("sales")
    val sales:Boolean?,
    @SerializedName("checklist")
    val checklist:Boolean?
): Parcelable
