/*
 * Parses the response headers into an OkHttp CacheControl when invoked.
 */
package app.http

import okhttp3.CacheControl

class CacheControlLoader(
    val response: HttpResponse,
) : () -> CacheControl {
    override fun invoke(): CacheControl {
        return CacheControl.parse(response.headers)
    }
}
