package app.navigation

/** The remembered navigate/back actions of the destinations: ScreenRouteAction under its other name. */
typealias NavigationAction = ScreenRouteAction
