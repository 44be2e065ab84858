package ui.components

import android.content.Context

/** The home drawer footer's click: kind 3 opens the "Powered by" link, as the app's footer does. */
class ContextAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        openUrl(context, "https://www.acme.example/")
    }
}
