package app.checklist

import android.os.Bundle
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.room.u0_2
import androidx.work.impl.utils.PreferenceUtils
import app.builtins.GeneratedTypeDescriptor
import app.builtins.StringTypeSerializer
import app.checks.Failures
import app.collections.ArrayLists
import app.collections.BaseCollection
import app.collections.BaseMap
import app.controls.ControlHandle
import app.descriptors.BuiltDescriptor
import app.descriptors.ClassKind
import app.descriptors.ContextualKind
import app.descriptors.DescriptorBuilder
import app.descriptors.TypeDescriptor
import app.effects.DisposeAction
import app.entry.ClearedState
import app.entry.EntryViewModel
import app.entry.ResettableState
import app.input.TextInput
import ui.loyalty.LazyListItemContent
import app.lists.ListItemKeys
import app.model.ChecklistLayerEntity
import app.navigation.RouteController
import app.navigation.RouteEntry
import app.navigation.RouteNavigation
import app.navigation.RouteNavigator
import app.serial.PolymorphicTypeSerializer
import app.sparse.LongKeyMap
import app.sqlite.SqlConnection
import app.storage.DatabaseHelper
import app.submit.InputViewModel
import app.submit.SubmitInputJob
import app.tasks.PendingTask
import app.text.IndexedValues
import app.text.TextChecks
import app.util.Statements
import coroutines.Launcher
import java.util.concurrent.Callable

