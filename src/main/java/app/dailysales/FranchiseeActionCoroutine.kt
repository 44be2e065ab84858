/*
 * Runs one of four sale actions against the HomeViewModel repository, chosen by index. The request
 * is built from the view model's state holders as they stand when it runs. Each branch sets
 * branchesState to ErrorState2 before the call. A TaggedValueThird result sets IdleState and
 * reloads history from startTime, and a TaggedValueFirst result sets ErrorState with the result's
 * message or a fixed fallback. Exceptions other than CancellationException also become ErrorState,
 * while cancellation is rethrown so the scope's cancellation still propagates.
 */
package app.dailysales

import app.sync.ErrorState
import app.sync.ErrorState2.INSTANCE as ErrorState2
import app.sync.IdleState.INSTANCE as IdleState
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import ixnozo.worknestbarista.data.dto.ConfirmFranchiseeCreditDto
import ixnozo.worknestbarista.data.dto.HandoverSaleDto
import ixnozo.worknestbarista.data.dto.VerifyFranchiseeCreditDto
import ixnozo.worknestbarista.data.dto.VerifySaleDto

/**
 * Runs one of the sale actions of [HomeViewModel], chosen by [index], and reloads
 * the history on success.
 */
class FranchiseeActionCoroutine(
    private val viewModel: HomeViewModel,
    private val saleId: Int,
    private val startTime: Long,
    completion: Continuation<*>?,

    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Index 0 confirms a franchisee credit, 1 hands over cash and 2 verifies a deposit. Any other
     * value, negative ones included, verifies a franchisee credit.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                val loadingState = viewModel.branchesState
                // Set before the request so the state changes before the first suspension. The
                // success, failure and exception paths each replace it.
                loadingState.value = ErrorState2
                try {
                    // The amountState text is sent unchanged as the confirm comment.
                    val amount2 = viewModel.amountState.value
                    val request = ConfirmFranchiseeCreditDto(confirmComment = amount2)
                    val res = viewModel.repository.confirmFranchiseeCredit(saleId, request)
                    when (res) {
                        is TaggedValueThird -> {
                            loadingState.value = IdleState
                            // History is reloaded only on success, from the startTime this action
                            // was built with.
                            viewModel.loadHistory(startTime)
                        }
                        is TaggedValueFirst -> {
                            // A null message falls back to the fixed text, so the error state
                            // always carries a string.
                            val msg = res.message ?: "Failed to confirm"
                            loadingState.value = ErrorState(msg)
                        }
                    }
                } catch (e: Exception) {
                    // Rethrown so cancelling the scope is not turned into an error state.
                    if (e is CancellationException) throw e
                    val msg = e.message ?: "Error"
                    loadingState.value = ErrorState(msg)
                }
            }
            1 -> {
                val noteErrorState = viewModel.noteErrorState
                val loadingState = viewModel.branchesState
                loadingState.value = ErrorState2
                try {
                    val amount = viewModel.actualCashState.value
                    // Commas are stripped so grouped input parses: "1,250.50" becomes "1250.50"
                    // and then 1250.5. Empty or unparseable text gives 0.0 rather than an error,
                    // so a zero amount is sent.
                    val cleanAmount = amount.replace(",", "")
                    val amountDouble = try {
                        cleanAmount.toDoubleOrNull()
                    } catch (e: Exception) {
                        null
                    } ?: 0.0
                    // handoverAmount takes a Float, so the parsed Double is narrowed here.
                    val actualCash = amountDouble.toFloat()
                    // The formErrorState, addressErrorState and noteErrorState texts go into
                    // senderNic, senderComment and receiverComment as they are.
                    val pcmBalance = viewModel.formErrorState.value
                    val expenses = viewModel.addressErrorState.value
                    val expensesNote = noteErrorState.value
                    val request = HandoverSaleDto(
                        handoverAmount = actualCash,
                        senderNic = pcmBalance,
                        senderComment = expenses,
                        receiverComment = expensesNote
                    )
                    val res = viewModel.repository.handoverCash(saleId, request)
                    when (res) {
                        is TaggedValueThird -> {
                            loadingState.value = IdleState
                            // On success visibleState is set false, the selection and the note
                            // input are cleared, and only then is history reloaded.
                            viewModel.visibleState.value = false
                            viewModel.selectedState.value = null
                            noteErrorState.value = ""
                            viewModel.loadHistory(startTime)
                        }
                        is TaggedValueFirst -> {
                            // On failure the inputs and visibility are kept, so the entered values
                            // are still there when the user retries.
                            val msg = res.message ?: "Failed to complete handover"
                            loadingState.value = ErrorState(msg)
                        }
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    val msg = e.message ?: "An error occurred"
                    loadingState.value = ErrorState(msg)
                }
            }
            2 -> {
                val postcodeErrorState = viewModel.postcodeErrorState
                val loadingState = viewModel.branchesState
                loadingState.value = ErrorState2
                try {
                    val amount = viewModel.regionErrorState.value
                    // The same comma stripping and 0.0 fallback apply here, but the amount stays a
                    // Double for verifyAmount, e.g. "2,000" is sent as 2000.0.
                    val cleanAmount = amount.replace(",", "")
                    val totalRecalculated = try {
                        cleanAmount.toDoubleOrNull()
                    } catch (e: Exception) {
                        null
                    } ?: 0.0
                    val text = postcodeErrorState.value
                    val request = VerifySaleDto(
                        verifierComment = text,
                        verifyAmount = totalRecalculated
                    )
                    val res = viewModel.repository.verifyDeposit(saleId, request)
                    when (res) {
                        is TaggedValueThird -> {
                            loadingState.value = IdleState
                            // Only the comment input is cleared on success; regionErrorState keeps
                            // its text.
                            postcodeErrorState.value = ""
                            viewModel.loadHistory(startTime)
                        }
                        is TaggedValueFirst -> {
                            // On failure the comment input is not cleared, unlike on success.
                            val msg = res.message ?: "Failed"
                            loadingState.value = ErrorState(msg)
                        }
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    val msg = e.message ?: "Error"
                    loadingState.value = ErrorState(msg)
                }
            }
            else -> {
                val loadingState = viewModel.branchesState
                loadingState.value = ErrorState2
                try {
                    // noteState is sent unchanged as the verify comment.
                    val verifiedAmount = viewModel.noteState.value
                    val request = VerifyFranchiseeCreditDto(verifyComment = verifiedAmount)
                    // Only the comment is sent; no amount is parsed in this branch.
                    val res = viewModel.repository.verifyFranchiseeCredit(saleId, request)
                    when (res) {
                        is TaggedValueThird -> {
                            loadingState.value = IdleState
                            viewModel.loadHistory(startTime)
                        }
                        is TaggedValueFirst -> {
                            // As in the other branches, failure leaves noteState unchanged and
                            // does not reload history.
                            val msg = res.message ?: "Failed to verify"
                            loadingState.value = ErrorState(msg)
                        }
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    val msg = e.message ?: "Error"
                    loadingState.value = ErrorState(msg)
                }
            }
        }
    }
}
