/*
 * Holds three arguments, a flags word and a case index, and on invoke(composer, changed) runs one
 * of 29 composable calls chosen by caseIndex: cases 0 to 27 each have a branch, and every other
 * index falls into the final branch. Each branch casts the stored arguments and the two incoming
 * values to the types its target needs, and sometimes passes them in a different order from how
 * they are stored. Cases 0 to 5 forward both the stored changedFlags and the incoming changed
 * value. Cases 6 and up pass only the stored flags, with bit 0 set and run through
 * updateChangedFlags. Case 18 builds a dialog body inline instead of delegating: a clipped Box
 * with a background image, a close button, a title and a two-column image grid. All fields are
 * read-only, so the only state kept between calls is the grid content that case 18 remembers in
 * the composer.
 */
package androidx.compose.foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import app.camera2.CalendarComposables
import app.camera2.FullScreenChartDialog
import app.checklist2.AppErrorViewModel
import app.checklist2.ListViewModel
import app.checklist2.SharedScanViewModel
import app.dailysales.LifecycleDetailCard
import app.flow.GridCell
import app.monthlytarget.MonthlyTargetCard
import app.sync.PermissionService
import app.ui.audit.ManagerAuditStats
import app.ui.audit.managerStatusRow
import app.ui.screens.SalesBranchStatusRow
import app.ui.sales2.DetailHeaderCard
import app.ui.sales2.FranCredItemCard
import app.ui.sales2.SalesTransactionComponents
import lantalio.ChecklistViewModel
import lantalio.QrScanEffect
import filter.options.ComposeUtils
import cylerix.ui.MarshallManagerAuditStats
import cylerix.ui.MarshallManagerStatusRow
import navigation.ContentState
import navigation.Navigator
import sales.dashboard.BankDepositBranchItem
import sales.dashboard.BankDepositBranchesScreen
import sales.dashboard.BranchSelectionDialog
import sales.dashboard.DepositViewModel
import sales.dashboard.FilterRow
import sales.dashboard.MetricType
import sales.dashboard.SalesCategoryContent
import sales.dashboard.SalesReportType
import sales.dashboard.TabNavigation
import sales.dashboard.TrendPeriod
import sales.dashboard.branchPickerItem
import sales.dashboard.branchSortDialog
import ui.components.areaManagerDropdown

import sa.h_2

import java.util.ArrayList

import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.BankDepositBranchStats
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import ixnozo.worknestbarista.data.dto.MonthlyTargetData
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState
import ixnozo.worknestbarista.data.dto.SalesQueryResponse
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder

/**
 * Composable lambda that dispatches on [caseIndex]; the three stored arguments are cast
 * to the types expected by each case.
 */
