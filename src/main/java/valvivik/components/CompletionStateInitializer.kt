/*
 * Seeds a completion map from a checklist: completed items are forced to true, items already
 * present in the map keep their stored value, and any other item starts at false.
 */
package valvivik.components

import androidx.compose.runtime.snapshots.SnapshotStateMap

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

internal class CompletionStateInitializer(
    private val checklistItems: List<ChecklistItemDetailData>,
    private val completionMap: SnapshotStateMap<String, Boolean>
) {

    fun initialize() {
        checklistItems.forEachIndexed { _, item ->

            if (item.status == ChecklistItemStatus.completed) {
                completionMap[item.taskInstanceId] = true
                return@forEachIndexed
            }

            // Keeps an existing entry, so calling initialize again does not overwrite flags the
            // user has already set for unfinished items.
            if (completionMap.containsKey(item.taskInstanceId)) {
                return@forEachIndexed
            }

            completionMap[item.taskInstanceId] = false
        }
    }

}
