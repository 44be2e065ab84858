package itemactions

import android.content.Context
import android.widget.Toast

/** Shows a checklist card's message (kind 6: why a task cannot be submitted yet) as a toast. */
class ContextAction(private val context: Context, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
