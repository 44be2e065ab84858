/*
 * Converts one input into another form chosen by the constructor's kind. Byte arrays become
 * ByteBuffers, HttpUrls become strings, local-path Uris become Files, and resource ids and
 * name-based android.resource Uris become id-based android.resource Uris. Any other kind parses a
 * String into a Uri, and cases that don't match return null.
 */
package app.mapper

import android.content.res.Resources
import android.net.Uri
import coil.request.Options
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

/** Maps input data of the type selected by [kind] to another form, or returns null when it doesn't apply. */
class SourceMapper(private val kind: Int) {

    /**
     * data must already be of the type its kind expects, or the cast throws ClassCastException;
     * options is read only for its context, in kinds 3 and 4.
     */
    fun map(data: Any, options: Options): Any? {
        return when (kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                // Asset URIs (file:///android_asset/...) are left to the asset fetcher.
                if (!(uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset")) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path ?: ""
                        if (path.startsWith('/') && uri.pathSegments.firstOrNull() != null) {
                            if (uri.scheme != "file") {
                                return File(uri.toString())
                            }
                            val filePath = uri.path
                            if (filePath != null) {
                                return File(filePath)
                            }
                        }
                    }
                }
                null
            }
            2 -> (data as HttpUrl).toString()
            3 -> {
                val resId = data as Int
                val context = options.context
                try {
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://${context.packageName}/$resId")
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        val resources = options.context.packageManager
                            .getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val identifier = resources.getIdentifier(pathSegments[1], type, packageName)
                        if (identifier != 0) {
                            return Uri.parse("android.resource://$packageName/$identifier")
                        }
                        error("Invalid android.resource URI: $uri")
                    }
                }
                null
            }
            else -> Uri.parse(data as String)
        }
    }
}
