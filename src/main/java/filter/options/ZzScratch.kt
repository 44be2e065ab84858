package filter.options
object BranchLayerScreen { @androidx.compose.runtime.Composable fun show(vararg a: Any?) {} }
