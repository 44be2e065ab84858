package storage

/** The graph's name for the scan result view model shared by the checklist and scanner screens. */
typealias StoreViewModel = app.checklist2.SharedScanViewModel
