package ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the app that views web links (the "Powered by" footer's link). */
fun openUrl(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
