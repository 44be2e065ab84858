/*
 * Prefetches today's layers and their categories for the user's branches after login and stores
 * them through settingsRepository. Layers are fetched and saved once, then each layer flagged
 * hasCategories gets its own category request, and the filtered results are collected by layerId
 * and saved together. Exceptions are logged rather than rethrown.
 */
package app.login.viewmodel

import android.util.Log
import app.sync.TaggedValueThird
import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.GetLayersResponseDto
import java.time.LocalDate
import ixnozo.worknestbarista.data.dto.CategoryDto
import ixnozo.worknestbarista.data.dto.GetCategoriesForBranchesDto
import ixnozo.worknestbarista.data.dto.GetInstancesForBranchesDto
import ixnozo.worknestbarista.data.dto.LoginResponse

suspend fun ThemeViewModel.prefetchLayers(response: LoginResponse) {
    try {
        // A null branch list or null branchId is dropped, so the requests may still go out with no
        // ids.
        val branchIds = response.user.branches?.mapNotNull { it.branchId } ?: emptyList()
        val selectedDate = LocalDate.now()

        // 1) Fetch layers
        val layersResult = branchDataRepository.fetchLayers(
            GetInstancesForBranchesDto(
                branchIds = branchIds,
                date = selectedDate.toString()
            )
        )
        // A result that is not TaggedValueThird, or a null wrapper, ends the prefetch with nothing
        // saved.
        val layersResponse = (layersResult as? TaggedValueThird)?.data as ApiResponse<List<GetLayersResponseDto>>? ?: return
        if (layersResponse.success != true) return

        val layers = layersResponse.data ?: emptyList()
        settingsRepository.saveLayers(layers)
        val categoryMap = mutableMapOf<Int, List<CategoryDto>>()

        // 2) For each layer with hasCategories == true, fetch categories
        layers.filter { it.hasCategories }.forEach { layer ->
            val catResult = branchDataRepository.fetchCategories(
                GetCategoriesForBranchesDto(
                    branchIds = branchIds,
                    date = selectedDate.toString(),
                    layerId = layer.layerId
                )
            )
            // A failed category call skips only this layer, and later layers are still fetched.
            val catResponse = (catResult as? TaggedValueThird)?.data as ApiResponse<List<CategoryDto>>? ?: return@forEach
            if (catResponse.success != true) return@forEach

            val displayedCategories = (catResponse.data ?: emptyList())
                .filter { cat ->
                    cat.category.isNotBlank() &&
                            !cat.category.equals("NONE", ignoreCase = true)
                }
            categoryMap[layer.layerId] = displayedCategories
        }

        // Layers were already saved above, so returning here skips only the category save.
        if (categoryMap.isEmpty()) return

        settingsRepository.saveSettings(categoryMap)

    } catch (e: Exception) {
        Log.e("LoginViewModel", "Prefetch failed: ${e.message}", e)
    }
}
