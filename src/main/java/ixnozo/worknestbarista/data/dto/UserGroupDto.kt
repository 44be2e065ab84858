/*
 * Holds a group's numeric id together with its name.
 */
package ixnozo.worknestbarista.data.dto

data class UserGroupDto(
    val groupId: Int,
    val groupName: String
)
