package valvivik.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.audit2.AuditMapper
import app.result.Pair2
import app.ui.screens.CallbackDispatcher
import app.ui.screens.IndexedListGetter
import collections.CollectionUtils
import functions.Function2
import functions.ValueCallback
import sales.dashboard.ItemAccessor

/**
 * Builds the lazy list content from the inputs captured when TaskListColumnContent created it. A
 * new instance replaces it whenever those inputs change.
 */
class TaskListItemsBuilder(
val showGrouped: Boolean,
val groupedTasks: Map<String?, List<Any?>>,
val taskExtras: Map<Any?, Any?>,
val groupedTaskCallback: ValueCallback<Any?>,
val firstTaskFlag: Boolean,
val taskStateMap: SnapshotStateMap<Any?, Any?>,
val secondTaskFlag: Boolean,
val thirdTaskFlag: Boolean,
val fourthTaskFlag: Boolean,
val taskPair: Pair2<Any?, Any?>,
val taskText: String,
val firstTaskCallback: ValueCallback<Any?>,
val secondTaskCallback: ValueCallback<Any?>,
val thirdTaskCallback: ValueCallback<Any?>,
val fourthTaskCallback: ValueCallback<Any?>,
val fifthTaskCallback: ValueCallback<Any?>,
val firstTaskBiCallback: Function2<Any?, Any?, Unit>,
val sixthTaskCallback: ValueCallback<Any?>,
val seventhTaskCallback: ValueCallback<Any?>,
val secondTaskBiCallback: Function2<Any?, Any?, Unit>,
val eighthTaskCallback: ValueCallback<Any?>,
val thirdTaskBiCallback: Function2<Any?, Any?, Unit>
) : ValueCallback<LazyListScope> {
   override operator fun invoke(scope: LazyListScope) {
      // Grouped mode emits groups in the map's iteration order. Flat mode merges every group into
      // one list.
      if (this.showGrouped) {
         val iterator = this.groupedTasks.entries.iterator()

         // A null-keyed group may sit between named groups, and its tasks then appear at that
         // point in the list.
         while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            // A named group's item is keyed by its name, so its state follows the group when the
            // order changes.
            if (key != null) {
               // A named group becomes a single keyed item.
               scope.item(
                  key, content = composableLambdaInstance(
                     2098719510, true, TaskListLambda(this.taskExtras, key, value, this.groupedTaskCallback, this.firstTaskFlag, this.taskStateMap, this.secondTaskFlag, this.thirdTaskFlag, this.fourthTaskFlag, this.taskPair, this.taskText, this.firstTaskCallback, this.secondTaskCallback, this.thirdTaskCallback, this.fourthTaskCallback, this.fifthTaskCallback, this.firstTaskBiCallback, this.sixthTaskCallback, this.seventhTaskCallback, this.secondTaskBiCallback, this.eighthTaskCallback, this.thirdTaskBiCallback, 0)
                  )
               )
            } else {
               // Tasks without a group are listed one item each.
               val keyMapper = AuditMapper(5)
               // The count and the list passed to ChecklistLazyItem must be the same list, because
               // each item's index is read against it. An empty group adds no items.
               scope.items(
                  value.size,
                  IndexedListGetter(20, keyMapper, value),
                  CallbackDispatcher(value, 25),
                  composableLambdaInstance(
                     802480018, true, ChecklistLazyItem(
                        value, this.groupedTasks, this.firstTaskFlag, this.taskStateMap, this.secondTaskFlag, this.thirdTaskFlag, this.fourthTaskFlag, this.taskPair, this.taskText, this.firstTaskCallback, this.secondTaskCallback, this.thirdTaskCallback, this.fourthTaskCallback, this.fifthTaskCallback, this.firstTaskBiCallback, this.sixthTaskCallback, this.seventhTaskCallback, this.secondTaskBiCallback, this.eighthTaskCallback, this.thirdTaskBiCallback, 1
                     )
                  )
               )
            }
         }
      } else {
         // Flattening follows the order of groupedTasks.values, so indexes count across all
         // groups. With groups of 3 and 2 tasks, the second group's first task is at index 3.
         val allTasks = CollectionUtils.flatten(this.groupedTasks.values)
         val keyMapper = AuditMapper(6)
         scope.items(
            allTasks.size,
            IndexedListGetter(19, keyMapper, allTasks),
            ItemAccessor(10, allTasks),
            composableLambdaInstance(
               802480018,
               true,
               ChecklistLazyItem(
                  allTasks,
                  this.groupedTasks,
                  this.firstTaskFlag,
                  this.taskStateMap,
                  this.secondTaskFlag,
                  this.thirdTaskFlag,
                  this.fourthTaskFlag,
                  this.taskPair,
                  this.taskText,
                  this.firstTaskCallback,
                  this.secondTaskCallback,
                  this.thirdTaskCallback,
                  this.fourthTaskCallback,
                  this.fifthTaskCallback,
                  this.firstTaskBiCallback,
                  this.sixthTaskCallback,
                  this.seventhTaskCallback,
                  this.secondTaskBiCallback,
                  this.eighthTaskCallback,
                  this.thirdTaskBiCallback,
                  0
               )
            )
         )
      }
   }
}
