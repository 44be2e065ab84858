package app.ui.screens

/**
 * The view model of LambdaDispatcher kind 13's date picker (a picked day, the picker closed, the
 * sales branches loaded again): AppStateViewModel.
 */
typealias DateSelectionViewModel = AppStateViewModel