class s_2(
    val changedFlags: Int,
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * Fixes caseIndex at 18, the image dialog branch, and takes that branch's arguments as close
     * action, image list, flags and click callback. The declared parameter types match the casts
     * that case 18 makes, so this constructor cannot select any other branch or store values that
     * branch would reject.
     */
    constructor(firstArg: Function0<*>, secondArg: List<*>, changedFlags: Int, thirdArg: Function1<*, *>) : this(changedFlags, 18, firstArg, secondArg, thirdArg)
    /**
     * Leaves the case index to the caller and takes the third argument before the second. Only
     * thirdArg's function type is checked when the object is built. Any other type mismatch
     * appears later, as a ClassCastException inside invoke, when the chosen branch casts the
     * stored values.
     */
    constructor(firstArg: Any?, thirdArg: Function1<*, *>, secondArg: Any?, changedFlags: Int, caseIndex: Int) : this(changedFlags, caseIndex, firstArg, secondArg, thirdArg)
    /**
     * Takes a String first and stores it as secondArg. invoke reads the stored slots, not this
     * parameter order, so the caller must place each value in the slot its branch reads.
     */
    constructor(secondArg: String, firstArg: Any?, thirdArg: Any?, changedFlags: Int, caseIndex: Int) : this(changedFlags, caseIndex, firstArg, secondArg, thirdArg)

    /**
     * Every branch casts composerArg to Composer and changedArg to Int, so a call with other
     * values throws before the target composable runs. The branch's result is returned as the
     * result of invoke. An index outside 0 to 27, including a negative one, reaches the final else
     * branch.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        return when (caseIndex) {
            // Case 0 passes the Modifier, String and callback, followed by the stored changedFlags
            // and the incoming changed value, to CanvasKt.a. Cases 0 to 5 all use this
            // six-argument shape.
            0 -> {
                val modifier = firstArg as Modifier
                val text = secondArg as String
                val valueCallback = thirdArg as Function1<Any?, Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                CanvasKt.a(
                    modifier,
                    text,
                    valueCallback,
                    changedFlags,
                    composer,
                    intValue
                )
            }
            // Case 1 uses the same six-argument shape with a session, a data provider and a
            // no-argument function, which are passed on and not called here.
            1 -> {
                val session = firstArg as TextContextMenuSession
                val provider = secondArg as TextContextMenuDataProvider
                val nodeFactory = thirdArg as Function0<Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                DefaultTextContextMenuDropdownProvider_androidKt.d(
                    session,
                    provider,
                    nodeFactory,
                    changedFlags,
                    composer,
                    intValue
                )
            }
            // Case 2 passes the composition local, the h_2 value and a two-argument function
            // unchanged apart from the casts.
            2 -> {
                val local = firstArg as ProvidableCompositionLocal<*>
                val hArg = secondArg as h_2
                val functionArg = thirdArg as Function2<*, *, *>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                BasicTextContextMenuProviderKt.f(
                    local,
                    hArg,
                    functionArg,
                    changedFlags,
                    composer,
                    intValue
                )
            }
            // Case 3 passes an offset provider, an Alignment and a two-argument function in the
            // order they are stored.
            3 -> {
                val provider = firstArg as OffsetProvider
                val alignment = secondArg as Alignment
                val functionArg = thirdArg as Function2<*, *, *>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                AndroidSelectionHandles_androidKt.c(
                    provider,
                    alignment,
                    functionArg,
                    changedFlags,
                    composer,
                    intValue
                )
            }
            // Case 4 casts only the first argument. secondArg and thirdArg go to
            // ComposableLambdaImpl.l as they are, so any value, null included, reaches that call.
            4 -> {
                val impl = firstArg as ComposableLambdaImpl
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                ComposableLambdaImpl.l(
                    impl,
                    secondArg,
                    thirdArg,
                    changedFlags,
                    composer,
                    intValue
                )
            }
            // Case 5 also leaves secondArg uncast, while thirdArg must be a two-argument function.
            5 -> {
                val registry = firstArg as RetainedValuesStoreRegistry
                val functionArg = thirdArg as Function2<*, *, *>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                RetainedValuesStoreRegistry.b(
                    registry,
                    secondArg,
                    functionArg,
                    changedFlags,
                    composer,
                    intValue
                )
            }
            // From here on, the incoming changed value is cast but not forwarded. The callee
            // receives the stored changedFlags with bit 0 set, passed through updateChangedFlags.
            // For example, stored flags of 4 become 5 before that call, while odd flags such as 5
            // stay 5.
            6 -> {
                val theme = firstArg as CompanyTheme
                val status = secondArg as DisplayableSalesBranchStatus
                val valueCallback = thirdArg as Function1<Any?, Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                SalesBranchStatusRow(
                    theme,
                    status,
                    valueCallback,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            // Case 7 passes a no-argument function as the last parameter without calling it.
            7 -> {
                val stats = firstArg as BankDepositBranchStats
                val theme = secondArg as CompanyTheme
                val nodeFactory = thirdArg as Function0<Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                BankDepositBranchItem(
                    stats,
                    theme,
                    nodeFactory,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            // Case 8 passes the navigator, a String and a DepositViewModel in the order they are
            // stored.
            8 -> {
                val navigator = firstArg as Navigator
                val text = secondArg as String
                val depositViewModel = thirdArg as DepositViewModel
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                BankDepositBranchesScreen(
                    navigator,
                    text,
                    depositViewModel,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            // Case 9 needs a List and a Set. Because of type erasure, these casts check only the
            // collection types and not the element types.
            9 -> {
                val list = firstArg as List<*>
                val set = secondArg as Set<*>
                val valueCallback = thirdArg as Function1<Any?, Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                FilterRow(
                    list,
                    set,
                    valueCallback,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            // Case 10 passes a branch status, a theme and a no-argument function in the order they
            // are stored.
            10 -> {
                val status = firstArg as DisplayableSalesBranchStatus
                val theme = secondArg as CompanyTheme
                val nodeFactory = thirdArg as Function0<Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                branchPickerItem(
                    status,
                    theme,
                    nodeFactory,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            // Case 11 reads secondArg as the no-argument function and thirdArg as the one-argument
            // callback. It then passes the callback before the function, so branchSortDialog
            // receives them in the reverse of their stored order.
            11 -> {
                val metricType = firstArg as MetricType
                val valueCallback = thirdArg as Function1<Any?, Unit>
                val nodeFactory = secondArg as Function0<Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                branchSortDialog(
                    metricType,
                    valueCallback,
                    nodeFactory,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            // Case 12 passes the dashboard state, a trend period and a one-argument callback in
            // the order they are stored.
            12 -> {
                val state = firstArg as SalesDashboardUiState
                val trendPeriod = secondArg as TrendPeriod
                val valueCallback = thirdArg as Function1<Any?, Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                SalesCategoryContent(
                    state,
                    trendPeriod,
                    valueCallback,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            // Case 13 stores three no-argument actions and passes them in the order they are
            // stored. All three have the same type, so swapping them when the object is built
            // would swap their roles without any cast failing.
            13 -> {
                val firstAction = firstArg as Function0<Unit>
                val secondAction = secondArg as Function0<Unit>
                val thirdAction = thirdArg as Function0<Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                BranchSelectionDialog(
                    firstAction,
                    secondAction,
                    thirdAction,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            // Case 14 also passes its two actions in stored order: secondArg first, then thirdArg,
            // after the report type.
            14 -> {
                val reportType = firstArg as SalesReportType
                val firstAction = secondArg as Function0<Unit>
                val secondAction = thirdArg as Function0<Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                TabNavigation(
                    reportType,
                    firstAction,
                    secondAction,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            // Case 15 passes a list, a UserDto and a one-argument callback. Only the List type is
            // checked, not its elements.
            15 -> {
                val list = firstArg as List<*>
                val dto = secondArg as UserDto
                val valueCallback = thirdArg as Function1<Any?, Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                areaManagerDropdown(
                    list,
                    dto,
                    valueCallback,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            // Case 16 casts each view model to its exact class, so a subclass is accepted but an
            // unrelated model throws.
            16 -> {
                val navigator = firstArg as Navigator
                val appErrorViewModel = secondArg as AppErrorViewModel
                val listViewModel = thirdArg as ListViewModel
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                ComposeUtils.GlobalErrorHandler(
                    navigator,
                    appErrorViewModel,
                    listViewModel,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            // Case 17 passes secondArg first: the String comes before the dashboard state, even
            // though the state is stored in firstArg.
            17 -> {
                val text = secondArg as String
                val state = firstArg as SalesDashboardUiState
                val nodeFactory = thirdArg as Function0<Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                FullScreenChartDialog(
                    text,
                    state,
                    nodeFactory,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            // Case 18 emits four layout nodes itself. An outer Box holds a cropped background
            // image and a Column. That Column holds a Box with the close button and then a centred
            // Column with the title and a two-column image grid.
            18 -> {
                val onClose = firstArg as Function0<Unit>
                val guideImages = secondArg as List<*>
                val onImageClick = thirdArg as Function1<Any?, Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                // The first argument is false only when the low two bits of the changed value
                // equal 2, such as 2 or 6. It is true for values such as 0, 1 or 3. When
                // shouldExecute returns false, the body is skipped through skipToGroupEnd.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Trace events are sent only while a trace is running. The matching
                    // traceEventEnd is checked separately, after the last endNode.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1143406640,
                            intValue,
                            -1,
                            "ixnozo.worknestbarista.ui.components.dialog.GuideImageDialog.<anonymous> (GuideImageDialog.kt:64)"
                        )
                    }
                    // Outer container: 90 percent of the available width, height wrapped to its
                    // content, and corners rounded by the dialog_corner_radius dimension. Because
                    // of the clip, the background image cannot draw past the rounded corners.
                    val companion = Modifier
                    val modifier = ClipKt.clip(
                        SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(companion, 0.9f)),
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                            PrimitiveResources_androidKt.dimensionResource(
                                R.dimen.dialog_corner_radius,
                                composer,
                                0
                            )
                        )
                    )
                    val alignment = Alignment
                    // Box policy with top-start alignment. Passing false means the Box's minimum
                    // constraints are not forced onto its children.
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.topStart, false)
                    // The composite key hash and the current composition-local map are read before
                    // the node starts, for the node this call site emits next.
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 =
                        ComposedModifierKt.materializeModifier(composer, modifier)
                    val nodeCompanion = ComposeUiNode
                    // The ComposeUiNode constructor is used only on the inserting path, where a
                    // new node has to be created.
                    val nodeFactory = nodeCompanion.getConstructor()
                    // A node can be emitted only when the composer has an applier. Otherwise
                    // invalidApplier is called before any node is started.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Opens the outer Box. On the first composition a node is created, and on
                    // recomposition the existing node is reused. The node stays open until the
                    // last of the endNode calls at the end of this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The Updater wrapper around the same composer is passed to g0_2.x with the
                    // measure policy and local map. set_impl_2 then receives the materialized
                    // modifier together with the result of g0_2.s for the key hash.
                    val composer1 = Updater.constructor_impl(composer)
                    androidx.appcompat.widget.g0_2.x(nodeCompanion, composer1, policy, composer1, currentCompositionLocalMap)
                    Updater.set_impl_2(composer1, modifier1, androidx.appcompat.widget.g0_2.s(nodeCompanion, composer1, hashCode, composer1))
                    // BoxScopeInstance supplies matchParentSize for the image and align for the
                    // close button. Each of these modifiers is applied to a direct child of a Box.
                    val scope = BoxScopeInstance
                    // The background painter is sized to the outer Box and drawn with
                    // ContentScale.Crop. The image therefore fills the whole area and any overflow
                    // is cut off. It is given no content description.
                    ImageKt.Image(
                        PainterResources_androidKt.painterResource(
                            R.drawable.dialog_background_image,
                            composer,
                            0
                        ),
                        null,
                        scope.matchParentSize(companion),
                        null,
                        ContentScale.Crop,
                        0.0f,
                        null,
                        composer,
                        Painter.`$stable` or 0x6030,
                        104
                    )
                    // This Column is emitted after the Image in the same Box, so it is drawn above
                    // the background. It fills the width and has padding only at the bottom, from
                    // dialog_content_bottom_padding.
                    val modifier2 = PaddingKt.padding_qDBjuR0(
                        SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(companion)),
                        0.0f,
                        0.0f,
                        0.0f,
                        PrimitiveResources_androidKt.dimensionResource(
                            R.dimen.dialog_content_bottom_padding,
                            composer,
                            0
                        )
                    )
                    val arrangement = Arrangement
                    // Column policy that stacks children from the top and aligns them to the start
                    // edge.
                    val policy1 =
                        ColumnKt.columnMeasurePolicy(arrangement.top, alignment.start, composer, 0)
                    val hashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                    val modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2)
                    val nodeFactory1 = nodeCompanion.getConstructor()
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Opens the second node. This Column stays open until the second of the three
                    // closing endNode calls.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory1)
                    } else {
                        composer.useNode()
                    }
                    val composer2 = Updater.constructor_impl(composer)
                    androidx.appcompat.widget.g0_2.x(nodeCompanion, composer2, policy1, composer2, currentCompositionLocalMap1)
                    Updater.set_impl_2(composer2, modifier3, androidx.appcompat.widget.g0_2.s(nodeCompanion, composer2, hashCode1, composer2))
                    val instance = ColumnScopeInstance
                    // Row for the close button: full width, with top and end padding from dialog
                    // resources. It is a Box, so the button can be aligned to the top-end corner.
                    val modifier4 = PaddingKt.padding_qDBjuR0(
                        SizeKt.fillMaxWidth(companion),
                        0.0f,
                        PrimitiveResources_androidKt.dimensionResource(
                            R.dimen.dialog_close_button_top_padding,
                            composer,
                            0
                        ),
                        PrimitiveResources_androidKt.dimensionResource(
                            R.dimen.dialog_close_button_end_padding,
                            composer,
                            0
                        ),
                        0.0f
                    )
                    val policy2 =
                        BoxKt.maybeCachedBoxMeasurePolicy(alignment.topStart, false)
                    val hashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                    val modifier5 = ComposedModifierKt.materializeModifier(composer, modifier4)
                    val nodeFactory2 = nodeCompanion.getConstructor()
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Opens the third node. It is closed by the endNode right after the
                    // IconButton, so the button is its only child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory2)
                    } else {
                        composer.useNode()
                    }
                    val composer3 = Updater.constructor_impl(composer)
                    androidx.appcompat.widget.g0_2.x(nodeCompanion, composer3, policy2, composer3, currentCompositionLocalMap2)
                    Updater.set_impl_2(composer3, modifier5, androidx.appcompat.widget.g0_2.s(nodeCompanion, composer3, hashCode2, composer3))
                    // The click handler is the stored onClose action, and the button's content is
                    // the CalendarComposables.headerContent lambda. The align modifier places the
                    // button at the top-end corner of its Box.
                    IconButtonKt.IconButton(
                        onClose,
                        scope.align(companion, alignment.topEnd),
                        false,
                        null,
                        null,
                        CalendarComposables.headerContent,
                        composer,
                        196608,
                        28
                    )
                    // Closes the close-button Box. Everything that follows is added to the Column
                    // opened before it, below the button row.
                    composer.endNode()
                    // Content column with equal start and end padding from
                    // dialog_content_horizontal_padding.
                    val modifier6 = PaddingKt.padding_qDBjuR0(
                        SizeKt.fillMaxWidth(companion),
                        PrimitiveResources_androidKt.dimensionResource(
                            R.dimen.dialog_content_horizontal_padding,
                            composer,
                            0
                        ),
                        0.0f,
                        PrimitiveResources_androidKt.dimensionResource(
                            R.dimen.dialog_content_horizontal_padding,
                            composer,
                            0
                        ),
                        0.0f
                    )
                    val centerHorizontally = alignment.centerHorizontally
                    // Unlike the outer Column, this one centres its children horizontally, so the
                    // title and the grid are centred.
                    val policy3 = ColumnKt.columnMeasurePolicy(
                        arrangement.top,
                        centerHorizontally,
                        composer,
                        48
                    )
                    val hashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                    val modifier7 = ComposedModifierKt.materializeModifier(composer, modifier6)
                    val nodeFactory3 = nodeCompanion.getConstructor()
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Opens the fourth and innermost node. It stays open through the spacer,
                    // title, spacer and grid, and is the first of the three nodes closed at the
                    // end.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory3)
                    } else {
                        composer.useNode()
                    }
                    val composer4 = Updater.constructor_impl(composer)
                    androidx.appcompat.widget.g0_2.x(nodeCompanion, composer4, policy3, composer4, currentCompositionLocalMap3)
                    Updater.set_impl_2(composer4, modifier7, androidx.appcompat.widget.g0_2.s(nodeCompanion, composer4, hashCode3, composer4))
                    // The gaps above and below the title both come from spacing_medium, so the
                    // title sits evenly between the button row and the grid.
                    SpacerKt.Spacer(
                        SizeKt.height(
                            companion,
                            PrimitiveResources_androidKt.dimensionResource(
                                R.dimen.spacing_medium,
                                composer,
                                0
                            )
                        ),
                        composer,
                        0
                    )
                    // The font size reuses the numeric value of the font_size_medium dimension as
                    // sp. For example, a 16dp resource gives 16sp text.
                    val sp = TextUnitKt.getSp(
                        PrimitiveResources_androidKt.dimensionResource(
                            R.dimen.font_size_medium,
                            composer,
                            0
                        )
                    )
                    val bold = FontWeight.Bold
                    // The title is a fixed literal string drawn bold in black, not read from
                    // string resources.
                    TextKt.Text(
                        "Guide Images",
                        null,
                        Color.Black,
                        sp,
                        null,
                        bold,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        196998,
                        0,
                        131026
                    )
                    // The grid's maximum height is 80 percent of the screen height from
                    // LocalConfiguration. For an 800dp screen the cap is 640dp. Because the value
                    // is read through consume, this body recomposes when that local changes.
                    val constructorImpl = Dp.constructor_impl(
                        Dp.constructor_impl(
                            composer.consume(
                                AndroidCompositionLocals_androidKt.getLocalConfiguration()
                            ).screenHeightDp
                        ) * 0.8f
                    )
                    SpacerKt.Spacer(
                        SizeKt.height(
                            companion,
                            PrimitiveResources_androidKt.dimensionResource(
                                R.dimen.spacing_medium,
                                composer,
                                0
                            )
                        ),
                        composer,
                        0
                    )
                    // The grid has exactly two columns, so an odd number of images leaves a single
                    // cell in the last row.
                    val fixed = GridCells.Fixed(2)
                    // The grid fills the width and grows with its content up to the height cap.
                    // Beyond that, the lazy grid scrolls within the capped height.
                    val modifier8 =
                        SizeKt.heightIn_VpY3zN4(
                            SizeKt.fillMaxWidth(companion),
                            max = constructorImpl
                        )
                    // Both arrangements are built from the same image_row_spacing dimension. The
                    // gap between rows and the gap between columns are therefore equal, whichever
                    // grid parameter each one is given to.
                    val vertical = arrangement.spacedBy_0680j_4(
                        PrimitiveResources_androidKt.dimensionResource(
                            R.dimen.image_row_spacing,
                            composer,
                            0
                        )
                    )
                    val vertical1 = arrangement.spacedBy_0680j_4(
                        PrimitiveResources_androidKt.dimensionResource(
                            R.dimen.image_row_spacing,
                            composer,
                            0
                        )
                    )
                    // Kotlin's Boolean or evaluates both sides, so all three changed checks run on
                    // every pass and the composer records the current list, flags and callback
                    // each time. changedInstance compares the list by reference, so a new list
                    // with the same content still counts as changed.
                    val invalid = composer.changedInstance(guideImages) or composer.changed(changedFlags) or composer.changed(
                        onImageClick
                    )
                    // The grid's content lambda is kept in the composition. It is rebuilt with
                    // g0_2 from the images, flags and click callback only when one of them
                    // changed, or when nothing is stored yet (Composer.Empty on the first pass).
                    // Otherwise the stored instance is reused.
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue == Composer.Empty) {
                        rememberedValue = g0_2(guideImages, changedFlags, onImageClick, 4)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The remembered value is cast to a one-argument function and passed to the
                    // grid as its content.
                    LazyGridDslKt.LazyVerticalGrid(
                        fixed,
                        modifier8,
                        null,
                        null,
                        false,
                        vertical1,
                        vertical,
                        null,
                        false,
                        null,
                        rememberedValue as Function1<Any?, Unit>,
                        composer,
                        0,
                        0,
                        924
                    )
                    // These three endNode calls close, in order, the content Column, the Column
                    // holding the button row, and the outer Box. Together with the earlier
                    // endNode, this gives each of the four started nodes exactly one end.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    // Ends the trace event started at the top of this branch, if a trace is
                    // running.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Reached when shouldExecute returns false. The composer skips past this group
                    // without emitting nodes, so the dialog tree already composed stays as it is.
                    composer.skipToGroupEnd()
                }
                // Case 18 returns Unit explicitly, while every other branch returns the value of
                // the function it calls.
                Unit
            }
            // Case 19 passes thirdArg before secondArg: the callback goes second and the
            // PermissionService third, the reverse of their stored slots. Writing 1 or
            // changedFlags gives the same value as changedFlags or 1 in the earlier cases.
            19 -> {
                val data = firstArg as MonthlyTargetData
                val valueCallback = thirdArg as Function1<Any?, Unit>
                val permissionService = secondArg as PermissionService
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                MonthlyTargetCard(
                    data,
                    valueCallback,
                    permissionService,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1 or changedFlags)
                )
            }
            // Case 20 passes a sales query response, a String and a no-argument function in the
            // order they are stored.
            20 -> {
                val response = firstArg as SalesQueryResponse
                val text = secondArg as String
                val nodeFactory = thirdArg as Function0<Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                FranCredItemCard(
                    response,
                    text,
                    nodeFactory,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1 or changedFlags)
                )
            }
            // Case 21 calls the OpenOrderItem member of SalesTransactionComponents with an open
            // order, a String and a no-argument function.
            21 -> {
                val order = firstArg as PosOpenOrder
                val text = secondArg as String
                val nodeFactory = thirdArg as Function0<Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                SalesTransactionComponents.OpenOrderItem(
                    order,
                    text,
                    nodeFactory,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1 or changedFlags)
                )
            }
            // Case 22 accepts a null third argument because it casts to Int?. Every other cast in
            // this method is to a non-null type, so a null value there throws.
            22 -> {
                val header = firstArg as PosBillHeader
                val text = secondArg as String
                val integer = thirdArg as Int?
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                DetailHeaderCard(
                    header,
                    text,
                    integer,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1 or changedFlags)
                )
            }
            // Case 23 passes a ContentState, a SaveableStateHolder and a two-argument content
            // function to ComposeUtils.SaveableStateContent. The content function is passed on,
            // not called here.
            23 -> {
                val holder = firstArg as ContentState
                val saveableStateHolder = secondArg as SaveableStateHolder
                val functionArg = thirdArg as Function2<*, *, *>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                ComposeUtils.SaveableStateContent(
                    holder,
                    saveableStateHolder,
                    functionArg,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1 or changedFlags)
                )
            }
            // Case 24 swaps the first two strings: secondArg becomes the first parameter, firstArg
            // the second, and thirdArg stays last. All three are String, so a wrong order when the
            // object is built is not caught by the casts.
            24 -> {
                val firstText = secondArg as String
                val secondText = firstArg as String
                val thirdText = thirdArg as String
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                LifecycleDetailCard(
                    firstText,
                    secondText,
                    thirdText,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1 or changedFlags)
                )
            }
            // Case 25 passes a theme, manager audit stats and a one-argument callback in the order
            // they are stored.
            25 -> {
                val theme = firstArg as CompanyTheme
                val managerAuditStats = secondArg as ManagerAuditStats
                val valueCallback = thirdArg as Function1<Any?, Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                managerStatusRow(
                    theme,
                    managerAuditStats,
                    valueCallback,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1 or changedFlags)
                )
            }
            // Case 26 requires java.util.ArrayList specifically. A List of any other class fails
            // the cast even if it holds the same elements.
            26 -> {
                val sharedScanViewModel = firstArg as SharedScanViewModel
                val list = secondArg as ArrayList<*>
                val checklistViewModel = thirdArg as ChecklistViewModel
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                QrScanEffect(
                    sharedScanViewModel,
                    list,
                    checklistViewModel,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1 or changedFlags)
                )
            }
            // Case 27 passes a main menu item, a UserDto and a one-argument callback in the order
            // they are stored.
            27 -> {
                val item = firstArg as MainMenuUiItem
                val dto = secondArg as UserDto
                val valueCallback = thirdArg as Function1<Any?, Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                GridCell(
                    item,
                    dto,
                    valueCallback,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1 or changedFlags)
                )
            }
            else -> {
                // Every case index not handled above ends up here, so an out-of-range index does
                // not fail by itself. It fails only if the stored values are not a CompanyTheme, a
                // MarshallManagerAuditStats and a function.
                val theme = firstArg as CompanyTheme
                val marshallManagerAuditStats = secondArg as MarshallManagerAuditStats
                val valueCallback = thirdArg as Function1<Any?, Unit>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                MarshallManagerStatusRow(
                    theme,
                    marshallManagerAuditStats,
                    valueCallback,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1 or changedFlags)
                )
            }
        }
    }
}
