package register

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.UserGroupDto

/**
 * The text of an outlet or user group menu item (the user update screen's dropdowns): the
 * branch's or the group's name. The kind changes nothing in what is drawn.
 */
class BranchMenuLabel(private val item: Any?, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val name = when (item) {
            is BranchDto -> item.branchName
            is UserGroupDto -> item.groupName
            else -> null
        }
        val content: @Composable () -> Unit = { Text(name ?: "") }
        // At runtime a composable lambda without receiver takes the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?).invoke(composer as Composer, changed as Int)
        return Unit
    }
}
