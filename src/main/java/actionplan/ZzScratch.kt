package actionplan
@androidx.compose.runtime.Composable fun InspectionStartActionPlanScreen(navController: Any?, layerId: Any?, layerName: Any?, breadcrumb: Any?, listViewModel: Any? = null, branchId: Any? = null, date: Any? = null, actions: Any? = null) {}
