package inspection
@androidx.compose.runtime.Composable fun ActionPlanApproveScreen(navController: Any?, layerId: Any?, layerName: Any?, breadcrumb: Any?, x: Any? = null, listViewModel: Any? = null, branchId: Any? = null, date: Any? = null, actions: Any? = null) {}
