package app.audit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import ixnozo.worknestbarista.R

/**
 * Slot contents that the ComposableSingletons classes hold, chosen by kind. Kinds 12 to 14 are the
 * loyalty search's phone number field: its label, placeholder and trailing icon. Kinds 1 to 11 are
 * the home drawer's (app/home's ComposableSingletons): its menu icon, then the label and icon of
 * each entry in the drawer's order (home, approval, notifications, profile, about). The kinds of
 * the other screens' singletons come in with those screens.
 */
class ComposableSingletonLambda(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = when (kind) {
            1 -> { { Icon(painterResource(R.mipmap.hamburger_icon), contentDescription = "Close menu") } }
            2 -> { { Text("Home") } }
            3 -> { { Icon(painterResource(R.mipmap.nav_menu_home), contentDescription = null) } }
            4 -> { { Text("Approval") } }
            5 -> { { Icon(painterResource(R.mipmap.users_menu_icon), contentDescription = null) } }
            6 -> { { Text("Notifications") } }
            7 -> { { Icon(painterResource(R.mipmap.notification_menu_icon), contentDescription = null) } }
            8 -> { { Text("Profile") } }
            9 -> { { Icon(painterResource(R.mipmap.user), contentDescription = null) } }
            10 -> { { Text("About") } }
            11 -> { { Icon(Icons.Filled.Info, contentDescription = null) } }
            12 -> { { Text("Phone Number") } }
            13 -> { { Text("Enter the customer's phone number") } }
            14 -> { { Icon(Icons.Filled.Phone, contentDescription = null) } }
            else -> { {} }
        }
        // At runtime a composable lambda without receiver takes the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?).invoke(composer as Composer, changed as Int)
        return Unit
    }
}
