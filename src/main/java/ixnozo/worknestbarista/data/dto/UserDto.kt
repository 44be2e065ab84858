/*
 * Models a user record parsed from JSON by Gson, through the SerializedName keys, and passed
 * between Android components as a Parcelable. Two computed properties derive values from the
 * nested lists on each access rather than storing them. appFlow maps group names to a FlowType.
 * effectiveModules turns on a module flag when any branch has it set to true, and treats null
 * branches or null modules as false.
 */
package ixnozo.worknestbarista.data.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import app.analytics.FlowType

/**
 * The key in each SerializedName matches its property name. Every field except groups is nullable,
 * so callers must handle missing values.
 */
@Parcelize
data class UserDto(
    @SerializedName("nic") val nic: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("contactNo") val contactNo: String?,
    @SerializedName("dob") val dob: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("groups") val groups: List<GroupDto>,
    @SerializedName("branches") val branches: List<BranchDto>?,
    @SerializedName("profileImage") val profileImage: String?,
    @SerializedName("devices") val devices: List<UserDeviceDto>?,
    @SerializedName("webuser") val webuser: Boolean? = false,
    @SerializedName("mobileuser") val mobileuser: Boolean? = true
) : Parcelable {
    /** Resolve the [FlowType] from the user's [GroupDto] membership.
     *
     *  Group names are compared case-insensitively and checked in a fixed
     *  order; the first group found decides the result:
     *    • "Outlet User" / "Outlet In Charge" / "Outlet Manager" → USER_FLOW
     *    • "Area Manager"                                         → MANAGER_USER
     *    • franchisee, finance, operations and admin groups       → MANAGER_FLOW
     *    • No recognised group                                    → USER_FLOW
     */
    val appFlow: FlowType
        get() {
            // These local helpers are rebuilt on every read of appFlow, and each one scans the
            // whole groups list. A single lookup can take up to nineteen passes, and an empty list
            // falls through to the default.
            fun hasOutletUser() = groups.any { it.groupName.equals("Outlet User", ignoreCase = true) }
            fun hasOutletInCharge() = groups.any { it.groupName.equals("Outlet In Charge", ignoreCase = true) }
            fun hasOutletManager() = groups.any { it.groupName.equals("Outlet Manager", ignoreCase = true) }
            // Precedence comes from the order of these checks, not from the order of the list.
            // Groups [Admin, Area Manager] give MANAGER_USER, and [Area Manager, Outlet User] give
            // USER_FLOW.
            fun hasAreaManager() = groups.any { it.groupName.equals("Area Manager", ignoreCase = true) }
            fun hasFranchiseeManager() = groups.any { it.groupName.equals("Franchisee Manager", ignoreCase = true) }
            fun hasFranchiseeFinance() = groups.any { it.groupName.equals("Franchisee Finance", ignoreCase = true) }
            // This is whole-string equality with case ignored, so "Franchisee Manager" does not
            // match here, while "franchisee" does. Surrounding spaces are not trimmed.
            fun hasFranchisee() = groups.any { it.groupName.equals("Franchisee", ignoreCase = true) }
            fun hasCeo() = groups.any { it.groupName.equals("CEO", ignoreCase = true) }
            fun hasHeadOfFinance() = groups.any { it.groupName.equals("Barista Head of Finance", ignoreCase = true) }
            fun hasAccountant() = groups.any { it.groupName.equals("Barista Accountant", ignoreCase = true) }
            fun hasAccountsAssistant() = groups.any { it.groupName.equals("Barista Accounts Assistant", ignoreCase = true) }
            fun hasJuniorAccountsExecutive() = groups.any { it.groupName.equals("Barista Junior Accounts Executive", ignoreCase = true) }
            fun hasSeniorAccountsExecutive() = groups.any { it.groupName.equals("Barista Senior Accounts Executive", ignoreCase = true) }
            fun hasAssistantAccountant() = groups.any { it.groupName.equals("Barista Assistant Accountant", ignoreCase = true) }
            fun hasHeadOfOperations() = groups.any { it.groupName.equals("Head of Operations", ignoreCase = true) }
            fun hasOperationsManager() = groups.any { it.groupName.equals("Operations Manager", ignoreCase = true) }
            fun hasMarshall() = groups.any { it.groupName.equals("Marshall", ignoreCase = true) }
            fun hasSuperAdmin() = groups.any { it.groupName.equals("Super Admin", ignoreCase = true) }
            fun hasAdmin() = groups.any { it.groupName.equals("Admin", ignoreCase = true) }
            // -- USER_FLOW: outlet-level worker groups --
            if (hasOutletUser()) return FlowType.USER_FLOW
            // Within this tier the order has no effect, because all three checks return the same
            // value.
            if (hasOutletInCharge()) return FlowType.USER_FLOW
            if (hasOutletManager()) return FlowType.USER_FLOW
            // -- MANAGER_USER: area managers --
            if (hasAreaManager()) return FlowType.MANAGER_USER
            // -- MANAGER_FLOW: franchisee, finance, operations and admin groups --
            if (hasFranchiseeManager()) return FlowType.MANAGER_FLOW
            // The checks in this block are interchangeable. Only their place after the outlet and
            // area checks changes the outcome.
            if (hasFranchiseeFinance()) return FlowType.MANAGER_FLOW
            if (hasFranchisee()) return FlowType.MANAGER_FLOW
            if (hasCeo()) return FlowType.MANAGER_FLOW
            if (hasHeadOfFinance()) return FlowType.MANAGER_FLOW
            if (hasAccountant()) return FlowType.MANAGER_FLOW
            if (hasAccountsAssistant()) return FlowType.MANAGER_FLOW
            if (hasJuniorAccountsExecutive()) return FlowType.MANAGER_FLOW
            if (hasSeniorAccountsExecutive()) return FlowType.MANAGER_FLOW
            if (hasAssistantAccountant()) return FlowType.MANAGER_FLOW
            if (hasHeadOfOperations()) return FlowType.MANAGER_FLOW
            if (hasOperationsManager()) return FlowType.MANAGER_FLOW
            if (hasMarshall()) return FlowType.MANAGER_FLOW
            if (hasSuperAdmin()) return FlowType.MANAGER_FLOW
            // A user whose only group is "admin" gets MANAGER_FLOW. An unlisted name such as
            // "Guest" reaches the default below.
            if (hasAdmin()) return FlowType.MANAGER_FLOW
            // -- Default: no recognised group --
            return FlowType.USER_FLOW
        }

    /** Union of the `sales` and `checklist` module flags across every branch
     *  the user is assigned to. */
    val effectiveModules: ModulesDto
        get() = ModulesDto(
            sales = branches?.any { it.modules?.sales == true } ?: false,
            checklist = branches?.any { it.modules?.checklist == true } ?: false
        )
}
