package app.checklist2

/** The scan view model that LambdaDispatcher kind 27 (the daily sales "Scan QR") sets up. */
typealias ScanViewModel = SharedScanViewModel
