package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Response containing signed URL and public URL for file upload
 */
data class GenerateUploadUrlResponse(
    @SerializedName("signedUrl")
    val signedUrl: String,

    @SerializedName("publicUrl")
    val publicUrl: String
)
