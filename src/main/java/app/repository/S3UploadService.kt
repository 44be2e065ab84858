/*
 * Uploads a local file or content URI to a pre-signed URL, and asks the server for such URLs,
 * wrapping every outcome in a TaggedValue. requestUploadUrl sends the file name and returns the
 * response's data. uploadFile takes an upload URL, resolves a MIME type and a size, builds a
 * StreamRequestBody around a function that opens the stream, and sends it through ApiService.
 * Failures come back as TaggedValueFirst with a message and successes as TaggedValueThird.
 * Coroutine cancellation is rethrown rather than turned into a result.
 */
package app.repository

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import app.sync.TaggedValue
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import retrofit2.Response
import ixnozo.worknestbarista.data.dto.GenerateUploadUrlRequest
import ixnozo.worknestbarista.data.network.ApiService

class S3UploadService(private val api: ApiService) {

    suspend fun uploadFile(
        context: Context,
        uploadUrl: String,
        uri: Uri
    ): TaggedValue {
        return try {
            val contentResolver = context.contentResolver
            // When the resolver reports no type for the URI, the body is sent as generic binary
            // data.
            val mimeType = contentResolver.getType(uri) ?: "application/octet-stream"

            // Use a mutable Long for the Ref.LongRef wrapper
            val currentLength = Ref.LongRef().apply { element = -1L }

            // Function to provide a fresh InputStream each time it's called
            // This ensures that if content://, resolver.openInputStream is called fresh.
            // For file://, File.inputStream() is called.
            val streamProvider: () -> InputStream? = when (uri.scheme) {
                // Opening a content URI is left to the resolver each time the provider is called;
                // the size for this scheme is looked up separately below.
                ContentResolver.SCHEME_CONTENT -> {
                    { contentResolver.openInputStream(uri) }
                }
                ContentResolver.SCHEME_FILE -> {
                    // A file URI with no path, or one pointing at a missing file, ends the upload
                    // before any network call is made.
                    val path = uri.path ?: return TaggedValueFirst(null, "File not found or invalid path for URI: $uri")
                    val file = File(path)
                    if (!file.exists()) return TaggedValueFirst(null, "File not found or invalid path for URI: $uri")
                    currentLength.element = file.length() // Get length from File object for file:// scheme
                    val fileStreamProvider: () -> InputStream? = { BufferedInputStream(file.inputStream()) } // BufferedInputStream for efficiency
                    Log.d("S3Upload", "File URI: $uri, size from File.length(): ${currentLength.element}")
                    fileStreamProvider
                }
                else -> return TaggedValueFirst(null, "Unsupported URI scheme: ${uri.scheme}")
            }

            // For content:// URIs, try to get the size using OpenableColumns
            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                // A provider's cursor may lack the SIZE column, may have no rows, or may hold null
                // there; in each of these cases the length stays at -1.
                contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (cursor.moveToFirst() && sizeIndex != -1 && !cursor.isNull(sizeIndex)) {
                        currentLength.element = cursor.getLong(sizeIndex)
                    }
                }
                Log.d("S3Upload", "Content URI: $uri, size from OpenableColumns: ${currentLength.element}")
            }

            // Hold the provider in a Ref so the request body can use it
            val finalStreamSource: Ref.ObjectRef<() -> InputStream?> = Ref.ObjectRef<() -> InputStream?>().apply {
                element = streamProvider
            }

            // The -1 is passed on unchanged as the body's contentLength, which OkHttp treats as an
            // unknown length.
            if (currentLength.element == -1L) {
                Log.w("S3Upload", "Could not determine file size for URI: $uri. Upload might fail or use chunked encoding if Content-Length is required by S3 for this pre-signed URL.")
            }

            // Test opening the stream once for early error detection
            try {
                // The provider is called once and the stream is closed at once, so an unreadable
                // URI fails here with a clear message and not inside the HTTP call. A null stream
                // passes this check and only fails later, in writeTo, where its IOException
                // reaches the catch below.
                finalStreamSource.element()?.close()
            } catch (e: IOException) {
                Log.e("S3Upload", "Failed to open initial input stream for $uri", e)
                return TaggedValueFirst(null, "Could not open input stream for URI: $uri. ${e.message}")
            }


            val requestBody = StreamRequestBody(
                mediaType = mimeType,
                length = currentLength, // Pass the Ref.LongRef
                streamProvider = finalStreamSource, // Pass the Ref.ObjectRef holding the provider
                uri = uri
            )

            // The query string of a pre-signed URL carries its signature, so it is not logged
            Log.d("S3Upload", "Attempting to upload to S3. URL: ${uploadUrl.substringBefore('?')}, Content-Type: $mimeType, Content-Length: ${currentLength.element}")

            // The request body is written during this call, so errors thrown while streaming the
            // file surface here as exceptions.
            val response: Response<Unit> = api.uploadFileToS3(uploadUrl, requestBody)

            if (response.isSuccessful) {
                TaggedValueThird(Unit, null)
            } else {
                // Reading the error body consumes it, so it is read once and the same text is used
                // for both the log and the message.
                val errorBody = response.errorBody()?.string()
                Log.e("S3Upload", "S3 Upload Error: ${response.code()} - $errorBody. For URI: $uri")
                TaggedValueFirst(null, "Failed to upload file to S3: ${response.code()} - $errorBody")
            }
        } catch (e: IOException) {
            Log.e("S3Upload", "IOException during S3 upload for $uri", e)
            TaggedValueFirst(null, "Error uploading file (IO): ${e.message}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("S3Upload", "Generic exception during S3 upload for $uri", e)
            TaggedValueFirst(null, "Error uploading file: ${e.message}")
        }
    }

    /**
     * A 2xx reply whose body or data field is null counts as a failure, and any exception other
     * than cancellation becomes a network-error result.
     */
    suspend fun requestUploadUrl(fileName: String): TaggedValue {
        return try {
            val response = api.generateUploadUrl(GenerateUploadUrlRequest(filename = fileName))
            if (response.isSuccessful) {
                val data = response.body()?.data
                if (data != null) {
                    TaggedValueThird(data, null)
                } else {
                    TaggedValueFirst(null, "Empty response body from generate-upload-url")
                }
            } else {
                TaggedValueFirst(null, "Failed to get pre-signed URL: ${response.code()} ${response.message()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error getting pre-signed URL: ${e.message}")
        }
    }
}
