/*
 * Carries one submission's answers (completion flag, comment, media lists, QR value, groups,
 * deadline, value, target employee) plus a string map of extra primitive fields filled by
 * SubmissionDataDeserializer.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

data class SubmissionData(
    @SerializedName("completed") val completed: Boolean?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("images") var images: List<String>?,
    @SerializedName("videos") var videos: List<String>?,
    @SerializedName("qrValue") val qrValue: String?,
    val responsibleGroupIds: List<Int>?,
    val actionDeadlineDate: String?,
    val value: String?,
    @SerializedName("target_employee") val targetEmployee: String?,
    val dynamicFields: Map<String, String> = emptyMap()
)
