/*
 * Draws the task list as a lazily scrolled column that fills the remaining height of an enclosing
 * Column. invoke first works out whether the scope changed, then either skips the whole group or
 * calls a_2.q with the 4f spacing, builds the modifier, spacing and padding, and passes a
 * TaskListItemsBuilder to LazyColumn as the list's content. The builder is kept in the composer's
 * remembered slot and replaced only when one of the compared constructor values changes, so
 * recompositions with the same inputs reuse the same content lambda. The caller owns listState,
 * which goes straight to LazyColumn.
 */
package valvivik.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.result.Pair2
import com.google.android.gms.measurement.internal.a_2
import functions.ComposableFunction3
import functions.Function2
import functions.ValueCallback

/**
 * Holds every input the list needs. The flags, pair, text, state map and callbacks are not used
 * here; they are only forwarded to TaskListItemsBuilder. The composer invokes an instance with a
 * ColumnScope.
 */
class TaskListColumnContent(
val listState: LazyListState,
val showGrouped: Boolean,
val groupedTasks: Map<String?, List<Any?>>,
val groupedTaskCallback: ValueCallback<Any?>,
val taskExtras: Map<Any?, Any?>,
val firstTaskFlag: Boolean,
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
val thirdTaskBiCallback: Function2<Any?, Any?, Unit>,
val taskStateMap: SnapshotStateMap<Any?, Any?>
) : ComposableFunction3 {
   override operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
      var dirty = changed
      // If bits 6 are clear, the caller sent no change information for scope, so the composer
      // compares it itself and records 4 when it changed or 2 when it did not.
      if ((dirty and 6) == 0) {
         dirty = dirty or (if (composer.changed(scope)) 4 else 2)
      }
      // The body runs when dirty masked with 0x13 differs from 18, and bit 1 of dirty is passed
      // along too. For example, changed 0 with an unchanged scope gives dirty 2, and 2 and 0x13 is
      // 2, so the body runs. Otherwise the else branch skips the group and keeps what was emitted
      // before.
      if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
         if (isTraceInProgress()) {
            // Each trace start here is paired with the traceEventEnd after LazyColumn, and both
            // happen only while a trace is recording.
            traceEventStart(
               -620831184,
               dirty,
               -1,
               "com.example.checklistapp.ui.features.valvivik.components.TaskListContent.<anonymous>.<anonymous> (TaskListContent.kt:152)"
            )
         }
         val companion = Modifier
         val spacing = 4f
         a_2.q(spacing, 6, composer, companion)
         // weight(1.0f) exists only inside ColumnScope, which is why scope is needed. The list
         // takes the column's leftover height and is then inset by 4.dp on every side.
         val modifier = with(scope) { companion.weight(1.0f) }.padding(spacing.dp)
         val verticalArrangement = Arrangement.spacedBy(12.dp)
         val contentPadding = PaddingValues(bottom = 16.dp)

         // The list content is rebuilt only when one of its inputs changed.
         var invalid = composer.changed(this.showGrouped)
         // changedInstance compares the maps by identity, so a new map with equal contents still
         // forces a rebuild. changed on the other values compares by equality.
         invalid = invalid or composer.changedInstance(this.groupedTasks)
         invalid = invalid or composer.changed(this.groupedTaskCallback)
         invalid = invalid or composer.changedInstance(this.taskExtras)
         invalid = invalid or composer.changed(this.firstTaskFlag)
         invalid = invalid or composer.changed(this.secondTaskFlag)
         invalid = invalid or composer.changed(this.thirdTaskFlag)
         invalid = invalid or composer.changed(this.fourthTaskFlag)
         invalid = invalid or composer.changed(this.taskPair)
         invalid = invalid or composer.changed(this.taskText)
         invalid = invalid or composer.changed(this.firstTaskCallback)
         invalid = invalid or composer.changed(this.secondTaskCallback)
         invalid = invalid or composer.changed(this.thirdTaskCallback)
         invalid = invalid or composer.changed(this.fourthTaskCallback)
         invalid = invalid or composer.changed(this.fifthTaskCallback)
         invalid = invalid or composer.changed(this.firstTaskBiCallback)
         invalid = invalid or composer.changed(this.sixthTaskCallback)
         invalid = invalid or composer.changed(this.seventhTaskCallback)
         invalid = invalid or composer.changed(this.secondTaskBiCallback)
         invalid = invalid or composer.changed(this.eighthTaskCallback)
         invalid = invalid or composer.changed(this.thirdTaskBiCallback)
         // The slot holds the builder from the last composition, or Composer.Empty on the first
         // one, which always forces a build.
         var content = composer.rememberedValue()
         if (invalid || content == Composer.Empty) {
            val builder = TaskListItemsBuilder(
               this.showGrouped,
               this.groupedTasks,
               this.taskExtras,
               this.groupedTaskCallback,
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
               this.thirdTaskBiCallback
            )
            // Storing the new builder lets later compositions reuse it while none of the compared
            // values change.
            composer.updateRememberedValue(builder)
            content = builder
         }
         // LazyColumn adds 16.dp below the last item and 12.dp between items, and draws them with
         // the remembered builder.
         @Suppress("UNCHECKED_CAST")
         LazyColumn(
            modifier,
            this.listState,
            contentPadding,
            false,
            verticalArrangement,
            null,
            null,
            false,
            null,
            content as ValueCallback<LazyListScope>,
            composer,
            24960,
            488
         )
         if (isTraceInProgress()) {
            traceEventEnd()
         }
      } else {
         // Skipping leaves the previously emitted LazyColumn and its remembered builder as they
         // were.
         composer.skipToGroupEnd()
      }
   }
}
