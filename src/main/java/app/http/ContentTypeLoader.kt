/*
 * Parses the response's Content-Type header into a MediaType, yielding null when it is absent or
 * malformed.
 */
package app.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class ContentTypeLoader(
    val response: HttpResponse,
) : () -> MediaType? {
    override fun invoke(): MediaType? {
        return response.headers["Content-Type"]?.toMediaTypeOrNull()
    }
}
