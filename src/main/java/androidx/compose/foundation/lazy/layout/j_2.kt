package androidx.compose.foundation.lazy.layout

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.core.content.FileProvider
import androidx.lifecycle.x_2

import bill.BillSummaryContent

import calendar.MonthCellContent

import cameracore.AnalysisUseCase

import cameraconfig.AnalysisConfig
import cameraconfig.ConfigChecks
import cameraconfig.LensFilter

import contenttypes.SectionContentType

import coroutines.Repository

import functions.Action
import functions.OneArgFunction

import java.time.LocalTime

import listing.ListFactory

import listutils.CollectionConversions
import listutils.IterableSizes

import navargs.ArgumentFactory

import navgraph.GraphRoutes

import navigator.ScreenNavigator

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
) : OneArgFunction {

    /**
     * Adds one row per element of the current list. Unlike the grid and section variants, which
     * pass no key, these rows get keys computed by RowKey from the list.
     */
    private fun addListItems(p: Any?): Any? {
        val itemsState = source as State<*>
        val action = target as Action
        val itemHandler = holder as handlers.ItemHandler
        val state = auxiliary as State<*>
        val scope = p as LazyListScope
        // The list is read once, and the same instance feeds the count, the key, the content type
        // and the content, so all four see the same size during this pass. If the state holds
        // anything other than a List, the cast throws.
        val value = itemsState.value as List<*>
        val keySelector = sales.ItemKeySelector(18)
        scope.items(
            value.size, rows.RowKey(11, keySelector, value), rows.RowContentType(value, 16),
            ComposableLambdaKt.composableLambdaInstance(
                802480018, true, rows.RowContent(value, action, itemHandler, state, 3),
            ),
        )
        return Unit
    }

    /**
     * Opens the comment dialog for the checklist item with the given task instance id, filled with
     * its saved comment.
     */
    private fun selectChecklistItem(p: Any?): Any? {
        val itemsState = source as State<*>
        val dialogVisible = target as MutableState<Any?>
        val selectedId = holder as MutableState<Any?>
        val commentText = auxiliary as MutableState<Any?>
        val taskInstanceId = p as String
        val value = itemsState.value as List<*>
        // Only the first item with a matching id is used. With no match, none of the three states
        // change and the dialog stays as it was.
        val data = value.firstOrNull {
            (it as ChecklistItemDetailData).taskInstanceId == taskInstanceId
        } as ChecklistItemDetailData?
        if (data != null) {
            selectedId.value = data.taskInstanceId
            val comment = data.comment
            // A missing comment becomes an empty string, so the text state never holds null.
            commentText.value = comment ?: ""
            // Visibility is set last, after the id and the text are in place.
            dialogVisible.value = true
        }
        return Unit
    }

    /**
     * Records the chosen value. It then either marks access as granted or asks for the permissions
     * held by permissionState.
     */
    private fun requestPermissions(p: Any?): Any? {
        val context = source as Context
        val permissionState = target as permissions.PermissionsState
        val selected = holder as MutableState<Any?>
        val granted = auxiliary as MutableState<Any?>
        val s = p as String
        // The selection is stored before the check, so it is kept even when the request dialog has
        // to be shown.
        selected.value = s
        // 0 is PackageManager.PERMISSION_GRANTED. Camera and audio must both be granted to skip
        // the request.
        val cameraGranted = compat.PermissionCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0
        val audioGranted = compat.PermissionCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0
        if (cameraGranted && audioGranted) {
            granted.value = true
            return Unit
        }
        // When either permission is missing, the request covers every permission listed in
        // permissionState, not only the missing ones. granted is not changed on this path.
        val launcher = permissionState.launcher
        if (launcher != null) {
            val permissionItems = permissionState.permissions as Iterable<permissions.PermissionItem>
            // The size sets only the initial capacity, and the list grows if more items arrive.
            val list = ArrayList<String>(IterableSizes.sizeOrDefault(permissionItems, 10))
            for (item in permissionItems) {
                list.add(item.name)
            }
            launcher.launch(list.toTypedArray())
            return Unit
        }
        // Reached only when the launcher is null. Unlike the other paths, this one returns null.
        okio.a_2.n("ActivityResultLauncher cannot be null")
        return null
    }

    /**
     * Adds one grid cell per element of the current list. No key and no span are given, so cells
     * are identified by position and each takes a single cell.
     */
    private fun addGridItems(p: Any?): Any? {
        val itemsState = source as State<*>
        val gridHandler = target as gridhandlers.GridItemHandler
        val state = holder as State<*>
        val mutableState = auxiliary as MutableState<Any?>
        val scope = p as LazyGridScope
        val value = itemsState.value as List<*>
        scope.items(
            value.size, null, null, rows.RowContentType(value, 24),
            ComposableLambdaKt.composableLambdaInstance(
                -1117249557, true, rows.RowContent(value, gridHandler, state, mutableState, 4),
            ),
        )
        return Unit
    }

    /**
     * Adds one row per element of the captured list, keyed through RowKey with a time key
     * selector. The time, label and viewModel are shared by every row.
     */
    private fun addDateItems(p: Any?): Any? {
        val list = source as List<*>
        val time = target as LocalTime
        val label = holder as String
        val viewModel = auxiliary as TaskViewModel
        val scope = p as LazyListScope
        val keySelector = timeslots.TimeKeySelector(7)
        scope.items(
            list.size, rows.RowKey(21, keySelector, list), rows.RowContentType(list, 26),
            ComposableLambdaKt.composableLambdaInstance(
                802480018, true, rows.RowContent(list, time, label, viewModel, 5),
            ),
        )
        return Unit
    }

    /**
     * Adds one row per element without keys, so rows are identified by position. The content type
     * comes from SectionContentType.
     */
    private fun addSectionItems(p: Any?): Any? {
        val list = source as List<*>
        val repository = target as Repository
        val recordHandler = holder as records.RecordHandler
        val navController = auxiliary as navigation.NavigationController
        val scope = p as LazyListScope
        scope.items(
            list.size, null, SectionContentType(list, 4),
            ComposableLambdaKt.composableLambdaInstance(
                802480018, true, rows.RowContent(list, repository, recordHandler, navController),
            ),
        )
        return Unit
    }

    /**
     * Stores the key, shows its stored value as text and makes the editor visible.
     */
    private fun updateSelectedLabel(p: Any?): Any? {
        val viewModel = source as entries.EntryViewModel
        val selectedKey = target as MutableState<Any?>
        val text = holder as MutableState<Any?>
        val visible = auxiliary as MutableState<Any?>
        val key = p as String
        selectedKey.value = key
        // A missing key or a null value gives empty text. A value that is not a String throws
        // ClassCastException.
        val value = (viewModel.valuesByKey.value as Map<*, *>)[key] as String?
        text.value = value ?: ""
        visible.value = true
        return Unit
    }

    /**
     * Picks the behaviour by index. Each branch casts the captured values and the argument before
     * using them, so an index paired with values of other types fails with ClassCastException at
     * the first cast that does not match. Most branches return Unit. Index 7 returns the camera
     * preview view, index 12 can return null, and indexes 0 to 3 return whatever the called helper
     * returns. Any index outside 0 to 17 falls to the branch that builds the navigation graph.
     */
    override fun invoke(p: Any?): Any? {
        return when (index) {
            // Indexes 0 to 3 pass the four captured values and the argument straight through in
            // the same order. The casts here are the only place their expected types are fixed.
            0 -> LazyLayoutKt.e(
                source as LazyLayoutPrefetchState,
                target as LazyLayoutItemContentFactory,
                holder as SubcomposeLayoutState,
                auxiliary as PrefetchScheduler,
                p as DisposableEffectScope,
            )

            1 -> CoreTextFieldKt.k(
                source as LegacyTextFieldState,
                target as TextInputService,
                holder as TextFieldValue,
                auxiliary as ImeOptions,
                p as DisposableEffectScope,
            )

            2 -> TextFieldSelectionStateKt.c(
                source as State<*>,
                target as ContextMenuState,
                holder as Action,
                auxiliary as TextFieldSelectionState,
                p as ContextMenuScope,
            )

            3 -> TextFieldSelectionState_androidKt.g(
                source as functions.Callback,
                target as functions.Callback,
                holder as TextFieldSelectionState,
                auxiliary as TextToolbarState,
                p as TextContextMenuSession,
            )

            4 -> {
                val callback = source as OneArgFunction
                val nodeFactory = target as functions.Callback
                val month = holder as java.time.YearMonth
                val state = auxiliary as androidx.compose.runtime.MutableState<Any?>
                val scope = p as androidx.compose.foundation.lazy.grid.LazyGridScope
                // The cell count is fixed at 12 and does not depend on the month or the state. No
                // key and no span are given, so cells are identified by position and each takes
                // one cell.
                scope.items(
                    12, null, null,
                    itemContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1461147487, true,
                        MonthCellContent(callback, nodeFactory, month, state),
                    ),
                )
                Unit
            }

            5 -> {
                val list = source as List<*>
                val viewModel = target as app.dailysales.HomeViewModel
                val mutableState = holder as androidx.compose.runtime.MutableState<Any?>
                val state = auxiliary as androidx.compose.runtime.State<Any?>
                val scope = p as androidx.compose.foundation.lazy.LazyListScope
                // No key is passed, so rows are identified by position. The same list instance
                // gives the count, the content type and the row content.
                scope.items(
                    list.size, null, rows.RowContentType(list, 5),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        2039820996, true,
                        rows.RowContent(list, viewModel, mutableState, state, 2),
                    ),
                )
                Unit
            }

            6 -> {
                val header = source as PosBillHeader
                val label = target as String
                val order = holder as PosOpenOrder
                val caption = auxiliary as String
                val scope = p as androidx.compose.foundation.lazy.LazyListScope
                // Five items come in a fixed order: the order section, two bill sections built
                // from the same header and caption with different selectors, the summary, then the
                // footer. None has a key, so each is identified by its position, and inserting or
                // reordering calls changes which content sits where.
                scope.item(
                    null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        2062235029, true, orders.OrderSectionContent(header, label, order, 5),
                    ),
                )
                scope.item(
                    null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        1988815308, true, bill.BillSectionContent(header, caption, 1),
                    ),
                )
                scope.item(
                    null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -2012538675, true, bill.BillSectionContent(header, caption, 2),
                    ),
                )
                scope.item(
                    null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1718925362, true, BillSummaryContent(header, 0),
                    ),
                )
                // The footer passes a shared content object instead of a composable lambda created
                // on each call.
                scope.item(null, null, bill.BillFooter.CONTENT)
                Unit
            }

            7 -> {
                val future = source as futures.ListenableResult<*>
                val lifecycleOwner = target as x_2
                val navController = holder as navigation.NavigationController
                val analyzer = auxiliary as scanner.QrCodeAnalyzer
                val context = p as android.content.Context
                // The view is created before the try block so it is returned even when camera
                // setup fails. In that case no camera is bound to it.
                val previewView = cameraview.CameraPreviewView(context)
                try {
                    // Fetching the provider may block until it is ready. Any exception from this,
                    // from configuration or from binding goes to the catch block below.
                    val provider = future.get() as cameraprovider.CameraProviderHandle
                    val preview = camerabuilders.UseCaseBuilder(4).buildPreview()
                    preview.setSurfaceProvider(previewView.surfaceProvider)
                    val filters = LinkedHashSet<LensFilter>()
                    // The selector carries a single lens filter.
                    filters.add(LensFilter(1))
                    val selector = cameracore.CameraSelection()
                    selector.filters = filters
                    val options = camerabuilders.UseCaseBuilder(2).options
                    options.insert(AnalysisConfig.ANALYSIS_OPTION, 0)
                    val analysisConfig = AnalysisConfig(cameraconfig.OptionsSnapshot.from(options))
                    // Validation runs before the use case is created. A failed check is handled by
                    // the catch block like any other setup error.
                    ConfigChecks.validate(analysisConfig)
                    val analysis = AnalysisUseCase(analysisConfig)
                    // Each call creates its own single-thread executor, so frames reach the
                    // analyzer one at a time and off the calling thread.
                    analysis.setAnalyzer(java.util.concurrent.Executors.newSingleThreadExecutor(), analyzer)
                    // Unbinding first releases use cases bound by an earlier call. Preview and
                    // analysis are then bound together to the lifecycle owner.
                    provider.unbindAll()
                    provider.bindToLifecycle(lifecycleOwner, selector, preview, analysis)
                } catch (error: Exception) {
                    android.util.Log.e("QrScannerScreen", "Camera setup failed", error)
                    android.widget.Toast.makeText(
                        context, "Error starting camera: " + error.message, android.widget.Toast.LENGTH_LONG
                    ).show()
                    navController.popBackStack()
                }
                previewView
            }

            8 -> {
                val sync = source as SalesViewModel
                val uriState = target as androidx.compose.runtime.MutableState<android.net.Uri?>
                val context = holder as android.content.Context
                val methodState = auxiliary as androidx.compose.runtime.MutableState<String>
                val result = p as androidx.activity.result.ActivityResult
                // Any other result code, including a cancelled pick, leaves all image lists
                // unchanged.
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    val intent = result.data
                    val list = ArrayList<android.net.Uri>()
                    // Without any returned uri the picture went to the uri prepared before launch.
                    if (intent == null || (intent.data == null && intent.clipData == null)) {
                        val value = uriState.value
                        if (value != null) list.add(value)
                    }
                    // The list is empty here in two cases: the intent carried uris, or no prepared
                    // uri was set. In the second case the only source left is a bitmap in the
                    // extras.
                    if (list.isEmpty()) {
                        // Clip data is checked before data, so a multi-select result adds every
                        // item and the single data uri is then ignored.
                        if (intent?.clipData != null) {
                            val clip = intent.clipData!!
                            // An empty clip adds nothing, and the emptiness check further down
                            // then skips the update.
                            for (i in 0 until clip.itemCount) list.add(
                                intent.clipData!!.getItemAt(i).uri
                            )
                        } else if (intent?.data != null) {
                            list.add(intent.data!!)
                        } else if (intent?.extras != null && intent.extras!!["data"] is android.graphics.Bitmap) {
                            // A thumbnail bitmap is stored in the cache and shared through the file provider.
                            val bitmap = intent.extras!!["data"] as android.graphics.Bitmap
                            // The millisecond timestamp stops successive captures from overwriting
                            // each other in the cache directory, unless two happen in the same
                            // millisecond.
                            val file = java.io.File(
                                context.cacheDir, "sales_capture_" + System.currentTimeMillis() + ".jpg"
                            )
                            val stream = java.io.FileOutputStream(file)
                            // Quality 100 is the highest JPEG setting.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                            stream.close()
                            // FileProvider throws IllegalArgumentException when this authority or
                            // a path covering the cache directory is not configured. This block
                            // does not catch that exception.
                            list.add(
                                FileProvider.getUriForFile(
                                    context, "ixnozo.worknestbarista.provider", file
                                )
                            )
                        }
                    }
                    // When no source gave a uri, nothing is stored.
                    if (list.isNotEmpty()) {
                        val value = methodState.value
                        // methodState picks which list gets the uris. Any value other than bank,
                        // cash or franchisee drops them without effect.
                        when (value) {
                            "bank" -> {
                                val bankFlow = sync.bankImages
                                // The current flow value must be a Collection, or the cast throws.
                                val combined = CollectionConversions.toMutableList(bankFlow.value as Collection<*>)
                                combined.addAll(list)
                                // Old and new uris are merged and passed through a set, so picking
                                // an image that is already attached does not add it twice.
                                // Existing [a, b] plus picked [b, c] gives three uris.
                                bankFlow.updateState(null, CollectionConversions.toList(CollectionConversions.toSet(combined)))
                            }

                            "cash" -> {
                                val cashFlow = sync.cashImages
                                val combined = CollectionConversions.toMutableList(cashFlow.value as Collection<*>)
                                combined.addAll(list)
                                cashFlow.updateState(null, CollectionConversions.toList(CollectionConversions.toSet(combined)))
                            }

                            "franchisee" -> {
                                val franchiseeFlow = sync.franchiseeImages
                                val combined = CollectionConversions.toMutableList(franchiseeFlow.value as Collection<*>)
                                combined.addAll(list)
                                franchiseeFlow.updateState(null, CollectionConversions.toList(CollectionConversions.toSet(combined)))
                            }
                        }
                    }
                }
                Unit
            }

            9 -> {
                val flag = source as kotlin.jvm.internal.b0_2
                val launcher = target as ScreenNavigator
                val destination = holder as navigation.Destination
                val bundle = auxiliary as android.os.Bundle
                val navState = p as navigation.NavigationState
                // The flag is set before navigate runs, so it is already raised even if navigate
                // throws.
                flag.a = true
                launcher.navigate(destination, bundle, navState, listutils.EmptyValues.INSTANCE)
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
                val input = p as String
                // The update is sent only when an item is selected. The dialog is closed and the
                // selection and text are cleared in every case, so a null selection still
                // dismisses the dialog.
                val value = selectedId.value as String?
                if (value != null) editor.updateItem(value, updates.ItemUpdate(input, 11))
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
                // Builds the navigation graph. The route strings passed here are what navigation
                // calls must match, so renaming one also means changing every navigate call that
                // targets it.
                val nav = source as navigation.HostController
                val bar = target as shared.AppViewModel
                val sharedSync = holder as SyncViewModel
                val store = auxiliary as storage.StoreViewModel
                val builder = p as navigation.GraphBuilder
                // Routes without placeholders pass null for arguments and 254 as the last value.
                // Routes with arguments pass a list and 252.
                GraphRoutes.addScreen(
                    builder, "splash_screen", null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        500307064, true, screens.ScreenEntry(nav, 10),
                    ), 254,
                )
                GraphRoutes.addScreen(
                    builder, "loyalty_search_screen", null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        1047584687, true, screens.ScreenEntry(nav, 0),
                    ), 254,
                )
                GraphRoutes.addScreen(
                    builder, "login_screen", null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1992600592, true, screens.ScreenEntry(nav, 3),
                    ), 254,
                )
                // The home entry is the only one given the shared SyncViewModel.
                GraphRoutes.addScreen(
                    builder, "home_screen", null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -737818575, true, home.HomeScreenEntry(nav, bar, sharedSync, 1),
                    ), 254,
                )
                GraphRoutes.addScreen(
                    builder, "profile_screen", null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        516963442, true, screens.ScreenEntry(nav, 8),
                    ), 254,
                )
                // In each route, names in braces before the question mark are required path
                // segments and those after it are query parameters. Each declared argument name
                // must match its placeholder exactly, because arguments are matched by name.
                GraphRoutes.addScreen(
                    builder, "branch_status_screen/{layerId}/{layerName}/{breadcrumb}?category={category}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeSetup(24)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeConfig(4)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeConfig(14)),
                            ArgumentFactory.argument("category", screens.ArgumentTypeConfig(25)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        1771745459, true, screens.ScreenEntry(nav, 9),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "store_audit_screen/{layerId}/{layerName}/{breadcrumb}?managerNic={managerNic}&date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeSetup(25)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeOptions(27)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeSpec(7)),
                            ArgumentFactory.argument("managerNic", screens.ArgumentTypeSpec(12)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeSpec(20)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1268439820, true, screens.ScreenEntry(nav, 21),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "store_audit_managers_screen/{layerId}/{layerName}/{breadcrumb}?date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeRule(9)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeRule(18)),
                            ArgumentFactory.argument("breadcrumb", argtypes.ArgumentTypeBuilder(16)),
                            ArgumentFactory.argument("date", argtypes.ArgumentTypeBuilder(17)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -13657803, true, screens.ScreenEntry(nav, 1),
                    ), 252,
                )
                // Arguments are matched by name, so declaring branchId before breadcrumb while the
                // route lists them the other way round changes nothing. The same holds where date
                // is declared before branchId.
                GraphRoutes.addScreen(
                    builder,
                    "store_audit_list_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", argtypes.ArgumentTypeBuilder(18)),
                            ArgumentFactory.argument("layerName", argtypes.ArgumentTypeBuilder(19)),
                            ArgumentFactory.argument("branchId", argtypes.ArgumentTypeBuilder(20)),
                            ArgumentFactory.argument("breadcrumb", argtypes.ArgumentTypeBuilder(21)),
                            ArgumentFactory.argument("date", argtypes.ArgumentTypeBuilder(23)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        1241124214, true, screens.ScreenEntry(nav, 2),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "marshall_audit_screen/{layerId}/{layerName}/{breadcrumb}?managerNic={managerNic}&date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", argtypes.ArgumentTypeBuilder(24)),
                            ArgumentFactory.argument("layerName", argtypes.ArgumentTypeBuilder(25)),
                            ArgumentFactory.argument("breadcrumb", argtypes.ArgumentTypeBuilder(26)),
                            ArgumentFactory.argument("managerNic", argtypes.ArgumentTypeBuilder(27)),
                            ArgumentFactory.argument("date", argtypes.ArgumentTypeBuilder(28)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1799061065, true, screens.ScreenEntry(nav, 4),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "marshall_audit_managers_screen/{layerId}/{layerName}/{breadcrumb}?date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", argtypes.ArgumentTypeBuilder(29)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeSetup(1)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeSetup(2)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeSetup(3)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        2066877603, true, screens.ScreenEntry(nav, 5),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "marshall_audit_list_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeSetup(4)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeSetup(5)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeSetup(6)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeSetup(7)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeSetup(8)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -973307676, true, screens.ScreenEntry(nav, 6),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder, "about_screen/{showHome}",
                    ListFactory.listOfOne(ArgumentFactory.argument("showHome", screens.ArgumentTypeSetup(10))),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        281474341, true, screens.ScreenEntry(nav, 7),
                    ), 252,
                )
                // Entries built from the same class differ only by the trailing number. Within
                // each class, no two routes here use the same number.
                GraphRoutes.addScreen(
                    builder, "main_menu/{menuTitle}",
                    ListFactory.listOfOne(ArgumentFactory.argument("menuTitle", screens.ArgumentTypeSetup(11))),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        1536256358, true, screens.ViewModelScreenEntry(nav, bar, 1),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "menu/{layerId}/{layerName}?breadcrumb={breadcrumb}&checklistInstanceJson={checklistInstanceJson}&categoriesJson={categoriesJson}&branchIds={branchIds}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeSetup(12)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeSetup(13)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeSetup(14)),
                            ArgumentFactory.argument("checklistInstanceJson", screens.ArgumentTypeSetup(15)),
                            ArgumentFactory.argument("categoriesJson", screens.ArgumentTypeSetup(17)),
                            ArgumentFactory.argument("branchIds", screens.ArgumentTypeSetup(18)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1503928921, true, screens.ViewModelScreenEntry(nav, bar, 2),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "storeauditmenu/{layerId}/{layerName}?breadcrumb={breadcrumb}&branchId={branchId}&date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeSetup(19)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeSetup(20)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeSetup(21)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeSetup(22)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeSetup(23)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -249146904, true, screens.ViewModelScreenEntry(nav, bar, 3),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "marshallauditmenu/{layerId}/{layerName}?breadcrumb={breadcrumb}&branchId={branchId}&date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeSetup(26)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeSetup(27)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeSetup(28)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeSetup(29)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeConfig(0)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        1005635113, true, screens.ViewModelScreenEntry(nav, bar, 4),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "marshallauditcategorymenu/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}&flow={flow}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeConfig(1)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeConfig(2)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeConfig(3)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeConfig(6)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeConfig(7)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -2034550166, true, screens.ViewModelScreenEntry(nav, bar, 5),
                    ), 252,
                )
                // storeSource is the same object as store. Only the checklist item detail, store
                // audit start, marshall audit start, QR scanner and daily sales entries receive
                // it.
                val storeSource = store
                GraphRoutes.addScreen(
                    builder,
                    "checklist_item_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeConfig(8)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeConfig(9)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeConfig(10)),
                            ArgumentFactory.argument("category", screens.ArgumentTypeConfig(11)),
                            ArgumentFactory.argument("branchIds", screens.ArgumentTypeConfig(12)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeConfig(13)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -779768149, true, screens.StoreViewModelScreenEntry(nav, storeSource, bar, 0),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "start_store_audit_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeConfig(15)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeConfig(16)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeConfig(17)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeConfig(18)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeConfig(19)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        475013868, true, screens.StoreViewModelScreenEntry(nav, storeSource, bar, 1),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "start_action_plan_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeConfig(20)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeConfig(21)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeConfig(22)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeConfig(24)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeConfig(26)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1984552830, true, screens.ViewModelScreenEntry(nav, bar, 7),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "action_plan_approve_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeConfig(27)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeConfig(28)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeConfig(29)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeOptions(0)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeOptions(1)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -729770813, true, screens.ViewModelScreenEntry(nav, bar, 8),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "start_marshall_audit_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}&category={category}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeOptions(3)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeOptions(4)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeSpec(15)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeSpec(22)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeSpec(29)),
                            ArgumentFactory.argument("category", screens.ArgumentTypeRule(8)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        525011204, true, screens.StoreViewModelScreenEntry(nav, storeSource, bar, 2),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "start_marshall_audit_action_plan_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}&category={category}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeRule(26)),
                            ArgumentFactory.argument("layerName", argtypes.ArgumentTypeBuilder(22)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeSetup(0)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeSetup(9)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeSetup(16)),
                            ArgumentFactory.argument("category", screens.ArgumentTypeConfig(5)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        1779793221, true, screens.ViewModelScreenEntry(nav, bar, 6),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "marshall_audit_action_plan_approve_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}&category={category}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeConfig(23)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeOptions(2)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeOptions(5)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeOptions(6)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeOptions(12)),
                            ArgumentFactory.argument("category", screens.ArgumentTypeOptions(23)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1260392058, true, screens.ViewModelScreenEntry(nav, bar, 9),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "view_checklist_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeOptions(26)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeOptions(28)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeOptions(29)),
                            ArgumentFactory.argument("category", screens.ArgumentTypeSpec(0)),
                            ArgumentFactory.argument("branchIds", screens.ArgumentTypeSpec(1)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeSpec(2)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -5610041, true, screens.ViewModelScreenEntry(nav, bar, 10),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "store_audit_review_screen/{layerId}/{layerName}/{breadcrumb}/{branchId}?date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeSpec(3)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeSpec(4)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeSpec(5)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeSpec(6)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeSpec(8)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        1249171976, true, screens.ViewModelScreenEntry(nav, bar, 11),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder, "qr_scanner_route", null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1791013303, true, screens.StoreScreenEntry(nav, storeSource, 0),
                    ), 254,
                )
                GraphRoutes.addScreen(
                    builder, "user_list_screen", null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -536231286, true, screens.ScreenEntry(nav, 11),
                    ), 254,
                )
                GraphRoutes.addScreen(
                    builder, "register_screen/{showHome}",
                    ListFactory.listOfOne(ArgumentFactory.argument("showHome", screens.ArgumentTypeSpec(9))),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        718550731, true, screens.ScreenEntry(nav, 12),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder, "drawing_screen/{photoUri}/{itemId}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("photoUri", screens.ArgumentTypeSpec(10)),
                            ArgumentFactory.argument("itemId", screens.ArgumentTypeSpec(11)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1741015967, true, screens.ScreenEntry(nav, 13),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder, "user_update_screen", null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -486233950, true, screens.ScreenEntry(nav, 14),
                    ), 254,
                )
                GraphRoutes.addScreen(
                    builder, "view_daily_sales_screen/{branchId}?date={date}&breadcrumb={breadcrumb}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("date", screens.ArgumentTypeSpec(13)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeSpec(14)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeSpec(16)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        768548067, true, screens.StoreScreenEntry(nav, storeSource, 1),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder, "monthly_sales_screen/{branchId}",
                    ListFactory.listOfOne(ArgumentFactory.argument("branchId", screens.ArgumentTypeSpec(17))),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        2023330084, true, screens.ScreenEntry(nav, 15),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder, "monthly_target_screen/{branchId}",
                    ListFactory.listOfOne(ArgumentFactory.argument("branchId", screens.ArgumentTypeSpec(18))),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1016855195, true, screens.ScreenEntry(nav, 16),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder, "bank_deposit_branches_screen/{month}",
                    ListFactory.listOfOne(ArgumentFactory.argument("month", screens.ArgumentTypeSpec(19))),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        237926822, true, screens.ScreenEntry(nav, 17),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder, "pending_deposits_screen/{branchId}?tab={tab}&month={month}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeSpec(21)),
                            ArgumentFactory.argument("tab", screens.ArgumentTypeSpec(23)),
                            ArgumentFactory.argument("month", screens.ArgumentTypeSpec(24)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        1492708839, true, screens.ScreenEntry(nav, 18),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder, "dashboard_sales_screen/{branchId}?date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("date", screens.ArgumentTypeSpec(25)),
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeSpec(26)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1547476440, true, screens.ScreenEntry(nav, 19),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder, "sales_branches_screen", null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -292694423, true, screens.ScreenEntry(nav, 20),
                    ), 254,
                )
                GraphRoutes.addScreen(
                    builder,
                    "sales_transactions_screen/{branchId}?fromDate={fromDate}&toDate={toDate}&breadcrumb={breadcrumb}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeSpec(27)),
                            ArgumentFactory.argument("fromDate", screens.ArgumentTypeSpec(28)),
                            ArgumentFactory.argument("toDate", screens.ArgumentTypeRule(0)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeRule(1)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        962087594, true, screens.ScreenEntry(nav, 22),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "fran_credit_screen/{branchId}?fromDate={fromDate}&toDate={toDate}&tab={tab}&breadcrumb={breadcrumb}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeRule(2)),
                            ArgumentFactory.argument("fromDate", screens.ArgumentTypeRule(3)),
                            ArgumentFactory.argument("toDate", screens.ArgumentTypeRule(4)),
                            ArgumentFactory.argument("tab", screens.ArgumentTypeRule(5)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeRule(6)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -1497479104, true, screens.ScreenEntry(nav, 23),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "sales_transaction_detail/{branchId}?transactionJson={transactionJson}&fromDate={fromDate}&toDate={toDate}&breadcrumb={breadcrumb}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("branchId", screens.ArgumentTypeRule(7)),
                            ArgumentFactory.argument("transactionJson", screens.ArgumentTypeRule(10)),
                            ArgumentFactory.argument("fromDate", screens.ArgumentTypeRule(11)),
                            ArgumentFactory.argument("toDate", screens.ArgumentTypeRule(12)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeRule(13)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -242697087, true, screens.ScreenEntry(nav, 24),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder, "sync_status_screen", null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        1012084930, true, screens.ScreenEntry(nav, 25),
                    ), 254,
                )
                // selectBar is the same object as bar and is used by the two user_select routes.
                val selectBar = bar
                GraphRoutes.addScreen(
                    builder,
                    "user_select_view_checklist_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeRule(14)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeRule(15)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeRule(16)),
                            ArgumentFactory.argument("category", screens.ArgumentTypeRule(17)),
                            ArgumentFactory.argument("branchIds", screens.ArgumentTypeRule(19)),
                            ArgumentFactory.argument("date", screens.ArgumentTypeRule(20)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -2028100349, true, screens.ViewModelScreenEntry(nav, selectBar, 12),
                    ), 252,
                )
                GraphRoutes.addScreen(
                    builder,
                    "user_select_checklist_item_detail/{layerId}/{layerName}/{breadcrumb}?category={category}&branchIds={branchIds}&date={date}",
                    ListFactory.listOfArray(
                        arrayOf(
                            ArgumentFactory.argument("layerId", screens.ArgumentTypeRule(21)),
                            ArgumentFactory.argument("layerName", screens.ArgumentTypeRule(22)),
                            ArgumentFactory.argument("breadcrumb", screens.ArgumentTypeRule(23)),
                            ArgumentFactory.argument("category", screens.ArgumentTypeRule(24)),
                            ArgumentFactory.argument("branchIds", screens.ArgumentTypeRule(25)),
                            ArgumentFactory.argument("date", argtypes.ArgumentTypeBuilder(15)),
                        ),
                    ),
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                        -773318332, true, screens.ViewModelScreenEntry(nav, selectBar, 0),
                    ), 252,
                )
                Unit
            }
        }
    }
}
