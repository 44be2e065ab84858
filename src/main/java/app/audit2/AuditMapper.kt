/*
 * Maps one argument to a result chosen by the constructor's variant number, so one class can serve
 * as many one-argument callbacks. Some variants read a field, one marks a checklist item
 * completed, several make navigation pop back to "home_screen", and the rest only cast to String
 * and return Unit.
 */
package app.audit2

import androidx.navigation.NavOptionsBuilder
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.MenuItemData
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo
import ixnozo.worknestbarista.data.dto.UserGroupDto
import app.option.Option
import app.option.OptionSelection

/**
 * variant is fixed at construction; any value with no branch of its own falls to the String cast
 * in else.
 */
class AuditMapper(private val variant: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? =
        when (variant) {
            0 -> {
                o as String
                Unit
            }
            1 -> (o as UserGroupDto).groupName
            2 -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo("home_screen") { inclusive = true }
                builder.launchSingleTop = true
                Unit
            }
            // Returns a new copy with status completed, leaving the passed item as it was.
            3 -> (o as ChecklistItemDetailData).copy(status = ChecklistItemStatus.completed)
            4 -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo("home_screen") { inclusive = true }
                builder.launchSingleTop = true
                Unit
            }
            5, 6 -> (o as ChecklistItemDetailData).taskInstanceId
            7 -> (o as TimeSlotDisplayInfo).startTime
            8, 9, 10, 11, 12 -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo("home_screen") { inclusive = true }
                builder.launchSingleTop = true
                Unit
            }
            13 -> (o as MenuItemData).id
            in 14..25 -> {
                o as String
                Unit
            }
            // Unlike the other navigation branches, 26 and 27 pop to home_screen inclusively but
            // leave launchSingleTop unchanged.
            26, 27 -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo("home_screen") { inclusive = true }
                Unit
            }
            28 -> {
                // first() throws on an empty list, so the list must hold at least one element, and
                // only that first element is wrapped.
                val list = o as List<*>
                OptionSelection(list.first() as Option)
            }
            else -> {
                o as String
                Unit
            }
        }
}
