package shared

// The navigation graph names the app-wide objects its host hands it under these names.

/** The network state that MainActivity gets injected (updateService). */
typealias AppViewModel = app.sync.NetworkStateHolder

/** The master-data syncer that MainActivity gets injected (updateRepository). */
typealias SyncViewModel = app.sync.MasterDataSyncer
