/*
 * Describes an input's type, whether it is mandatory, and an optional minCount.
 */
package ixnozo.worknestbarista.data.dto

data class InputTypeDetail(
    val type: String,
    val isMandatory: Boolean,
    val minCount: Int?,
)
