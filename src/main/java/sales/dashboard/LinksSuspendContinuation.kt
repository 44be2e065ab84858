/*
 * Holds the suspended state of SalesDashboardViewModel.loadMonthlyTrend between resumptions. Its
 * fields keep that function's locals across suspension points. Resuming stores the result and
 * calls loadMonthlyTrend again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sales.dashboard

import app.analytics.CurrencyType
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LinksSuspendContinuation(
    @JvmField val owner: SalesDashboardViewModel,
    completion: kotlin.coroutines.Continuation<Any?>
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var link: CurrencyType? = null
    @JvmField var items: List<*>? = null
    @JvmField var ref: kotlin.jvm.internal.f0_2? = null
    @JvmField var title: String? = null
    @JvmField var failed: Boolean = false
    @JvmField var index: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit flags a resumption, while the lower bits still hold the suspension
        // point.
        this.label = this.label or Int.MIN_VALUE
        return owner.loadMonthlyTrend(null, this)
    }
}
