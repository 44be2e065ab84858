package screens

// The navigation graph (androidx/compose/foundation/lazy/layout/j_2.kt) names the per-destination
// content classes of app/navigation under these names.

/** Content of a destination that needs only the navigation controller. */
typealias ScreenEntry = app.navigation.AppNavigationDestination

/** Content of a destination that is also given the network state. */
typealias ViewModelScreenEntry = app.navigation.ScreenComposable

/** Content of a destination that is also given the shared scan view model and the network state. */
typealias StoreViewModelScreenEntry = app.navigation.NavigationContentLambda

/** Content of a destination that is also given the shared scan view model. */
typealias StoreScreenEntry = app.navigation.AnimatedContentLambda
