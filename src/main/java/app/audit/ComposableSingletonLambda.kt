package app.audit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Slot contents that the ComposableSingletons classes hold, chosen by kind. Kinds 12 to 14 are the
 * loyalty search's phone number field: its label, placeholder and trailing icon. The kinds of the
 * other screens' singletons come in with those screens.
 */
class ComposableSingletonLambda(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = when (kind) {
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
