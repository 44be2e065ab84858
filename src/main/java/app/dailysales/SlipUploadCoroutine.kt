/*
 * Uploads the slip files picked for one deposit kind, saves their public URLs against a branch and
 * reports progress through the view model's branchesState. invoke picks a branch by kind, sets
 * branchesState to ErrorState2, sends each selected URI through uploadOne, then calls
 * repository.updateSlips (and, for cash, recordDeposit). On success it sets IdleState, clears that
 * kind's inputs and reloads history for depositId. Most failures go through fail, which publishes
 * an ErrorState and throws SlipFailure, so the outer catch stops the flow without replacing the
 * message; CancellationException is always rethrown so coroutine cancellation still propagates.
 */
package app.dailysales

import android.net.Uri
import app.sync.AppUtils
import app.sync.ErrorState
import app.sync.ErrorState2.INSTANCE as ErrorState2
import app.sync.TaggedValueFirst as Failure
import app.sync.IdleState.INSTANCE as IdleState
import app.sync.TaggedValueThird as Success
import ixnozo.worknestbarista.data.dto.DepositSaleDto
import ixnozo.worknestbarista.data.dto.GenerateUploadUrlResponse
import ixnozo.worknestbarista.data.dto.UpdateSalesSlipsDto
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Signals that the error state has already been published and the flow should stop.
private class SlipFailure : Exception()

/**
 * kind chooses the branch: 1 is cash, 0 is bank, and any other value falls to the franchise credit
 * branch.
 */
