/*
 * Layer id and name held in `branchStatusNavigation` for manager taps.
 */
package app.flow

data class MenuScreenNavigationBranchData(
    val layerId: Int,
    val layerName: String
)
