package auth

/** The login screen's view model under the name its body (ComposeScreenLambda kind 2) uses. */
typealias LoginViewModel = app.login.viewmodel.ThemeViewModel
