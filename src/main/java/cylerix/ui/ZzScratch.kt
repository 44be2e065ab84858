package cylerix.ui
object AuditScreens { @androidx.compose.runtime.Composable fun startAudit(navController: Any?, layerId: Any?, layerName: Any?, breadcrumb: Any?, sharedViewModel: Any?, executor: Any?, viewModel: Any?, storeBranchId: Any?, date: Any?, networkState: Any?, category: Any?) {} }
