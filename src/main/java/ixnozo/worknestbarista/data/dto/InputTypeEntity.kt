/*
 * Input definition in which key, label, options and minCount may each be null.
 */
package ixnozo.worknestbarista.data.dto

data class InputTypeEntity(
    val key: String?,
    val type: String,
    val label: String?,
    val options: List<String>?,
    val minCount: Int?,
    val isMandatory: Boolean
)
