/*
 * One user's ad hoc completion count; every field is nullable.
 */
package ixnozo.worknestbarista.data.dto

data class AdhocUserCompletion
    (
    val nic: String?,
    val firstName: String?,
    val lastName:String?,
    val count: Int? = 0

)
