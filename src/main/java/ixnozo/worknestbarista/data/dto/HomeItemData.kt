/*
 * Immutable home item record holding an id, a title and an Int imageUrl.
 */
package ixnozo.worknestbarista.data.dto

data class HomeItemData(
    val id: Int,
    val title: String,
    val imageUrl: Int
)
