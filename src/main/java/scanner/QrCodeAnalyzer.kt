package scanner

/** The QR scanner's frame analyzer. */
typealias QrCodeAnalyzer = app.barcode.BarcodeAnalyzer
