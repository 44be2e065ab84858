package app.imagekeys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

/**
 * Keys android.resource URIs by night mode as well, so light and dark variants of one resource get
 * separate cache entries.
 */
internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        // android.resource URIs can resolve to different resources in night mode,
        // so the night mode bits of the configuration are part of the key.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // The mask keeps only the night bits, so other uiMode changes do not split the cache
            // key.
            val nightMode = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$data-$nightMode"
        } else {
            // Fallback to string
            data.toString()
        }
    }
}
