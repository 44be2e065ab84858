/*
 * Holds one QR scan: the item id, the scanned data and the time it was created.
 */
package app.checklist2

data class QrScanResult(
    val itemId: String?,
    val scannedData: String?,
    val timestamp: Long = System.currentTimeMillis()
)
