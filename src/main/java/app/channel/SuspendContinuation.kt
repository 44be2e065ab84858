package app.channel

/**
 * Keeps the state of the suspending call to [h0.h_2.d] between resumptions.
 */
class SuspendContinuation(
    completion: ia.c_2<Any?>?
) : ka.c_2(completion) {
    @JvmField
    var sourceRef: kotlin.jvm.internal.p_2? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0


    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit of label is the coroutine convention marking this continuation as
        // resumed.
        label = label or Int.MIN_VALUE
        return h0.h_2.d(null, null, this)
    }
}
