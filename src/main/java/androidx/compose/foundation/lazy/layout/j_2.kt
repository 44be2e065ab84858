/*
 * Bundles many small actions into one function object: the constructor captures four values and an
 * index, and each call sends its single argument to the branch that index selects. The branches
 * fill lazy lists and grids from captured lists or State lists, open and close edit dialogs by
 * writing captured MutableState holders, and check camera and microphone permissions. Others bind
 * a camera preview with frame analysis, merge image uris returned by an activity result into
 * view-model lists, or register the navigation routes. The object keeps no state besides its five
 * constructor values, so every effect goes through the captured holders, scopes and view models.
 * The caller must pair each index with captures of the types that branch casts to.
 */
package androidx.compose.foundation.lazy.layout

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner

import app.ui.sales2.DetailSectionContent
import app.ui.sales2.LoyaltySectionContent

import calendar.MonthCellContent

import androidx.camera.core.CameraSelector

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider

import contenttypes.SectionContentType

import kotlinx.coroutines.CoroutineScope

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

import java.time.LocalTime

import androidx.navigation.NavType

import androidx.core.content.ContextCompat

import androidx.navigation.navArgument

import androidx.navigation.compose.composable


import sales.SalesViewModel

import shared.SyncViewModel

import tasks.TaskViewModel

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder

/**
 * Single-argument action whose behaviour is chosen by [index]; each branch casts the four
 * captured values and the call argument to the types it works with.
 */
