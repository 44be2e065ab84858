package app.dailysales

import ixnozo.worknestbarista.data.dto.UserDto
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take

/**
 * HomeLoadAction's handover block on the sender's side: hands the signed-in user to
 * EncryptedPayloadCollector, which puts the encrypted handover payload (date, branch, amount,
 * comment, the sender's NIC) in the holder the QR code shows.
 */
class DailySalesCollector(
    private val viewModel: HomeViewModel,
    private val date: String,
    private val branchId: Long,
    private val amount: String,
    private val senderComment: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.dataSourceGroups as Flow<UserDto?>).take(1)
            .collect(EncryptedPayloadCollector(viewModel, date, branchId, amount, senderComment))
    }
}
