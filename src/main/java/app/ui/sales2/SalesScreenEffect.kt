/*
 * Holds two side-effect composables for the sales screens. initializeFranCred seeds
 * FranCredViewModel once per saved state: it writes the branch and any parsed dates and tab into
 * view-model holders, then calls loadSales. handleScanResult watches a shared QR result. For the
 * "handover" item it resets HomeViewModel's handover holders, checks the payload against the
 * branch and the selected date, and publishes either the handover values or an error message. It
 * then clears the shared result.
 */
package app.ui.sales2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

import app.dailysales.HomeViewModel
import formatting.DateFormats
import app.checklist2.QrScanResult
import app.checklist2.SharedScanViewModel
import util.AppUtils

/**
 * Initializes the FranCredViewModel with the provided arguments.
 * This handles setting the branch ID, initial selection tab, and date range.
 */
@Composable
fun initializeFranCred(
    viewModel: FranCredViewModel,
    branchId: Long,
    initialTab: String? = null,
    fromDate: String? = null,
    toDate: String? = null
) {
    // These are the view model's writable holders; assigning their value below is how the
    // arguments reach the view model.
    val startDate = viewModel.startDateState
    val endDate = viewModel.endDateState
    val savedState = viewModel.savedState


    // Relaunches when any argument changes, but the saved is_initialized flag makes every run
    // after the first skip its body.
    LaunchedEffect(branchId, initialTab, fromDate, toDate) {
        // Skip auto-date logic if SavedStateHandle already has a persisted state for this screen
        val isAlreadyInitialized = savedState.get<Boolean>("is_initialized") == true
        if (!isAlreadyInitialized) {
            savedState["is_initialized"] = true
            savedState["branch_id"] = branchId
            // LocalDate.parse expects ISO yyyy-MM-dd. On failure the start date stays as it was,
            // and selectedMonth is updated only when parsing succeeds.
            fromDate?.let {
                try {
                    startDate.value = java.time.LocalDate.parse(it)
                    viewModel.selectedMonth.value = java.time.YearMonth.from(startDate.value)
                } catch (e: Exception) {
                    android.util.Log.e("FranCredViewModel", "Error parsing fromDate: $it", e)
                }
            }
            // Parsed independently of fromDate; nothing checks that the end date falls on or after
            // the start.
            toDate?.let {
                try {
                    endDate.value = java.time.LocalDate.parse(it)
                } catch (e: Exception) {
                    android.util.Log.e("FranCredViewModel", "Error parsing toDate: $it", e)
                }
            }
            // Uppercasing with Locale.ROOT lets "paid" map to PAID. An unknown name makes valueOf
            // throw, which is caught and logged, leaving the tab unchanged.
            initialTab?.let {
                try {
                    val tab = ChecklistDataSource.valueOf(
                        it.uppercase(java.util.Locale.ROOT)
                    )
                    viewModel.selectedTab.value = tab
                } catch (e: Exception) {
                    android.util.Log.e("FranCredViewModel", "Invalid initial tab: $it", e)
                }
            }
            // Runs after all holders are written, so the first load uses the seeded values. It
            // also runs when some arguments failed to parse.
            viewModel.loadSales()
        }
    }
}

/**
 * Handles processing of the scan result from the shared ViewModel.
 * Specifically manages the "handover" scan type.
 */
@Composable
fun handleScanResult(
    scanResult: State<QrScanResult?>,
    homeViewModel: HomeViewModel,
    branchId: Long,
    sharedScanViewModel: SharedScanViewModel
) {
    // Keyed on the result value, so an equal result does not relaunch the effect. Clearing the
    // result to null relaunches it and only logs.
    LaunchedEffect(scanResult.value) {
        android.util.Log.d("ViewDailySalesScreen", "LaunchedEffect triggered: scanResult=${scanResult.value}")
        scanResult.value?.let { result ->
            val itemId = result.itemId
            val qrData = result.scannedData
            android.util.Log.d("ViewDailySalesScreen", "Processing scan result: itemId=$itemId, scannedData=$qrData")
            // Results for other item ids, or with no data, are left in place and not cleared.
            if (itemId == "handover" && qrData != null) {
                android.util.Log.d("ViewDailySalesScreen", "Handover scan detected, calling verifyHandover")
                val pendingState = homeViewModel.pendingState
                val visibleState = homeViewModel.visibleState
                // The last two holders carry the handover comment and senderNic, whatever their
                // names say.
                val amountState = homeViewModel.actualCashState
                val commentState = homeViewModel.addressErrorState
                val formErrorState = homeViewModel.formErrorState

                // Reset before validation so a failed scan never leaves an earlier scan's message,
                // values or visibility showing.
                pendingState.value = null
                visibleState.value = false
                amountState.value = ""
                commentState.value = ""
                
                // Handover Verification Logic
                fun verifyHandover(scannedData: String) {
                    try {
                        // 1. Decrypt the scanned payload
                        val jsonString = AppUtils.decryptHandshake(scannedData)
                        // An empty string from AppUtils.decryptHandshake is reported as a format
                        // error, and the function returns before any JSON parsing.
                        if (jsonString.isEmpty()) {
                            pendingState.value = "Invalid QR code format."
                            return
                        }

                        // Malformed JSON, or a missing date or branchId, throws here or on the
                        // next lines and lands in the catch below. The amount, comment and sender
                        // fields fall back to defaults instead.
                        val json = org.json.JSONObject(jsonString)

                        // 2. Extract fields
                        val qrDate = json.getString("date")
                        val qrBranchId = json.getLong("branchId")

                        // Read the handover details
                        val handoverTotal = json.optString("amount", "0")
                        val senderComment = json.optString("senderComment", "")
                        // The comparison is on strings, so the QR date must match the
                        // ISO-formatted selected date exactly.
                        val selectedDate = homeViewModel.selectedDateState.value
                            .format(DateFormats.ISO_DATE_FORMAT)

                        // 3. Security Validations
                        when {
                            // The branch is checked first; when both branch and date differ, only
                            // the branch message is shown.
                            qrBranchId != branchId -> pendingState.value = "Branch ID mismatch!"
                            qrDate != selectedDate -> pendingState.value = "Date mismatch! Selected: $selectedDate, QR: $qrDate"
                            else -> {
                                // 4. Data valid: publish the handover details
                                amountState.value = handoverTotal
                                commentState.value = senderComment
                                val senderNicStr = json.optString("senderNic", "")
                                formErrorState.value = senderNicStr
                                // Visibility is set only on this success path.
                                visibleState.value = true
                                android.util.Log.d("QR_HANDSHAKE", "Handshake Validated: Amount=$handoverTotal, Comment=$senderComment")
                            }
                        }
                    } catch (e: Exception) {
                        // The message includes e.message, which may read "null" for exceptions
                        // thrown without one.
                        pendingState.value = "Verification failed: ${e.message}"
                        android.util.Log.e("QR_HANDSHAKE", "Decryption error", e)
                    }
                }

                verifyHandover(qrData)
                android.util.Log.d("ViewDailySalesScreen", "Calling clearScanResultHandled")
                // Cleared after every handover attempt, whether it passed or failed, so the same
                // scan is not processed twice.
                sharedScanViewModel.clearScanResult()
            } else {
                android.util.Log.d("ViewDailySalesScreen", "Scan result not for handover or no data, skipping")
            }
        } ?: android.util.Log.d("ViewDailySalesScreen", "scanResult is null")
    }
}
