package util
@androidx.compose.runtime.Composable fun StartActionPlanScreen(navController: Any?, layerId: Any?, layerName: Any?, breadcrumb: Any?, listViewModel: Any? = null, branchId: Any? = null, date: Any? = null, actions: Any? = null) {}
