/*
 * Routes single-argument callbacks by an integer kind. Each instance holds one target and one
 * kind, and invoke casts the target and the argument to the types that kind expects, so a
 * mismatched pair fails at call time with a cast exception. The branches cover a two-pass query
 * that groups tasks under checklist layers, string formatting for collections and maps, a Bundle
 * key check, Compose drawing and lazy list setup, view model input handling, a coroutine launch
 * and a navigation fallback.
 */
package app.checklist

import android.os.Bundle
import androidx.collection.LongSparseArray
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavController
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.controls.ControlHandle
import app.effects.DisposeAction
import app.entry.ClearedState
import app.entry.EntryViewModel
import app.entry.ResettableState
import app.input.TextInput
import ui.loyalty.LazyListItemContent
import app.lists.ListItemKeys
import app.model.ChecklistLayerEntity
import app.model.TaskWithDetails
import app.submit.InputViewModel
import app.submit.SubmitInputJob
import app.tasks.PendingTask
import coroutines.Launcher
import java.util.concurrent.Callable

/** Single-argument callbacks; [kind] selects which one runs against [target]. */
internal class ActionDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Takes the kind first and drops the third argument, so ActionDispatcher(3, t, x) behaves like
     * ActionDispatcher(t, 3).
     */
    constructor(kind: Int, target: Any?, unused: Any?) : this(target, kind)

    /**
     * Any kind without its own branch, for example 1 or 30, falls through to the navigation branch
     * at the end.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Loads every checklist layer together with its related children.
                val dao = target as ChecklistDao
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM checklist_layers")
                try {
                    val layerIdIndex = getColumnIndexOrThrow(statement, "layerId")
                    val layerNameIndex = getColumnIndexOrThrow(statement, "layerName")
                    val percentageIndex = getColumnIndexOrThrow(statement, "percentageCompleted")
                    val layerOrderIndex = getColumnIndexOrThrow(statement, "layerOrder")
                    val childrenByLayer = LongSparseArray<MutableList<TaskWithDetails>>()
                    // The first pass only collects distinct layer ids: rows with ids 5, 5 and 7
                    // leave keys 5 and 7, each mapped to one empty list, so the children load can
                    // fill every list in one call.
                    while (statement.step()) {
                        val layerId = statement.getLong(layerIdIndex)
                        if (childrenByLayer.indexOfKey(layerId) < 0) {
                            childrenByLayer.put(layerId, ArrayList())
                        }
                    }
                    // Rewinds the statement so the second pass reads the same rows again after the
                    // children are loaded.
                    statement.reset()
                    // The same connection is passed on, so the child load runs on the connection
                    // this query uses.
                    dao.loadTasksByLayer(connection, childrenByLayer)
                    val layers = ArrayList<ChecklistLayerWithTasks>()
                    while (statement.step()) {
                        // The id is narrowed to Int for the entity, while the lookup below uses
                        // the full Long value, matching the keys stored in the first pass.
                        val layerId = statement.getLong(layerIdIndex).toInt()
                        val layerName = statement.getText(layerNameIndex)
                        val percentageCompleted = statement.getDouble(percentageIndex)
                        val layerOrder = statement.getLong(layerOrderIndex).toInt()
                        val layer = ChecklistLayerEntity(layerId, layerName, percentageCompleted, layerOrder)
                        // Every id was registered in the first pass, and rows that share a layerId
                        // receive the same list instance.
                        val children = childrenByLayer.get(statement.getLong(layerIdIndex))
                            ?: throw IllegalStateException("Required value was null.")
                        layers.add(ChecklistLayerWithTasks(layer, children))
                    }
                    layers
                } finally {
                    // Closes the statement on normal return and on any exception, including the
                    // missing-children error.
                    statement.close()
                }
            }
            8 -> {
                val callable = target as Callable<*>
                p1 as SQLiteConnection
                // The connection argument is only type-checked, and the result is whatever the
                // callable returns.
                callable.call()
            }
            // Formats one element for a collection's string form, and a collection that contains
            // itself prints the placeholder instead of recursing into its own toString.
            12 -> if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            13 -> {
                val map = target as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Builds key=value for one entry and replaces either side with the placeholder
                // when it is the map itself, so an entry whose value is its own map prints k=(this
                // Map).
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            15 -> {
                val holder = target as kotlin.jvm.internal.Ref.ObjectRef<*>
                val key = p1 as String
                val value = holder.element
                // True when no Bundle is held yet or the Bundle lacks the key, so a missing Bundle
                // counts as every key being absent.
                value == null || !(value as Bundle).containsKey(key)
            }
            17 -> {
                val handle = target as ControlHandle
                p1 as DisposableEffectScope
                DisposeAction(handle, 4)
            }
            18 -> {
                val task = target as PendingTask
                p1 as Throwable?
                task.finish(null)
                Unit
            }
            19 -> {
                val viewModel = target as EntryViewModel
                val input = p1 as String
                val uiState = viewModel.uiState
                val codeText = viewModel.codeText
                // acceptedText decides from the new input and the current code text, and a null
                // result leaves the text unchanged.
                val accepted = TextInput.acceptedText(input, codeText.value as String)
                if (accepted != null) {
                    codeText.updateState(null, accepted)
                }
                if (accepted != null) {
                    codeText.updateState(null, accepted)
                }
                // Only a ResettableState is replaced by ClearedState, and other states stay as
                // they are.
                if (uiState.value is ResettableState) {
                    uiState.updateState(null, ClearedState)
                }
                Unit
            }
            22 -> {
                // Draws the bitmap stretched over the whole drawing area.
                val image = target as ImageBitmap
                val scope = p1 as DrawScope
                // Float sizes are truncated to ints, so a 100.7 by 50.9 area gives a 100 by 50
                // destination.
                val width = scope.drawContext.size.width.toInt()
                scope.drawImage(image, dstSize = IntSize(width, scope.drawContext.size.height.toInt()))
                Unit
            }
            24 -> {
                val itemsState = target as State<*>
                val scope = p1 as LazyListScope
                // The list is read from the state when the items are declared, so the count and
                // keys come from that value, and an empty list adds no items.
                val value = itemsState.value as List<*>
                scope.items(
                    value.size,
                    null,
                    ListItemKeys(value, 3),
                    composableLambdaInstance(2039820996, true, LazyListItemContent(value, 2)),
                )
                Unit
            }
            25 -> {
                val viewModel = target as InputViewModel
                val input = p1 as String
                // Starts SubmitInputJob for the input and returns at once without waiting for the
                // job.
                Launcher.launch(
                    androidx.lifecycle.a1_2.g(viewModel),
                    null,
                    null,
                    SubmitInputJob(viewModel, input, null),
                    3,
                )
                Unit
            }
            else -> {
                val controller = target as NavController
                p1 as String
                // The string argument is ignored, and every call opens the same route.
                controller.navigate("qr_scanner_route")
                Unit
            }
        }
    }
}
