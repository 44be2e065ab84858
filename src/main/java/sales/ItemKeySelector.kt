package sales

import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo

/** Key selector of the LantaLio time-slot list: a slot is keyed by its start time. */
class ItemKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as TimeSlotDisplayInfo).startTime
}
