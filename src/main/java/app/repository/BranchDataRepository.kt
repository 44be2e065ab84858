package app.repository

import kotlin.coroutines.cancellation.CancellationException
import app.sync.TaggedValue
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.CombinedCompletionResponse
import ixnozo.worknestbarista.data.dto.GetCategoriesForBranchesDto
import ixnozo.worknestbarista.data.dto.GetChecklistsByBranchesRequest
import ixnozo.worknestbarista.data.dto.GetInstancesForBranchesDto
import ixnozo.worknestbarista.data.dto.GetTasksByBranchesRequest
import ixnozo.worknestbarista.data.network.ApiService

/**
 * Repository for handling branch-scoped data: categories, checklists, tasks,
 * combined completion status, and layers.
 *
 * @param apiService The Retrofit interface for API calls.
 */
class BranchDataRepository(private val apiService: ApiService) {

    /**
     * Fetches the layers for the given branches.
     *
     * @param dto The payload containing branch information.
     * @return A [TaggedValue] with the response on success or a message string on failure.
     */
    suspend fun fetchLayers(dto: GetInstancesForBranchesDto): TaggedValue {
        // A null body or a non-2xx response gives TaggedValueFirst with null data, and the HTTP
        // error body is never read, e.g. "API call failed: 404 Not Found".
        return try {
            val response = apiService.getLayersByBranches(dto)
            if (response.isSuccessful) {
                val b = response.body()
                if (b != null) {
                    // success == true treats a null flag as failure. The failure result keeps the
                    // body beside the message so callers can still inspect it.
                    if (b.success == true) TaggedValueThird(b, null) else TaggedValueFirst(
                        b,
                        b.message ?: "Operation failed as per API response"
                    )
                } else TaggedValueFirst(null, "Empty response body")
            } else TaggedValueFirst(
                null,
                "API call failed: ${response.code()} ${response.message()}"
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An exception with no message produces "Network error or exception: null".
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }

    /**
     * Fetches tasks for the given branches, with the same result mapping as fetchLayers.
     */
    suspend fun fetchTasks(dto: GetTasksByBranchesRequest): TaggedValue {
        return try {
            val response = apiService.getTasksByBranches(dto)
            if (response.isSuccessful) {
                val b = response.body()
                if (b != null) {
                    if (b.success == true) TaggedValueThird(b, null) else TaggedValueFirst(
                        b,
                        b.message ?: "Operation failed as per API response"
                    )
                } else TaggedValueFirst(null, "Empty response body")
            } else TaggedValueFirst(
                null,
                "API call failed: ${response.code()} ${response.message()}"
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }

    /**
     * Get combined completion stats for the given branches.
     */
    suspend fun fetchCombinedCompletion(dto: GetInstancesForBranchesDto): TaggedValue {
        return try {
            val response = apiService.getCombinedCompletionStatus(dto)
            if (response.isSuccessful) {
                val b = response.body()
                if (b != null) {
                    // success is tested directly rather than with == true, which compiles only
                    // because this response's success is a non-null Boolean.
                    if (b.success) TaggedValueThird(b, null) else TaggedValueFirst(
                        b,
                        b.message ?: "Operation failed as per API response"
                    )
                } else TaggedValueFirst(null, "Empty response body")
            } else TaggedValueFirst(
                null,
                "API call failed: ${response.code()} ${response.message()}"
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }

    /**
     * Fetches the list of checklists for the given branches.
     *
     * @param dto The payload containing branch information.
     * @return A [TaggedValue] with the response on success or a message string on failure.
     */
    suspend fun fetchChecklists(dto: GetChecklistsByBranchesRequest): TaggedValue {
        // Same mapping as fetchLayers: TaggedValueThird(body, null) only when success is exactly
        // true.
        return try {
            val response = apiService.getChecklistsByBranches(dto)
            if (response.isSuccessful) {
                val b = response.body()
                if (b != null) {
                    if (b.success == true) TaggedValueThird(b, null) else TaggedValueFirst(
                        b,
                        b.message ?: "Operation failed as per API response"
                    )
                } else TaggedValueFirst(null, "Empty response body")
            } else TaggedValueFirst(
                null,
                "API call failed: ${response.code()} ${response.message()}"
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }
    /**
     * Fetches a list of available categories for the given branches.
     *
     * @param dto The payload containing branch information.
     * @return A [TaggedValue] with the response on success or a message string on failure.
     */
    suspend fun fetchCategories(dto: GetCategoriesForBranchesDto): TaggedValue {
        // Same mapping as fetchLayers; a response with success null still returns its body inside
        // TaggedValueFirst.
        return try {
            val response = apiService.getCategoriesForBranches(dto)
            if (response.isSuccessful) {
                val b = response.body()
                if (b != null) {
                    if (b.success == true) TaggedValueThird(b, null) else TaggedValueFirst(
                        b,
                        b.message ?: "Operation failed as per API response"
                    )
                } else TaggedValueFirst(null, "Empty response body")
            } else TaggedValueFirst(
                null,
                "API call failed: ${response.code()} ${response.message()}"
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TaggedValueFirst(null, "Network error or exception: ${e.message}")
        }
    }

}
