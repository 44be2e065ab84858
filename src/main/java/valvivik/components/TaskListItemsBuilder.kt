/*
 * Fills a LazyColumn with task rows, either grouped by section name or as one flat list. In
 * grouped mode, each map entry with a name becomes one keyed item drawn by a TaskListLambda. The
 * entry under the null key becomes one item per task, drawn through a ChecklistLazyItem. In flat
 * mode, all lists are joined in the map's iteration order and shown through a single
 * ChecklistLazyItem. Group names and AuditMapper results share one key space, and LazyColumn needs
 * every key to be distinct.
 */
package valvivik.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.audit2.AuditMapper
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

class TaskListItemsBuilder(
val showGrouped: Boolean,
val groupedTasks: Map<String?, List<ChecklistItemDetailData>>,
val taskExtras: Map<String, Boolean>,
val groupedTaskCallback: (String) -> Unit,
val firstTaskFlag: Boolean,
val taskStateMap: SnapshotStateMap<String, Boolean>,
val secondTaskFlag: Boolean,
val thirdTaskFlag: Boolean,
val fourthTaskFlag: Boolean,
val taskPair: Pair<*, *>?,
val taskText: String,
val firstTaskCallback: (ChecklistItemDetailData) -> Unit,
val secondTaskCallback: (String) -> Unit,
val thirdTaskCallback: (String) -> Unit,
val fourthTaskCallback: (String) -> Unit,
val fifthTaskCallback: (String) -> Unit,
val firstTaskBiCallback: (String, Int) -> Unit,
val sixthTaskCallback: (String) -> Unit,
val seventhTaskCallback: (String) -> Unit,
val secondTaskBiCallback: (String, String) -> Unit,
val eighthTaskCallback: (String) -> Unit,
val thirdTaskBiCallback: (Int, List<String>?) -> Unit
) : (LazyListScope) -> Unit {
   /**
    * Runs whenever LazyColumn rebuilds its items. An empty groupedTasks emits nothing in either
    * mode.
    */
   override operator fun invoke(scope: LazyListScope) {
      if (this.showGrouped) {
         val iterator = this.groupedTasks.entries.iterator()

         while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            if (key != null) {
               // A named group becomes a single keyed item.
               val section = TaskListLambda(this.taskExtras, key, value, this.groupedTaskCallback, this.firstTaskFlag, this.taskStateMap, this.secondTaskFlag, this.thirdTaskFlag, this.fourthTaskFlag, this.taskPair, this.taskText, this.firstTaskCallback, this.secondTaskCallback, this.thirdTaskCallback, this.fourthTaskCallback, this.fifthTaskCallback, this.firstTaskBiCallback, this.sixthTaskCallback, this.seventhTaskCallback, this.secondTaskBiCallback, this.eighthTaskCallback, this.thirdTaskBiCallback, 0)
               // The group name is the item's key. A named group with an empty list still yields
               // one item.
               scope.item(key, content = { section() })
            } else {
               // Tasks without a group are listed one item each.
               val keyMapper = AuditMapper(5)
               val rows = ChecklistLazyItem(
                        value, this.groupedTasks, this.firstTaskFlag, this.taskStateMap, this.secondTaskFlag, this.thirdTaskFlag, this.fourthTaskFlag, this.taskPair, this.taskText, this.firstTaskCallback, this.secondTaskCallback, this.thirdTaskCallback, this.fourthTaskCallback, this.fifthTaskCallback, this.firstTaskBiCallback, this.sixthTaskCallback, this.seventhTaskCallback, this.secondTaskBiCallback, this.eighthTaskCallback, this.thirdTaskBiCallback, 1
                     )
               // Each key is the mapper's result for the task at that index, and !! throws
               // NullPointerException if that result is null. The row for an index is read from
               // rows at the same index, so rows has to cover all value.size positions.
               scope.items(value.size, { index -> keyMapper(value[index])!! }, itemContent = { index -> rows[index] })
            }
         }
      } else {
         // flatten keeps the map's order and each list's order. With groups iterated as A [t1, t2]
         // then null [t3], the flat list is t1, t2, t3. Grouping is dropped here, but groupedTasks
         // is still passed to ChecklistLazyItem.
         val allTasks = this.groupedTasks.values.flatten()
         val keyMapper = AuditMapper(6)
         val rows = ChecklistLazyItem(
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
         // If the same task appeared in two groups, its mapped key would repeat, and LazyColumn
         // rejects duplicate keys.
         scope.items(allTasks.size, { index -> keyMapper(allTasks[index])!! }, itemContent = { index -> rows[index] })
      }
   }
}
