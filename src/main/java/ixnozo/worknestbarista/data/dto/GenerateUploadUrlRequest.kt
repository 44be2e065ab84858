package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Request to generate signed URL for file upload
 */
data class GenerateUploadUrlRequest(
    @SerializedName("filename")
    val filename: String
)
