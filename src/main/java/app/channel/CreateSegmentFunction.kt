package app.channel

/**
 * Callable reference to createSegment taking a segment id and the preceding segment; throws
 * NullPointerException when p2.channel is null.
 */
object CreateSegmentFunction : kotlin.jvm.internal.l_2(2, DefaultChannel_common::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1),
    (Long, ChannelSegmentCompanion) -> ChannelSegmentCompanion {
    /**
     * Invokes the function with the specified arguments.
     */
    override fun invoke(p1: Long, p2: ChannelSegmentCompanion): ChannelSegmentCompanion {
        // The new segment follows the previous one and belongs to the same channel
        return ChannelSegmentCompanion(
            p1,
            p2,
            p2.channel!!,
            0
        )
    }
}
