package userdetails
@androidx.compose.runtime.Composable fun UserDetailsScreen(a: Any?, onBack: Any? = null, onNavigate: Any? = null) {}
