/*
 * Layer id and name held in `detailNavigation` to open a layer's checklist.
 */
package app.flow

data class DetailsScreenNavigationData(
    val layerId: Int,
    val layerName: String
)
