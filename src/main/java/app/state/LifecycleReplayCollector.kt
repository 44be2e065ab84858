/*
 * Turns a replay count into collector commands: a positive count emits START; otherwise STOP
 * follows the owner's stop timeout.
 */
package app.state

import coroutines.CoroutineLauncher

class LifecycleReplayCollector(private val owner: WhileSubscribed) {
    suspend operator fun invoke(collector: EventCollector, replayCount: Int) {
        if (replayCount > 0) {
            collector.emit(FetchOrdersBlock.START)
        } else {
            CoroutineLauncher.delay(owner.stopTimeoutMillis)
            collector.emit(FetchOrdersBlock.STOP)
            // The reset command is emitted only after this Long.MAX_VALUE delay returns.
            CoroutineLauncher.delay(kotlin.Long.MAX_VALUE)
            collector.emit(FetchOrdersBlock.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
