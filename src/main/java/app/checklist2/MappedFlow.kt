/*
 * Wraps a flow so that collecting it sends every upstream value through a
 * PreferencesMappingCollector, with caseIndex choosing the collector's mode. Each collect starts a
 * fresh collection of upstream.
 */
package app.checklist2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val upstream: Flow<Any?>, private val caseIndex: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (caseIndex) {
            else -> {
                // Each flow variant maps to its own collector mode
                val mode = when (caseIndex) {
                    0 -> 0
                    1 -> 4
                    2 -> 5
                    3 -> 6
                    4 -> 3
                    5 -> 7
                    6 -> 8
                    7 -> 9
                    8 -> 10
                    9 -> 11
                    10 -> 12
                    11 -> 13
                    13 -> 14
                    14 -> 15
                    15 -> 16
                    16 -> 17
                    else -> 18
                }
                upstream.collect(PreferencesMappingCollector(collector, mode))
            }
        }
    }
}
