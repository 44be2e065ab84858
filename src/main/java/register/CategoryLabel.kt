package register

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The text of a dropdown menu item: the option's own string. Kinds 6 and 7 label the options of
 * the user update screen's dropdowns; the kind changes nothing in what is drawn.
 */
class CategoryLabel(private val text: String, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = { Text(text) }
        // At runtime a composable lambda without receiver takes the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?).invoke(composer as Composer, changed as Int)
        return Unit
    }
}
