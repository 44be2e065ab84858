/*
 * Each method makes one ApiService call and turns its outcome into a TaggedValue instead of
 * throwing. A 2xx response whose body has success == true becomes TaggedValueThird(body, null). A
 * body with any other success value becomes TaggedValueFirst holding that body and its message, or
 * a default text when the message is null. A non-2xx status or a thrown exception gives
 * TaggedValueFirst with null data and a generated message, while CancellationException is
 * rethrown. The class keeps no state beyond apiService, so its methods can be called in any order.
 */
package app.repository

import kotlin.coroutines.cancellation.CancellationException
import app.sync.TaggedValue
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.BranchStatusRequestDto
import ixnozo.worknestbarista.data.dto.GetAdhocStatsRequest
import ixnozo.worknestbarista.data.dto.GetBranchesWithUsersRequest
import ixnozo.worknestbarista.data.network.ApiService

class BranchRepository(private val apiService: ApiService) {

    suspend fun fetchBranches(): TaggedValue {
        return try {
            val response = apiService.getBranches()
            if (response.isSuccessful) {
                // With a 2xx status but a null body, let is skipped and the elvis below returns
                // "Empty response body" with null data.
                response.body()?.let {
                    // success is compared with true, so a null success flag is treated the same as
                    // false and counts as a failure.
                    if (it.success == true) {
                        TaggedValueThird(it, null)
                    } else {
                        TaggedValueFirst(it, it.message ?: "Operation failed as per API response")
                    }
                } ?: TaggedValueFirst(null, "Empty response body")
            } else {
                // For a 404 whose reason phrase is Not Found, the message becomes "API call
                // failed: 404 Not Found"; no error body is read or kept.
                TaggedValueFirst(null, "API call failed: ${response.code()} ${response.message()}")
            }
        } catch (e: CancellationException) {
            // This is rethrown before the general catch because CancellationException is itself an
            // Exception. Otherwise cancelling the calling coroutine would be reported as a network
            // error.
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }

    suspend fun fetchBranchesWithUsers(request: GetBranchesWithUsersRequest): TaggedValue {
        return try {
            val response = apiService.getBranchesWithUsers(request)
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

    suspend fun fetchAllBranches(): TaggedValue {
        return try {
            val response = apiService.getAllBranches()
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

    /**
     * The request DTO is passed through unchanged, and the result is mapped exactly as in
     * fetchBranches.
     */
    suspend fun fetchBranchCompletionStats(dto: BranchStatusRequestDto): TaggedValue {
        return try {
            val response = apiService.getBranchCompletionStats(dto)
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

    suspend fun fetchAdhocStats(request: GetAdhocStatsRequest): TaggedValue {
        return try {
            val response = apiService.getAdhocStats(request)
            if (response.isSuccessful) {
                val body = response.body()
                // Unlike the other methods, a null body is not reported as empty. It falls into
                // the else branch with null data and the default failure text.
                if (body != null && body.success == true) {
                    TaggedValueThird(body, null)
                } else {
                    // body?.message covers both a missing body and a body whose message is null;
                    // either way the fallback text is used.
                    TaggedValueFirst(body, body?.message ?: "Operation failed as per API response")
                }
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
