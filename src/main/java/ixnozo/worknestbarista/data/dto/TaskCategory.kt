/*
 * Names a category with an optional sub-category label.
 */
package ixnozo.worknestbarista.data.dto

/**
 * Callers that omit subCategory get "NONE".
 */
data class TaskCategory(
    val categoryId: Int,
    val name: String,
    val subCategory: String = "NONE"
)
