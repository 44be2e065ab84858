package home

/**
 * The graph's home entry: app/monthlytarget's ScreenContentLambda, whose kinds other than 0 show
 * the home screen for the navigation controller, the network state and the master-data syncer.
 */
internal typealias HomeScreenEntry = app.monthlytarget.ScreenContentLambda
