package ixnozo.worknestbarista.data.dto

import com.google.gson.annotations.SerializedName

// The branch checklist instance that a task belongs to: its date and branch.
data class BranchChecklistInstance(
    @SerializedName("date") val date: String?,
    @SerializedName("branch") val branch: BranchDto?
)
