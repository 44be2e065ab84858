/*
 * Holds the arguments for saving a checklist item so that run can later pass them unchanged to the
 * view model's submitTaskItem.
 */
package app.tordara

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

class ChecklistItemSaveContinuation(private val viewModel: StartTordaRaViewModel, private val forceUpdate: Boolean, private val detail: ChecklistItemDetailData, private val selectedItems: List<ChecklistItemDetailData>, private val note: String) {
    suspend fun run() {
        viewModel.submitTaskItem(forceUpdate, detail,selectedItems,note)
    }
}
