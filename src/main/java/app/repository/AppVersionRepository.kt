package app.repository

import app.sync.TaggedValue
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.network.ApiService
import kotlin.coroutines.cancellation.CancellationException

class AppVersionRepository(private val apiService: ApiService) {
    /**
     * Exceptions are returned rather than thrown, except cancellation, which propagates. Any other
     * exception becomes TaggedValueFirst with null
     * data, and its message may read "null" when the exception carries none.
     */
    suspend fun fetchAppVersion(): TaggedValue {
        return try {
            val response = apiService.getAppVersion()
            if (response.isSuccessful) {
                response.body()?.let {
                    // A null success flag is treated as failure, the same as false.
                    if (it.success == true) {
                        TaggedValueThird(it, null)
                    } else {
                        TaggedValueFirst(it, it.message ?: "Operation failed as per API response")
                    }
                } ?: TaggedValueFirst(null, "Empty response body")
            } else {
                TaggedValueFirst(null, "API call failed: ${response.code()} ${response.message()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }
}