class j_2(
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    @JvmField val holder: Any?,
    @JvmField val auxiliary: Any?,
    @JvmField val index: Int,
) : (Any?) -> Any? {

    /**
     * Runs as the LazyListScope content, which is the argument, and adds one item per element of
     * the State list. Each item gets a key from rows.RowKey, a content type from
     * rows.RowContentType and a row built by rows.RowContent.
     */
    private fun addListItems(p: Any?): Any? {
        // The State is read once per call, so the item count and every row lambda see the same
        // list snapshot. A later change to the state reaches the list only when this action runs
        // again.
        val itemsState = source as State<*>
        val action = target as (String, Int) -> Any?
        val itemHandler = holder as handlers.ItemHandler
        val state = auxiliary as State<*>
        val scope = p as LazyListScope
        val value = itemsState.value as List<*>
        val keySelector = sales.ItemKeySelector(18)
        // Compose lazy lists require keys that are unique within the list. If two elements yield
        // the same key through rows.RowKey and this selector, composition fails at run time.
        scope.items(
            value.size, rows.RowKey(11, keySelector, value) as (Int) -> Any, rows.RowContentType(value, 16),
            itemContent = { index: Int ->
                rows.RowContent(value, action, itemHandler, state, 3)(this, index)
            },
        )
        // Unit is returned so the branch fits the (Any?) -> Any? shape even though it works only
        // by side effects on the scope.
        return Unit
    }

    /**
     * Finds the checklist item whose taskInstanceId equals the argument. On a match it loads that
     * item's id and comment into the captured states and opens the dialog.
     */
    private fun selectChecklistItem(p: Any?): Any? {
        val itemsState = source as State<*>
        val dialogVisible = target as MutableState<Any?>
        val selectedId = holder as MutableState<Any?>
        val commentText = auxiliary as MutableState<Any?>
        val taskInstanceId = p as String
        val value = itemsState.value as List<*>
        // firstOrNull scans in list order, so when several items share a taskInstanceId the first
        // one wins. Each element is cast, so a list holding any other type fails with
        // ClassCastException.
        val data = value.firstOrNull {
            (it as ChecklistItemDetailData).taskInstanceId == taskInstanceId
        } as ChecklistItemDetailData?
        if (data != null) {
            // Reached only on a match. With no match none of the three states change, so the
            // dialog stays closed and the earlier selection and comment remain.
            selectedId.value = data.taskInstanceId
            val comment = data.comment
            // A null comment becomes an empty string, so commentText never holds null after a
            // match. For example, an item with comment null leaves commentText at "".
            commentText.value = comment ?: ""
            dialogVisible.value = true
        }
        return Unit
    }

    /**
     * Records the chosen string. Then it either marks access as granted when camera and microphone
     * permissions are both held, or asks for permissions through the accompanist state.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    private fun requestPermissions(p: Any?): Any? {
        val context = source as Context
        val permissionState = target as MultiplePermissionsState
        val selected = holder as MutableState<Any?>
        val granted = auxiliary as MutableState<Any?>
        val s = p as String
        // The choice is stored before the permission check, so it is recorded whether or not a
        // request follows.
        selected.value = s
        // checkSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0, for a held
        // permission. Both camera and microphone must pass for the granted path.
        val cameraGranted = ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0
        val audioGranted = ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0
        if (cameraGranted && audioGranted) {
            // With both permissions held, the flag is raised and the early return skips the system
            // request.
            granted.value = true
        return Unit
        }
        // Otherwise the accompanist state asks for the permissions it was built with. The outcome
        // comes back through that state, and granted is not written on this path.
        permissionState.launchMultiplePermissionRequest()
        return Unit
    }

    /**
     * Grid counterpart of addListItems: it adds one cell per element of the State list, takes its
     * content type from rows.RowContentType and builds each cell with rows.RowContent.
     */
    private fun addGridItems(p: Any?): Any? {
        val itemsState = source as State<*>
        val gridHandler = target as app.flow.MainMenuViewModel
        val state = holder as State<*>
        val mutableState = auxiliary as MutableState<Any?>
        val scope = p as LazyGridScope
        val value = itemsState.value as List<*>
        // No key is given, so cells are identified by position, and inserting an element shifts
        // the identity of every later cell. The null after the key is the span, which leaves each
        // cell at the default span of one.
        scope.items(
            value.size, null, null, rows.RowContentType(value, 24),
            itemContent = { index: Int ->
                rows.RowContent(value, gridHandler, state, mutableState as Any?, 4)(this, index)
            },
        )
        return Unit
    }

    /**
     * Fills a lazy list from a captured plain List, not a State read at call time. Every row gets
     * the same LocalTime, label and task view model, and only the index differs between rows.
     */
    private fun addDateItems(p: Any?): Any? {
        val list = source as List<*>
        val time = target as LocalTime
        val label = holder as String
        val viewModel = auxiliary as TaskViewModel
        val scope = p as LazyListScope
        val keySelector = timeslots.TimeKeySelector(7)
        // Keys come from rows.RowKey over this list with the time-slot selector. As in
        // addListItems, they must be unique across the list or composition fails.
        scope.items(
            list.size, rows.RowKey(21, keySelector, list) as (Int) -> Any, rows.RowContentType(list, 26),
            itemContent = { index: Int ->
                rows.RowContent(list, time, label, viewModel, 5)(this, index)
            },
        )
        return Unit
    }

    /**
     * Fills a lazy list from a captured plain List with position-based identity. The content types
     * come from SectionContentType rather than rows.RowContentType.
     */
    private fun addSectionItems(p: Any?): Any? {
        val list = source as List<*>
        val repository = target as CoroutineScope
        val recordHandler = holder as ui.userlist.UserListViewModel
        val navController = auxiliary as androidx.navigation.NavController
        val scope = p as LazyListScope
        // The coroutine scope, user-list view model and nav controller are handed unchanged to
        // every row built by rows.RowContent.
        scope.items(
            list.size, null, SectionContentType(list, 4),
            itemContent = { index: Int ->
                rows.RowContent(list, repository, recordHandler, navController)(this, index)
            },
        )
        return Unit
    }

    /**
     * Records the chosen key, copies its mapped string from the view model's completedIdsState
     * into the text state, and sets the visibility flag.
     */
    private fun updateSelectedLabel(p: Any?): Any? {
        val viewModel = source as entries.EntryViewModel
        val selectedKey = target as MutableState<Any?>
        val text = holder as MutableState<Any?>
        val visible = auxiliary as MutableState<Any?>
        val key = p as String
        // The key is stored first, so it is recorded even when the map has no entry for it.
        selectedKey.value = key
        // The map is read at call time. A missing key, or a key mapped to null, gives an empty
        // text. For example, with "t1" mapped to "OK", the key "t1" shows "OK" and "t2" shows "".
        val value = (viewModel.completedIdsState.value as Map<*, *>)[key] as String?
        text.value = value ?: ""
        // The flag is raised on every call, whether or not the map held an entry.
        visible.value = true
        return Unit
    }

    /**
     * Picks the behaviour by index. Each branch casts the captured values and the argument before
     * using them, so an index paired with values of other types fails with ClassCastException at
     * the first cast that does not match. Most branches return Unit. Index 7 returns the camera
     * preview view. Any index without its own branch, 0 to 3 and 9 among them, falls to the
     * branch that builds the navigation graph.
     */
    override fun invoke(p: Any?): Any? {
        // The index never changes after construction, so one instance always takes the same
        // branch, and that branch's value is the result of the call.
        return when (index) {
            4 -> {
                // For index 4 the captures must arrive in this order and these types. The
                // callback, factory, YearMonth and Int state are shared by every cell.
                val callback = source as (java.time.YearMonth) -> Unit
                val nodeFactory = target as () -> Unit
                val month = holder as java.time.YearMonth
                val state = auxiliary as androidx.compose.runtime.MutableState<Int>
                val scope = p as androidx.compose.foundation.lazy.grid.LazyGridScope
                // A fixed count of twelve cells with no key and no span. Each cell receives its
                // position, 0 to 11, as the lambda argument and is drawn by MonthCellContent.
                scope.items(
                    12, null, null,
                    itemContent = {
                        MonthCellContent(callback, nodeFactory, month, state).invoke(this, it)
                    },
                )
                Unit
            }

            5 -> {
                val list = source as List<*>
                val viewModel = target as app.dailysales.HomeViewModel
                val mutableState = holder as androidx.compose.runtime.MutableState<Any?>
                val state = auxiliary as androidx.compose.runtime.State<Any?>
                val scope = p as androidx.compose.foundation.lazy.LazyListScope
                // Rows are identified by position, with content types from rows.RowContentType.
                // The list, view model and both states are shared by every row, and only the index
                // differs.
                scope.items(
                    list.size, null, rows.RowContentType(list, 5),
                    itemContent = { index: Int ->
                        rows.RowContent(list, viewModel, mutableState, state, 2)(this, index)
                    },
                )
                Unit
            }

            6 -> {
                // Five single items are emitted in a fixed order: order section, two detail
                // sections, loyalty section and footer. The lazy list shows them in that order.
                val header = source as PosBillHeader
                val label = target as String
                val order = holder as PosOpenOrder
                val caption = auxiliary as String
                val scope = p as androidx.compose.foundation.lazy.LazyListScope
                // Key and content type are both null, so each of the five items is identified by
                // its position among them.
                scope.item(
                    null, null,
                    content = {
                        orders.OrderSectionContent(header, label, order, 5)(this, currentComposer, 0)
                    },
                )
                // Both detail sections get the same header and caption and differ only by their
                // first argument.
                scope.item(
                    null, null,
                    content = {
                        DetailSectionContent(1, header, caption)
                    },
                )
                scope.item(
                    null, null,
                    content = {
                        DetailSectionContent(2, header, caption)
                    },
                )
                scope.item(
                    null, null,
                    content = {
                        LoyaltySectionContent(0, header)
                    },
                )
                // The footer's content is a value taken from bill.BillFooter rather than a lambda
                // written here.
                scope.item(null, null, bill.BillFooter.CONTENT)
                Unit
            }

            7 -> {
                val future = source as com.google.common.util.concurrent.ListenableFuture<*>
                val lifecycleOwner = target as LifecycleOwner
                val navController = holder as androidx.navigation.NavController
                val analyzer = auxiliary as scanner.QrCodeAnalyzer
                val context = p as android.content.Context
                // The view is created before the try block, so it is returned even when camera
                // setup fails. In that case no preview is attached to it.
                val previewView = androidx.camera.view.PreviewView(context)
                try {
                    // get blocks the calling thread until the provider future completes. A failed
                    // or interrupted future throws, and the catch below handles it.
                    val provider = future.get() as ProcessCameraProvider
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(previewView.surfaceProvider)
                    // Only a back-facing lens is accepted. On a device without one, binding throws
                    // and lands in the same catch.
                    val selector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
                    val options = ImageAnalysis.Builder()
                    // Keeping only the latest frame drops frames that arrive while the analyzer is
                    // still busy. The analyzer therefore gets the newest image instead of working
                    // through a backlog.
                    options.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    val analysis = options.build()
                    // A dedicated single thread runs the analyzer, so frames are analyzed one at a
                    // time and off the main thread.
                    val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
                    // The executor is shut down when the lifecycle owner is destroyed. Each call
                    // of this branch creates its own executor and adds its own observer.
                    lifecycleOwner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            executor.shutdown()
                        }
                    })
                    analysis.setAnalyzer(executor, analyzer)
                    // Everything bound to the provider is released first, so earlier use cases do
                    // not stay active next to the new preview and analysis pair.
                    provider.unbindAll()
                    // Binding to the lifecycle owner lets CameraX start and stop the camera along
                    // with that owner's lifecycle.
                    provider.bindToLifecycle(lifecycleOwner, selector, preview, analysis)
                } catch (error: Exception) {
                    // Any exception from the block above, including a binding error, is logged and
                    // then shown as a long toast with its message.
                    android.util.Log.e("QrScannerScreen", "Camera setup failed", error)
                    android.widget.Toast.makeText(
                        context, "Error starting camera: " + error.message, android.widget.Toast.LENGTH_LONG
                    ).show()
                    // Popping the back stack removes the scanner destination, so after a failure
                    // the user is returned to the previous screen.
                    navController.popBackStack()
                }
                // The preview view is this branch's result, unlike the other branches, which
                // return Unit.
                previewView
            }

            8 -> {
                val sync = source as SalesViewModel
                val uriState = target as androidx.compose.runtime.MutableState<android.net.Uri?>
                val context = holder as android.content.Context
                val methodState = auxiliary as androidx.compose.runtime.MutableState<String>
                val result = p as androidx.activity.result.ActivityResult
                // Only a successful result is handled. A cancelled or failed one returns Unit
                // without reading the prepared uri or touching the view model.
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    val intent = result.data
                    // Collects the uris taken from this result. It stays empty when nothing usable
                    // came back.
                    val list = ArrayList<android.net.Uri>()
                    // Without any returned uri the picture went to the uri prepared before launch.
                    if (intent == null || (intent.data == null && intent.clipData == null)) {
                        val value = uriState.value
                        if (value != null) list.add(value)
                    }
                    // The list is empty here either because the intent carried its own data or
                    // because no uri was prepared. The checks below take clipData first, then
                    // data, then a bitmap extra, and use only the first that exists. For example,
                    // an intent with three clip items and a data uri adds the three clip uris and
                    // ignores data. With no intent and no prepared uri, nothing is added.
                    if (list.isEmpty()) {
                        if (intent?.clipData != null) {
                            val clip = intent.clipData!!
                            // Uris are appended in clip order, so picking n images adds n entries.
                            for (i in 0 until clip.itemCount) list.add(
                                intent.clipData!!.getItemAt(i).uri
                            )
                        } else if (intent?.data != null) {
                            list.add(intent.data!!)
                        } else if (intent?.extras != null && intent.extras!!["data"] is android.graphics.Bitmap) {
                            // A thumbnail bitmap is stored in the cache and shared through the file provider.
                            val bitmap = intent.extras!!["data"] as android.graphics.Bitmap
                            // The file name carries the current time in milliseconds, so
                            // successive captures get separate cache files instead of overwriting
                            // one.
                            val file = java.io.File(
                                context.cacheDir, "sales_capture_" + System.currentTimeMillis() + ".jpg"
                            )
                            val stream = java.io.FileOutputStream(file)
                            // Quality 100 is the highest JPEG setting, so compression keeps as
                            // much of the bitmap as the format allows.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                            // The stream is closed before the uri is made, so the bytes are on
                            // disk before anything reads the file through that uri.
                            stream.close()
                            // getUriForFile turns the cache file into a content uri under the
                            // given provider authority. It throws IllegalArgumentException if that
                            // provider's configured paths do not cover the cache directory.
                            list.add(
                                FileProvider.getUriForFile(
                                    context, "ixnozo.worknestbarista.provider", file
                                )
                            )
                        }
                    }
                    // Uris are routed by the method state. Any value other than the three strings
                    // below drops them without effect.
                    if (list.isNotEmpty()) {
                        val value = methodState.value
                        when (value) {
                            "bank" -> {
                                // Existing and new uris are joined and passed through a set, which
                                // keeps the first occurrence of each in order. For example,
                                // existing [a, b] plus new [b, c] gives [a, b, c]. A new list is
                                // then written to value in place of the old one.
                                val bankFlow = sync.bankImages
                                val combined = (bankFlow.value as Collection<*>).toMutableList()
                                combined.addAll(list)
                                bankFlow.value = combined.toSet().toList() as List<android.net.Uri>
                            }

                            "cash" -> {
                                // Cash and franchisee images use the same merge into their own
                                // lists. Duplicates are removed only within one list, so a uri
                                // added under one method can also appear under another.
                                val cashFlow = sync.cashImages
                                val combined = (cashFlow.value as Collection<*>).toMutableList()
                                combined.addAll(list)
                                cashFlow.value = combined.toSet().toList() as List<android.net.Uri>
                            }

                            "franchisee" -> {
                                val franchiseeFlow = sync.franchiseeImages
                                val combined = (franchiseeFlow.value as Collection<*>).toMutableList()
                                combined.addAll(list)
                                franchiseeFlow.value = combined.toSet().toList() as List<android.net.Uri>
                            }
                        }
                    }
                }
                Unit
            }

            10 -> addListItems(p)
            11 -> selectChecklistItem(p)
            12 -> requestPermissions(p)
            13 -> {
                val selectedId = source as androidx.compose.runtime.MutableState<Any?>
                val editor = target as TaskViewModel
                val visible = holder as androidx.compose.runtime.MutableState<Any?>
                val text = auxiliary as androidx.compose.runtime.MutableState<Any?>
                // The argument is the text to save, passed to updates.ItemUpdate together with the
                // selected id.
                val input = p as String
                // The selected id is read before it is cleared below. With no selection the update
                // is skipped, but the dialog is still closed and reset.
                val value = selectedId.value as String?
                if (value != null) editor.updateItem(value, updates.ItemUpdate(input, 11))
                // The reset runs on every call: hide, clear the selection, then empty the text.
                // When given the same holders, this undoes what selectChecklistItem writes.
                visible.value = false
                selectedId.value = null
                text.value = ""
                Unit
            }

            14 -> addGridItems(p)
            15 -> addDateItems(p)
            16 -> addSectionItems(p)
            17 -> updateSelectedLabel(p)
            else -> {
                // These casts all run before the first route is registered, so a capture of the
                // wrong type fails while the graph is still empty.
                val nav = source as androidx.navigation.NavHostController
                val bar = target as shared.AppViewModel
                val sharedSync = holder as SyncViewModel
                val store = auxiliary as storage.StoreViewModel
                val builder = p as androidx.navigation.NavGraphBuilder
                // Routes without placeholders pass no arguments. Routes with arguments pass a list
                // of them.
                builder.composable(
                    "splash_screen",
                    content = { entry ->
                        screens.ScreenEntry(nav, 10)(this, entry)
                    },
                )
                builder.composable(
                    "loyalty_search_screen",
                    content = { entry ->
                        screens.ScreenEntry(nav, 0)(this, entry)
                    },
                )
                builder.composable(
                    "login_screen",
                    content = { entry ->
                        screens.ScreenEntry(nav, 3)(this, entry)
                    },
                )
                builder.composable(
                    "home_screen",
                    content = { entry ->
                        home.HomeScreenEntry(nav, bar, sharedSync, 1)(this, entry)
                    },
                )
                builder.composable(
                    "profile_screen",
                    content = { entry ->
                        screens.ScreenEntry(nav, 8)(this, entry)
                    },
                )
                // Segments in braces before the question mark are required, while query parameters
                // are optional, which is why category is declared nullable. For example,
                // branch_status_screen/5/North/Home matches with layerId 5 and category null.
                builder.composable(
                    "branch_status_screen/{layerId}/{layerName}/{breadcrumb}?category={category}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("category") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 9)(this, entry)
                    },
                )
                // Query parameters are matched by name, so each can be given on its own or left
                // out. For example, a route string ending in ?date=x sets date and leaves
                // managerNic null.
                builder.composable(
                    "store_audit_screen/{layerId}/{layerName}/{breadcrumb}?managerNic={managerNic}&date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("managerNic") { type = NavType.StringType; nullable = true },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 21)(this, entry)
                    },
                )
                builder.composable(
                    "store_audit_managers_screen/{layerId}/{layerName}/{breadcrumb}?date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 1)(this, entry)
                    },
                )
                // layerId and branchId are Long here, unlike the Int layerId of the routes above.
                // The order of the navArgument entries does not matter because arguments are
                // matched by name.
                builder.composable(
                    "store_audit_list_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.LongType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 2)(this, entry)
                    },
                )
                builder.composable(
                    "marshall_audit_screen/{layerId}/{layerName}/{breadcrumb}?managerNic={managerNic}&date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("managerNic") { type = NavType.StringType; nullable = true },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 4)(this, entry)
                    },
                )
                builder.composable(
                    "marshall_audit_managers_screen/{layerId}/{layerName}/{breadcrumb}?date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 5)(this, entry)
                    },
                )
                builder.composable(
                    "marshall_audit_list_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.LongType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 6)(this, entry)
                    },
                )
                // BoolType parses the segment as a boolean, so about_screen/true opens with
                // showHome true.
                builder.composable(
                    "about_screen/{showHome}",
                    listOf(navArgument("showHome") { type = NavType.BoolType }),
                    content = { entry ->
                        screens.ScreenEntry(nav, 7)(this, entry)
                    },
                )
                // menuTitle is a required path segment. A value containing a slash would split
                // into extra segments and would no longer match this pattern.
                builder.composable(
                    "main_menu/{menuTitle}",
                    listOf(navArgument("menuTitle") { type = NavType.StringType }),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, bar, 1)(this, entry)
                    },
                )
                // All four query parameters are nullable Strings. For example, menu/3/Stock
                // matches with breadcrumb, checklistInstanceJson, categoriesJson and branchIds all
                // null.
                builder.composable(
                    "menu/{layerId}/{layerName}?breadcrumb={breadcrumb}&checklistInstanceJson={checklistInstanceJson}&categoriesJson={categoriesJson}&branchIds={branchIds}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType; nullable = true },
                            navArgument("checklistInstanceJson") { type = NavType.StringType; nullable = true },
                            navArgument("categoriesJson") { type = NavType.StringType; nullable = true },
                            navArgument("branchIds") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, bar, 2)(this, entry)
                    },
                )
                // A Long argument cannot be nullable, so branchId gets a default of 0L instead.
                // For example, storeauditmenu/3/Main opens with branchId 0 and with breadcrumb and
                // date null.
                builder.composable(
                    "storeauditmenu/{layerId}/{layerName}?breadcrumb={breadcrumb}&branchId={branchId}&date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType; nullable = true },
                            navArgument("branchId") { type = NavType.LongType; defaultValue = 0L },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, bar, 3)(this, entry)
                    },
                )
                builder.composable(
                    "marshallauditmenu/{layerId}/{layerName}?breadcrumb={breadcrumb}&branchId={branchId}&date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType; nullable = true },
                            navArgument("branchId") { type = NavType.LongType; defaultValue = 0L },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, bar, 4)(this, entry)
                    },
                )
                builder.composable(
                    "marshallauditcategorymenu/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}&flow={flow}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, bar, 5)(this, entry)
                    },
                )
                // storeSource is the same store view model, held in a local that the remaining
                // route lambdas capture.
                val storeSource = store
                // Three routes pass storeSource and bar to StoreViewModelScreenEntry, and two pass
                // storeSource alone to StoreScreenEntry. The rest get the nav controller, with or
                // without bar.
                builder.composable(
                    "checklist_item_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("category") { type = NavType.StringType; nullable = true },
                            navArgument("branchIds") { type = NavType.StringType; nullable = true },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.StoreViewModelScreenEntry(nav, storeSource, bar, 0)(this, entry)
                    },
                )
                builder.composable(
                    "start_store_audit_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.StoreViewModelScreenEntry(nav, storeSource, bar, 1)(this, entry)
                    },
                )
                builder.composable(
                    "start_action_plan_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, bar, 7)(this, entry)
                    },
                )
                builder.composable(
                    "action_plan_approve_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, bar, 8)(this, entry)
                    },
                )
                builder.composable(
                    "start_marshall_audit_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}&category={category}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                            navArgument("category") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.StoreViewModelScreenEntry(nav, storeSource, bar, 2)(this, entry)
                    },
                )
                builder.composable(
                    "start_marshall_audit_action_plan_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}&category={category}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                            navArgument("category") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, bar, 6)(this, entry)
                    },
                )
                builder.composable(
                    "marshall_audit_action_plan_approve_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}&category={category}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                            navArgument("category") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, bar, 9)(this, entry)
                    },
                )
                builder.composable(
                    "view_checklist_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("category") { type = NavType.StringType; nullable = true },
                            navArgument("branchIds") { type = NavType.StringType; nullable = true },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, bar, 10)(this, entry)
                    },
                )
                builder.composable(
                    "store_audit_review_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, bar, 11)(this, entry)
                    },
                )
                builder.composable(
                    "qr_scanner_route",
                    content = { entry ->
                        screens.StoreScreenEntry(nav, storeSource, 0).invoke(this, entry, currentComposer, 0)
                    },
                )
                builder.composable(
                    "user_list_screen",
                    content = { entry ->
                        screens.ScreenEntry(nav, 11)(this, entry)
                    },
                )
                builder.composable(
                    "register_screen/{showHome}",
                    listOf(navArgument("showHome") { type = NavType.BoolType }),
                    content = { entry ->
                        screens.ScreenEntry(nav, 12)(this, entry)
                    },
                )
                // photoUri is a single path segment, so a uri string containing unescaped slashes
                // will not match drawing_screen/{photoUri}/{itemId}.
                builder.composable(
                    "drawing_screen/{photoUri}/{itemId}",
                    listOf(*
                        arrayOf(
                            navArgument("photoUri") { type = NavType.StringType },
                            navArgument("itemId") { type = NavType.StringType },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 13)(this, entry)
                    },
                )
                builder.composable(
                    "user_update_screen",
                    content = { entry ->
                        screens.ScreenEntry(nav, 14)(this, entry)
                    },
                )
                // branchId is the only required value here. For example,
                // view_daily_sales_screen/12 opens with date and breadcrumb both null.
                builder.composable(
                    "view_daily_sales_screen/{branchId}?date={date}&breadcrumb={breadcrumb}",
                    listOf(*
                        arrayOf(
                            navArgument("date") { type = NavType.StringType; nullable = true },
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("breadcrumb") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.StoreScreenEntry(nav, storeSource, 1).invoke(this, entry, currentComposer, 0)
                    },
                )
                builder.composable(
                    "monthly_sales_screen/{branchId}",
                    listOf(navArgument("branchId") { type = NavType.LongType }),
                    content = { entry ->
                        screens.ScreenEntry(nav, 15)(this, entry)
                    },
                )
                builder.composable(
                    "monthly_target_screen/{branchId}",
                    listOf(navArgument("branchId") { type = NavType.LongType }),
                    content = { entry ->
                        screens.ScreenEntry(nav, 16)(this, entry)
                    },
                )
                builder.composable(
                    "bank_deposit_branches_screen/{month}",
                    listOf(navArgument("month") { type = NavType.StringType }),
                    content = { entry ->
                        screens.ScreenEntry(nav, 17)(this, entry)
                    },
                )
                builder.composable(
                    "pending_deposits_screen/{branchId}?tab={tab}&month={month}",
                    listOf(*
                        arrayOf(
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("tab") { type = NavType.StringType; nullable = true },
                            navArgument("month") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 18)(this, entry)
                    },
                )
                builder.composable(
                    "dashboard_sales_screen/{branchId}?date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("date") { type = NavType.StringType; nullable = true },
                            navArgument("branchId") { type = NavType.IntType },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 19)(this, entry)
                    },
                )
                builder.composable(
                    "sales_branches_screen",
                    content = { entry ->
                        screens.ScreenEntry(nav, 20)(this, entry)
                    },
                )
                builder.composable(
                    "sales_transactions_screen/{branchId}?fromDate={fromDate}&toDate={toDate}&breadcrumb={breadcrumb}",
                    listOf(*
                        arrayOf(
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("fromDate") { type = NavType.StringType; nullable = true },
                            navArgument("toDate") { type = NavType.StringType; nullable = true },
                            navArgument("breadcrumb") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 22)(this, entry)
                    },
                )
                builder.composable(
                    "fran_credit_screen/{branchId}?fromDate={fromDate}&toDate={toDate}&tab={tab}&breadcrumb={breadcrumb}",
                    listOf(*
                        arrayOf(
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("fromDate") { type = NavType.StringType; nullable = true },
                            navArgument("toDate") { type = NavType.StringType; nullable = true },
                            navArgument("tab") { type = NavType.StringType; nullable = true },
                            navArgument("breadcrumb") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 23)(this, entry)
                    },
                )
                // transactionJson travels inside the route string as a query value. Characters
                // such as & or ? in it must be percent-encoded, or the query would be split at
                // them.
                builder.composable(
                    "sales_transaction_detail/{branchId}?transactionJson={transactionJson}&fromDate={fromDate}&toDate={toDate}&breadcrumb={breadcrumb}",
                    listOf(*
                        arrayOf(
                            navArgument("branchId") { type = NavType.LongType },
                            navArgument("transactionJson") { type = NavType.StringType; nullable = true },
                            navArgument("fromDate") { type = NavType.StringType; nullable = true },
                            navArgument("toDate") { type = NavType.StringType; nullable = true },
                            navArgument("breadcrumb") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ScreenEntry(nav, 24)(this, entry)
                    },
                )
                builder.composable(
                    "sync_status_screen",
                    content = { entry ->
                        screens.ScreenEntry(nav, 25)(this, entry)
                    },
                )
                // selectBar is the same app view model as bar, held in a local that the two
                // user-select routes capture.
                val selectBar = bar
                builder.composable(
                    "user_select_view_checklist_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("category") { type = NavType.StringType; nullable = true },
                            navArgument("branchIds") { type = NavType.StringType; nullable = true },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, selectBar, 12)(this, entry)
                    },
                )
                builder.composable(
                    "user_select_checklist_item_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}",
                    listOf(*
                        arrayOf(
                            navArgument("layerId") { type = NavType.IntType },
                            navArgument("layerName") { type = NavType.StringType },
                            navArgument("breadcrumb") { type = NavType.StringType },
                            navArgument("category") { type = NavType.StringType; nullable = true },
                            navArgument("branchIds") { type = NavType.StringType; nullable = true },
                            navArgument("date") { type = NavType.StringType; nullable = true },
                        ),
                    ),
                    content = { entry ->
                        screens.ViewModelScreenEntry(nav, selectBar, 0)(this, entry)
                    },
                )
                // The graph is complete once this returns. The start destination comes from the
                // code that created the builder, not from the order of registration here.
                Unit
            }
        }
    }
}