/** Single-argument callbacks; [kind] selects which one runs against [target]. */
internal class ActionDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Secondary form takes kind first and ignores its third argument.
     */
    constructor(kind: Int, target: Any?, unused: Any?) : this(target, kind)

    override fun invoke(p1: Any?): Any? {
        // Any kind not listed, including negatives and values above 25, falls through to the last
        // branch.
        return when (kind) {
            0 -> {
                // Loads every checklist layer together with its related children.
                val dao = target as ChecklistDao
                val connection = p1 as SqlConnection
                // The statement is stepped twice. The first pass only gathers layer ids, so
                // children can be loaded in one batch before any entity is built.
                val statement = connection.prepare("SELECT * FROM checklist_layers")
                try {
                    val layerIdIndex = Statements.columnIndex(statement, "layerId")
                    val layerNameIndex = Statements.columnIndex(statement, "layerName")
                    val percentageIndex = Statements.columnIndex(statement, "percentageCompleted")
                    val layerOrderIndex = Statements.columnIndex(statement, "layerOrder")
                    val childrenByLayer = LongKeyMap<ArrayList<Any?>>(null)
                    while (statement.step()) {
                        val layerId = statement.getLong(layerIdIndex)
                        // Repeated layer ids share one list instead of replacing it.
                        if (childrenByLayer.indexOfKey(layerId) < 0) {
                            childrenByLayer.put(layerId, ArrayList())
                        }
                    }
                    // Rewinds to the first row so the second pass sees the same rows the first
                    // pass keyed.
                    statement.reset()
                    // Fills the empty lists in place, keyed by the Long layer ids gathered above.
                    dao.loadLayerChildren(connection, childrenByLayer)
                    val layers = ArrayList<LayerWithChildren>()
                    while (statement.step()) {
                        // The entity takes an Int id, but the lookup below rereads the Long. A
                        // truncated id could otherwise miss its key.
                        val layerId = statement.getLong(layerIdIndex).toInt()
                        val layerName = statement.getText(layerNameIndex)
                        val percentageCompleted = statement.getDouble(percentageIndex)
                        val layerOrder = statement.getLong(layerOrderIndex).toInt()
                        val layer = ChecklistLayerEntity(layerId, layerName, percentageCompleted, layerOrder)
                        // Every id met in the first pass was given a list, so this throws only if
                        // rows differ between passes.
                        val children = childrenByLayer.get(statement.getLong(layerIdIndex))
                            ?: throw IllegalStateException("Required value was null.")
                        layers.add(LayerWithChildren(layer, children as List<*>))
                    }
                    layers
                } finally {
                    // Runs even when loading children or reading a row throws.
                    statement.close()
                }
            }
            1 -> androidx.compose.foundation.contextmenu.a(target as ContextMenuState, p1 as Offset)
            2 -> LazyStaggeredGridIntervalContent.f(target as StaggeredGridItemSpan, p1 as Int)
            3 -> LazyStaggeredGridState.c(target as LazyStaggeredGridState, p1 as Float)
            4 -> androidx.compose.foundation.text.contextmenu.provider.c(
                target as BasicTextContextMenuProvider,
                p1 as DisposableEffectScope,
            )
            5 -> SnapshotStateObserver.c(target as SnapshotStateObserver, p1)
            6 -> androidx.compose.ui.text.font.a(target as Density, p1 as FontVariation.Setting)
            7 -> {
                (target as androidx.lifecycle.h0_2).j(PreferenceUtils.a(p1 as Long))
                Unit
            }
            8 -> {
                val callable = target as Callable<*>
                // The connection is only type-checked; the callable runs without it.
                p1 as SqlConnection
                callable.call()
            }
            9 -> {
                val roomObject = target as androidx.room.j0_2
                val helper = p1 as DatabaseHelper
                roomObject.h = helper
                Unit
            }
            10 -> {
                val database = target as u0_2
                val configuration = p1 as androidx.room.e_2
                database.createOpenHelper(configuration)
            }
            11 -> (target as IndexedValues).valueAt(p1 as Int)
            // Guards against a collection that contains itself, which would otherwise recurse
            // forever in toString.
            12 -> if (p1 === (target as BaseCollection<*>)) "(this Collection)" else p1.toString()
            13 -> {
                val map = target as BaseMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Renders as "key=value", with either side replaced by "(this Map)" when it is the
                // map itself.
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            14 -> ReceiveContentNode.b(target as ReceiveContentNode, p1 as DragAndDropEvent)
            15 -> {
                val holder = target as kotlin.jvm.internal.f0_2
                val key = p1 as String
                val value = holder.a
                // True when there is no bundle yet or the bundle lacks the key.
                value == null || !(value as Bundle).containsKey(key)
            }
            16 -> {
                val navigator = target as RouteNavigator
                val entry = p1 as RouteEntry
                val entryState = entry.state
                val destination = entry.destination
                if (destination != null) {
                    entryState.arguments()
                    val navigated = navigator.navigateTo(destination)
                    if (navigated != null) {
                        // Same destination keeps the original entry. A different one gets a new
                        // entry whose arguments have that destination's defaults applied.
                        if (navigated == destination) {
                            return entry
                        }
                        return navigator.navigatorState()
                            .createEntry(navigated, navigated.withDefaultArgs(entryState.arguments()))
                    }
                }
                // Reached when the entry has no destination or the navigator returns null.
                null
            }
            17 -> {
                val handle = target as ControlHandle
                p1 as DisposableEffectScope
                DisposeAction(handle, 4)
            }
            18 -> {
                val task = target as PendingTask
                // Any throwable is ignored; the task finishes the same way on success and failure.
                p1 as Throwable?
                task.finish(null)
                Unit
            }
            19 -> {
                val viewModel = target as EntryViewModel
                val input = p1 as String
                val uiState = viewModel.uiState
                val codeText = viewModel.codeText
                // Null means the input was not accepted, and the stored code text stays unchanged.
                val accepted = TextInput.acceptedText(input, codeText.value as String)
                if (accepted != null) {
                    codeText.updateState(null, accepted)
                }
                if (accepted != null) {
                    codeText.updateState(null, accepted)
                }
                // A resettable state is cleared after every input, even a rejected one.
                if (uiState.value is ResettableState) {
                    uiState.updateState(null, ClearedState)
                }
                Unit
            }
            20 -> {
                val serializer = target as PolymorphicTypeSerializer
                val builder = p1 as DescriptorBuilder
                // "type" is added before "value", so it takes element index 0.
                DescriptorBuilder.addElement(builder, "type", StringTypeSerializer.descriptor)
                val serialName = "kotlinx.serialization.Polymorphic<" +
                    (serializer.baseClass as kotlin.jvm.internal.f_2).c() + ">"
                val valueKind = ContextualKind
                val typeParameters = arrayOf<TypeDescriptor>()
                // A blank name or a CLASS kind goes to Failures.fail instead of adding the "value"
                // element.
                if (!TextChecks.isBlank(serialName)) {
                    if (!valueKind.equals(ClassKind)) {
                        val valueBuilder = DescriptorBuilder(serialName)
                        DescriptorBuilder.addElement(
                            builder,
                            "value",
                            BuiltDescriptor(
                                serialName,
                                valueKind,
                                valueBuilder.elementNames.size,
                                ArrayLists.toList(typeParameters),
                                valueBuilder,
                            ),
                        )
                        return Unit
                    }
                    Failures.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                } else {
                    Failures.fail("Blank serial names are prohibited")
                }
                null
            }
            21 -> {
                val descriptor = target as BuiltDescriptor
                val index = p1 as Int
                // Produces "<element name>: <element serial name>" for the element at index.
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName()
            }
            22 -> {
                // Draws the bitmap stretched over the whole drawing area.
                val image = target as ImageBitmap
                val scope = p1 as DrawScope
                // Fractional sizes are truncated, so a 100.7 by 50.2 area draws at 100 by 50.
                val width = scope.drawContext.size.width.toInt()
                scope.drawImage(image, dstSize = IntSize(width, scope.drawContext.size.height.toInt()))
                Unit
            }
            23 -> {
                val descriptor = target as GeneratedTypeDescriptor
                val index = p1 as Int
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptorAt(index).serialName()
            }
            24 -> {
                val itemsState = target as State<*>
                val scope = p1 as LazyListScope
                // The list is read once here. The count, keys and item content all use this same
                // snapshot.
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
                val controller = target as RouteController
                p1 as String
                // The string argument is ignored; every call opens the same route.
                RouteNavigation.navigate(controller, "qr_scanner_route")
                Unit
            }
        }
    }
}
