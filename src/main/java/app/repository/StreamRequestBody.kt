/*
 * Streams content from a provider function into an OkHttp request body, reading type, length and
 * provider from the holders that uploadFile fills.
 */
package app.repository

import android.net.Uri
import kotlin.jvm.internal.Ref
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

// Helper RequestBody for streaming content
class StreamRequestBody(
    val mediaType: String,
    val length: Ref.LongRef,
    val streamProvider: Ref.ObjectRef<() -> InputStream?>, // Pass a function that provides the stream
    val uri: Uri // For error messages
) : RequestBody() {

    override fun contentType(): MediaType? = mediaType.toMediaTypeOrNull()

    /**
     * Returns -1 when no size was found, which OkHttp reads as an unknown length.
     */
    override fun contentLength(): Long = length.element

    override fun writeTo(sink: BufferedSink) {
        // Each write opens a fresh stream; a null stream becomes an IOException.
        streamProvider.element.invoke()?.use { inputStream ->
            sink.writeAll(inputStream.source())
        } ?: throw IOException("Could not open input stream for URI: $uri in writeTo")
    }
}
