package app.monthlytarget

import android.app.Service
import kotlinx.coroutines.CoroutineScope

/**
 * The no-network path of ChecklistSyncForegroundService: the sync is aborted, so the service stops
 * itself for this start id.
 */
class SuspendTaskLambda(
    private val service: Service,
    private val startId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.stopSelf(startId)
    }
}
