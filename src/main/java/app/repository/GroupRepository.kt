/*
 * Wraps ApiService calls for groups and users and returns each outcome as a TaggedValue instead of
 * throwing. A result counts as a success only with a 2xx status, a non-null body and success ==
 * true, which gives TaggedValueThird(body, null). Every other outcome gives TaggedValueFirst with
 * the body or null plus a message. CancellationException is rethrown so cancellation still reaches
 * the caller.
 */
package app.repository

import kotlin.coroutines.cancellation.CancellationException
import app.sync.TaggedValue
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.UserUpdateRequest
import ixnozo.worknestbarista.data.network.ApiService

class GroupRepository(private val apiService: ApiService) {
    suspend fun fetchGroups(): TaggedValue {
        return try {
            val response = apiService.getGroups()
            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.success == true) {
                        TaggedValueThird(it, null)
                    } else {
                        // Only fetchGroups falls back to "Failed to fetch groups" when the body's
                        // message is null; the other methods use the generic API-response text.
                        TaggedValueFirst(it, it.message ?: "Failed to fetch groups")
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

    suspend fun fetchUsers(): TaggedValue {
        return try {
            val response = apiService.getUsers()
            if (response.isSuccessful) {
                response.body()?.let {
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

    suspend fun updateUser(request: UserUpdateRequest): TaggedValue {
        return try {
            // The request's nic field is passed as its own argument and also inside the full
            // request object.
            val response = apiService.updateUser(request.nic, request)
            if (response.isSuccessful) {
                // A successful status with no body skips let and yields "Empty response body" with
                // null data.
                response.body()?.let {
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
            // This is rethrown ahead of the general Exception catch so that cancelling the calling
            // coroutine is not turned into a failure value.
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }
}