class SlipUploadCoroutine(
    private val viewModel: HomeViewModel,
    private val branchCode: String,
    private val branchId: Int,
    private val depositId: Long,
    completion: Continuation<*>?,
    private val kind: Int, // 0 bank, 1 cash, 2 franchise credit
) : suspend (CoroutineScope) -> Unit {

    /**
     * The return type is Nothing, so fail can end a when branch or an elvis chain; the state is
     * written before the throw, so the message is already visible when invoke swallows
     * SlipFailure.
     */
    private fun fail(message: String): Nothing {
        viewModel.branchesState.value = ErrorState(message)
        throw SlipFailure()
    }

    // Uploads one file through a presigned URL; returns its public URL, or null when it is skipped.
    private suspend fun uploadOne(uri: Uri, dateKey: String, prefix: String): String? {
        // Any other exception raised here becomes "Error during upload" through fail, which ends
        // the whole flow and not just this file.
        try {

            // A null or unlisted MIME type gives "bin".
            fun extensionFor(type: String?) = when (type) {
                "image/jpeg" -> "jpg"
                "image/png" -> "png"
                "application/pdf" -> "pdf"
                else -> "bin"
            }

            val context = viewModel.context

            // getType can return null for a URI the resolver cannot type, which yields the "bin"
            // extension.
            val extension = extensionFor(context.contentResolver.getType(uri))
            val originalName = uri.lastPathSegment ?: "file"
            // For example, prefix "bank_slip_", last segment "42" and type image/png give
            // "<dateKey>/<branchCode>/bank_slip_<millis>_42.png"; the millisecond stamp keeps
            // repeat uploads of one file apart.
            val uniqueFileName =
                "$dateKey/$branchCode/$prefix${System.currentTimeMillis()}_$originalName.$extension"

            // A Failure ends the flow, while a result that is neither Failure nor Success only
            // skips this file by returning null.
            when (val urlResult = viewModel.userSession.requestUploadUrl(uniqueFileName)) {
                is Failure -> fail("Presigned URL failed: ${urlResult.message}")
                is Success -> {
                    val signedData =
                        (urlResult as? Success)?.value as? GenerateUploadUrlResponse
                    val signedUrl = signedData?.signedUrl
                    val publicUrl = signedData?.publicUrl
                    // A response missing either URL skips the file instead of failing.
                    if (signedUrl == null || publicUrl == null) return null
                    when (val uploadResult =
                        viewModel.userSession.uploadFile(context, signedUrl, uri)) {
                        is Failure -> fail("Upload failed: ${uploadResult.message}")
                        is Success -> return publicUrl
                        else -> return null
                    }
                }
                else -> return null
            }
        } catch (failure: SlipFailure) {
            // Rethrown untouched so the generic catch below does not overwrite the message fail
            // already set.
            throw failure
        } catch (cancelled: CancellationException) {
            // Catching cancellation as a plain Exception would report it as an upload error and
            // stop it from propagating.
            throw cancelled
        } catch (error: Exception) {
            fail("Error during upload: ${error.message}")
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        try {

            when (kind) {
                1 -> {
                    // The state is set before any upload starts and stays that way until a branch
                    // sets IdleState or an ErrorState.
                    viewModel.branchesState.value = ErrorState2
                    val dateKey = viewModel.selectedDateState.value
                        .format(AppUtils.ISO_DATE_FORMAT)
                    val uploaded = mutableListOf<String>()
                    // Files are uploaded one at a time in list order; a skipped file is dropped,
                    // and a failed one aborts before any URL is saved.
                    viewModel.slotsState.value.forEach { uri ->
                        uploadOne(uri, dateKey, "cash_deposit_slip_")?.let { uploaded += it }
                    }
                    // In the cash branch the slip update is skipped when nothing was uploaded, but
                    // the deposit is still recorded.
                    if (uploaded.isNotEmpty()) {
                        when (val saveResult = viewModel.repository.updateSlips(
                            branchId,
                            UpdateSalesSlipsDto(
                                cashSlipUrls = uploaded,
                            )
                        )) {
                            is Failure -> fail(
                                "Failed to update slip URLs: ${saveResult.message}"
                            )
                            else -> Unit
                        }
                    }
                    // Commas are stripped before parsing, so "1,250.50" becomes 1250.5; empty or
                    // unparsable text records 0.0.
                    val totalDepositSale = try {
                        viewModel.phoneErrorState.value
                            .replace(",", "").toDoubleOrNull() ?: 0.0
                    } catch (parseError: Exception) {
                        0.0
                    }
                    // The amount is narrowed to Float for the DTO.
                    when (val depositResult = viewModel.repository.recordDeposit(
                        branchId,
                        DepositSaleDto(
                            depositAmount = totalDepositSale.toFloat(),
                            depositComment = viewModel.cityErrorState.value,
                        )
                    )) {
                        is Success -> {

                            // Inputs are cleared only after the deposit is recorded, so a failure
                            // leaves the amount, comment and files in place for a retry.
                            viewModel.branchesState.value = IdleState
                            viewModel.phoneErrorState.value = ""
                            viewModel.cityErrorState.value = ""
                            viewModel.slotsState.value = emptyList()
                            viewModel.loadHistory(depositId)
                            return
                        }
                        is Failure -> fail(depositResult.message ?: "Failed to record deposit")
                        else -> fail("Unexpected error occurred")
                    }
                }

                0 -> {
                    viewModel.branchesState.value = ErrorState2
                    val dateKey = viewModel.selectedDateState.value
                        .format(AppUtils.ISO_DATE_FORMAT)
                    val urls = mutableListOf<String>()
                    viewModel.itemsState.value.forEach { uri ->
                        uploadOne(uri, dateKey, "bank_slip_")?.let { urls += it }
                    }

                    // With no uploaded URLs the bank branch just returns to IdleState and shows no
                    // error, unlike the franchise branch.
                    if (urls.isNotEmpty()) {

                        val bankSave = viewModel.repository.updateSlips(
                            branchId,
                            UpdateSalesSlipsDto(
                                bankTransferSlipUrls = urls,
                            ),
                        )
                        // These failures set ErrorState directly instead of calling fail, so the
                        // flow ends normally, not through SlipFailure.
                        when (bankSave) {
                            is Success -> {

                                viewModel.branchesState.value = IdleState
                                viewModel.searchState.value = ""
                                // Clears the search text and the selected bank files, then reloads
                                // history.
                                viewModel.itemsState.value = emptyList(); viewModel
                                    .loadHistory(depositId)
                            }
                            is Failure -> viewModel.branchesState.value =
                                ErrorState("Failed to update bank slips: ${bankSave.message}")
                            else -> viewModel.branchesState.value =
                                ErrorState("Unexpected error occurred")
                        }
                        if (bankSave is Failure) {
                            viewModel.branchesState.value =
                                ErrorState("Failed to update bank slips: ${bankSave.message}")
                        }

                    } else {
                        viewModel.branchesState.value = IdleState
                    }
                }

                else -> {
                    viewModel.branchesState.value = ErrorState2
                    val dateKey = viewModel.selectedDateState.value
                        .format(AppUtils.ISO_DATE_FORMAT)
                    val uploaded = mutableListOf<String>()
                    viewModel.timeSlotsState.value.forEach { uri ->
                        uploadOne(uri, dateKey, "franchisee_credit_slip_")?.let { uploaded += it }
                    }
                    // Also triggers when files were selected but every one was skipped during
                    // upload.
                    if (uploaded.isEmpty()) fail("Please select at least one slip image.")

                    when (val updated = viewModel.repository.updateSlips(
                        branchId,
                        UpdateSalesSlipsDto(
                            franchiseeCreditBillUrls = uploaded,
                        )
                    )) {
                        is Success -> {

                            // The selected files are cleared only after the URLs are saved.
                            viewModel.branchesState.value = IdleState
                            viewModel.timeSlotsState.value = emptyList()
                            viewModel.loadHistory(depositId)
                        }
                        is Failure -> fail(
                            "Failed to update franchisee credit bills: ${updated.message}"
                        )
                        else -> fail("Unexpected error occurred")
                    }
                }
            }
        } catch (failure: SlipFailure) {
            // The error state is already set.
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Exception) {
            // Any exception not handled above ends the flow with its message shown through the
            // same error state.
            viewModel.branchesState.value = ErrorState(("Error: ${error.message}"))
        }
    }
}
