package lantalio

import app.checklist.LocalQueryFunction
import app.checklist2.QrScanResult
import app.checklist2.SharedScanViewModel
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/**
 * The checklist screen's handling of a scan result (QrScanEffect): the scanned text becomes the QR
 * answer of the item the scan was started for, when that item is in the list; a result is
 * consumed once, whether or not an item took it.
 */
@Suppress("UNCHECKED_CAST")
fun ComposableSwitchLambda(scanViewModel: SharedScanViewModel, scanResult: QrScanResult?, viewModel: ChecklistViewModel, items: List<Any>) {
    if (scanResult == null) return
    val itemId = scanResult.itemId
    if (itemId != null && items.any { (it as ChecklistItemDetailData).taskInstanceId == itemId }) {
        // A null scan payload is passed on as an empty string.
        viewModel.updateItem(itemId, LocalQueryFunction(scanResult.scannedData ?: "", 9) as (ChecklistItemDetailData) -> ChecklistItemDetailData)
    }
    scanViewModel.clearScanResult()
}
