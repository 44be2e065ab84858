package androidx.compose.foundation.lazy.layout

import register.LambdaDispatcher
import register.StateToggleAction
import app.theme.AppColors
import androidx.appcompat.widget.g0_2
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.n_2
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursorKt
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.e_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.d_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import app.sync.AppUtils
import app.sync.ErrorState2
import app.sync.PermissionService
import com.google.android.gms.measurement.internal.a_2
import app.result.Unit
import app.sales.charts.LineChartComponentKt
import app.sales.charts.MonthlyTotalSaleChart
import app.sales.charts.PieChartPlaceholder
import app.sales.charts.SalesOverviewChart
import ui.components.AppFonts
import ui.components.BreadcrumbItem
import ui.components.BreadcrumbNavigationKt
import sales.dashboard.ButtonSlotContent
import ui.components.CompanyInfoKt
import ui.components.DropdownContent
import ui.components.PrimaryActionButtonKt
import ui.components.SecondaryActionButtonKt
import app.camera2.MultiLambda
import app.camera2.PreviewComposables
import about.InfoCardKt
import sa.ComposableFunction3
import sa.NodeFactory
import sa.ValueCallback
import strings.StringConcat
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.MonthlyTargetData
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState
import ixnozo.worknestbarista.data.dto.UserDto
import filter.options.ComposeUtils
import userdetails.BooleanStateSetter
import sales.dashboard.ButtonSlotContent as SalesButtonSlot
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * One ComposableFunction3 serves several composable lambdas, and caseIndex picks the body. Each
 * body casts the four captured slots back to the types it needs. A slot holding the wrong type
 * throws ClassCastException on the first composition, not at construction, so constructor slot
 * order and branch casts must change together.
 */
class i_2 : ComposableFunction3 {

    @JvmField
    val captured0: Any?
    @JvmField
    val captured1: Any?
    @JvmField
    val captured2: Any?
    @JvmField
    val captured3: Any?
    @JvmField
    val caseIndex: Int

    /**
     * This constructor always sets caseIndex 8, so invoke takes its else branch. That branch casts
     * captured0 to a MutableState for BooleanStateSetter, captured1 to the ui state, captured2 to
     * the company theme state and captured3 to a nullable status string state. The parameters are
     * stored to match those slots, not in declaration order.
     */
    constructor(
        mode: State<*>, // captured3
        onModeToggle: MutableState<*>, // captured0
        showDropdown: State<*>, // captured1
        actionTitle: State<*> // captured2
    ) {
        this.captured3 = mode
        this.captured0 = onModeToggle
        this.captured1 = showDropdown
        this.captured2 = actionTitle
        this.caseIndex = 8
    }

    /**
     * Stores the slots for the branches that read captured0 as a LazyListState and captured3 as a
     * State. caseIndex chooses which branch interprets captured1 and captured2.
     */
    constructor(
        listState: LazyListState, // captured0
        dashboardUiState: State<*>, // captured3
        onTileClick: Any?, // captured1
        dashboardTab: Any?, // captured2
        caseIndex: Int
    ) {
        this.captured0 = listState
        this.captured3 = dashboardUiState
        this.captured1 = onTileClick
        this.captured2 = dashboardTab
        this.caseIndex = caseIndex
    }

    /**
     * General slot order for the remaining cases. Each branch casts captured0 to captured3 to its
     * own types, e.g. case 5 expects MonthlyTargetData, PermissionService, ValueCallback and a
     * nullable Int.
     */
    constructor(
        selectedMonthData: Any?, // captured0
        dashboardTab: Any?, // captured1
        onTileClick: Any?, // captured2
        iconResId: Any?, // captured3
        caseIndex: Int
    ) {
        this.captured0 = selectedMonthData
        this.captured1 = dashboardTab
        this.captured2 = onTileClick
        this.captured3 = iconResId
        this.caseIndex = caseIndex
    }

    /**
     * p2 is always the Composer and p3 the Int change flags. p1 is only read where the lambda has
     * a receiver or parameter (cases 0, 1, 2 and 6). Cases 0 and 1 return their callee's result,
     * the others return Unit.INSTANCE.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val prefetchStateState = captured0 as LazyLayoutPrefetchState?
                val modifier = captured1 as Modifier
                val measurePolicy = captured2 as LazyLayoutMeasurePolicy
                val itemContentFactoryState = captured3 as State<*>
                LazyLayoutKt.a(
                    prefetchStateState,
                    modifier,
                    measurePolicy,
                    itemContentFactoryState,
                    p1 as SaveableStateHolder,
                    p2 as Composer,
                    p3 as Int
                )
            }
            // Forwards the four captured values plus the modifier, composer and flags unchanged.
            // p1 must be a Modifier here, and in case 0 it must be a SaveableStateHolder.
            1 -> {
                val cursorBrush = captured0 as Brush
                val state = captured1 as LegacyTextFieldState
                val value = captured2 as TextFieldValue
                val offsetMapping = captured3 as OffsetMapping
                val p1Mod = p1 as Modifier
                TextFieldCursorKt.b(
                    cursorBrush,
                    state,
                    value,
                    offsetMapping,
                    p1Mod,
                    p2 as Composer,
                    p3 as Int
                )
            }
            2 -> {
                val selectedSalesman = captured0 as UserDto?
                val showDropdown = captured1 as MutableState<*>
                val salesmenList = captured2 as List<*>?
                val onSalesmanSelected = captured3 as ValueCallback
                val scope = p1 as ExposedDropdownMenuBoxScope
                val composer = p2 as Composer
                var intValue = p3 as Int
                // The caller left the change state for the scope unset, so it is compared here.
                // Equality is used while bit 8 is clear and instance identity when it is set. The
                // flags then record 4 for changed or 2 for unchanged, and the skip test below
                // reads that.
                if ((intValue and 6) == 0) {
                    intValue = intValue or
                        (if (if ((intValue and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
                }
                // The body is skipped, reusing the previous output, only when the masked flags
                // equal the unchanged pattern exactly. Bit 0 forces a run. For example, flags 18
                // may skip, but 19 (bit 0 set) always runs.
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    // Trace markers run only while a trace is recording, and each start is matched
                    // by the end call after the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            12984265, intValue, -1,
                            "ixnozo.worknestbarista.ui.components.AreaManagerDropdown.<anonymous> (FilterDialog.kt:164)"
                        )
                    }
                    // Full name of the selected salesman, empty when none is selected
                    val s = if (selectedSalesman != null) {
                        a_2.k(selectedSalesman.firstName, " ", selectedSalesman.lastName)
                    } else {
                        ""
                    }
                    val modifier = SizeKt.`fillMaxWidth$default`(scope.menuAnchor(Modifier.Companion), 0.0f, 1, null)
                    val constructorImpl = Dp.constructor_impl(1f)
                    val companion = Color.Companion
                    val modifier1 = BorderKt.border_xT4_qwU(
                        modifier, constructorImpl,
                        companion.getLightGray_0d7_KjU(),
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8f))
                    )
                    val colors = TextFieldDefaults.colors_0hiis_0(
                        0L, 0L, 0L, 0L,
                        companion.getWhite_0d7_KjU(), companion.getWhite_0d7_KjU(),
                        companion.getWhite_0d7_KjU(), 0L, 0L, 0L, null, companion.getTransparent_0d7_KjU(),
                        companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 1794048,
                        432, 0, 0, 3072, 2147477391, 4095
                    )
                    // Created on the first composition only and never rebuilt, because no key is
                    // checked. Later recompositions get the same instance.
                    var o3 = composer.rememberedValue()
                    val companion1 = Composer.Companion
                    if (o3 === companion1.Empty) {
                        o3 = d_2(22)
                        composer.updateRememberedValue(o3)
                    }
                    TextFieldKt.TextField(
                        s, o3 as ValueCallback, modifier1, false, true, null,
                        ComposableLambdaKt.rememberComposableLambda(-1241465235, true, ButtonSlotContent(10), composer, 54),
                        null, null,
                        ComposableLambdaKt.rememberComposableLambda(2070389744, true, SalesButtonSlot(showDropdown, 3), composer, 54),
                        null, null, null, false, null, null, null, false, 0, 0, null, null,
                        colors, composer, 806903856, 0, 0, 4193704
                    )
                    // Read during composition, so a change to showDropdown recomposes this lambda
                    // and reopens or closes the menu.
                    val booleanValue = showDropdown.value as Boolean
                    // Remembered without a key, so it keeps the showDropdown instance captured on
                    // the first composition even if a different state object is passed later.
                    var o4 = composer.rememberedValue()
                    if (o4 === companion1.Empty) {
                        o4 = StateToggleAction(showDropdown, 20)
                        composer.updateRememberedValue(o4)
                    }
                    // The menu that appears when expanded
                    scope.ExposedDropdownMenu_vNxi1II(
                        booleanValue, o4 as NodeFactory, null, null, false, null, 0L, 0.0f, 0.0f, null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -1161302965, true,
                            DropdownContent(salesmenList, onSalesmanSelected, showDropdown, 1), composer, 54
                        ),
                        composer, 48,
                        (ExposedDropdownMenuBoxScope.`$stable` shl 3) or 6 or ((intValue shl 3) and 0x70), 1020
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit.INSTANCE
            }
            3 -> {
                val isFullScreen = captured0 as MutableState<*>
                val chartType = captured1 as String
                val onToggleIcon = captured2 as NodeFactory
                val uiState = captured3 as SalesDashboardUiState
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -947968536, intValue, -1,
                            "ixnozo.worknestbarista.ui.components.dialog.FullScreenChartDialogContent.<anonymous>.<anonymous> (FullScreenChartDialogContent.kt:83)"
                        )
                    }
                    // Main vertical layout
                    val companion = Modifier.Companion
                    // Outer padding shrinks from 16dp to 4dp in full screen, so the chart gets
                    // more room. The chart container below applies the same 4dp/16dp switch to its
                    // top gap.
                    val modifier = PaddingKt.padding_3ABfNKs(
                        SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null),
                        if (isFullScreen.value as Boolean) Dp.constructor_impl(4f) else Dp.constructor_impl(16f)
                    )
                    val arrangement = Arrangement
                    val top = arrangement.Top
                    val companion1 = Alignment.Companion
                    val policy = ColumnKt.columnMeasurePolicy(top, companion1.Start, composer, 0)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
                    val companion2 = ComposeUiNode.Companion
                    val constructor = companion2.Constructor
                    // Node emission runs in a fixed order: check the applier, start the node,
                    // create it on first insert or reuse it on recomposition, then set measure
                    // policy, locals and modifier. It is closed by endNode once its children are
                    // emitted.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    g0_2.x(companion2, composer1, policy, composer1, currentCompositionLocalMap)
                    Updater.set_impl_2(composer1, modifier1, g0_2.s(companion2, composer1, hashCode, composer1))
                    val instance = ColumnScopeInstance
                    // Header row containing the title and buttons
                    val modifier2 = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                    val centerVertically = companion1.CenterVertically
                    val policy1 = RowKt.rowMeasurePolicy(arrangement.Start, centerVertically, composer, 48)
                    val hashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                    val modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2)
                    val constructor1 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val composer2 = Updater.constructor_impl(composer)
                    g0_2.x(companion2, composer2, policy1, composer2, currentCompositionLocalMap1)
                    Updater.set_impl_2(composer2, modifier3, g0_2.s(companion2, composer2, hashCode1, composer2))
                    val f = 16f
                    SpacerKt.Spacer(SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(f)), composer, 6)

                    // Any chartType not listed shows "Chart" and, in the when below, an empty
                    // chart area. The two CATEGORY_AMOUNT keys, and likewise the two
                    // CATEGORY_PERCENTAGE keys, share one title, so the header alone does not tell
                    // monthly from daily.
                    val title = when (chartType) {
                        "SALES_OVERVIEW" -> "Sales Overview"
                        "MONTHLY_MONTH_TO_DATE" -> "Month to Date"
                        "MONTHLY_AVERAGE" -> "Average"
                        "MONTHLY_TOTAL" -> "Monthly Total"
                        "MONTHLY_CATEGORY_AMOUNT" -> "Category Amount"
                        "MONTHLY_CATEGORY_PERCENTAGE" -> "Category Percentage"
                        "MONTHLY_SALE_CATEGORY" -> "Monthly Total Sales"
                        "DAILY_DAY_OF_MONTH" -> "Day of Month"
                        "DAILY_SALE" -> "Daily Total Sale"
                        "DAILY_CATEGORY_AMOUNT" -> "Category Amount"
                        "DAILY_CATEGORY_PERCENTAGE" -> "Category Percentage"
                        else -> "Chart"
                    }

                    val sp = TextUnitKt.getSp(20)
                    val bold = FontWeight.Companion.Bold
                    TextKt.Text__4IGK_g(
                        title, null, Color.Companion.getBlack_0d7_KjU(), sp, null, bold, null, 0L,
                        null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0,
                        null, null, composer, 200064, 0, 130514
                    )
                    val f1 = 8f
                    SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(f1)), composer, 6)
                    var o3 = composer.rememberedValue()
                    val companion3 = Composer.Companion
                    if (o3 === companion3.Empty) {
                        o3 = StateToggleAction(isFullScreen, 27)
                        composer.updateRememberedValue(o3)
                    }
                    IconButtonKt.IconButton(o3 as NodeFactory, null, false, null, null, PreviewComposables.CardContent, composer, 196614, 30)
                    e_2.r(f1, 6, composer, companion)
                    IconButtonKt.IconButton(onToggleIcon, null, false, null, null, PreviewComposables.ListContent, composer, 196608, 30)
                    // Closes the header row. The chart Box that follows is a sibling inside the
                    // column.
                    composer.endNode()

                    // Chart container
                    val modifier4 = PaddingKt.`padding_qDBjuR0$default`(
                        ColumnScope.`weight$default`(
                            instance,
                            SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), 1.0f, false, 2, null
                        ),
                        0.0f,
                        if (isFullScreen.value as Boolean) Dp.constructor_impl(4f) else Dp.constructor_impl(f),
                        0.0f, 0.0f, 13, null
                    )
                    // The container is weighted 1f inside the column, so it takes the height left
                    // after the header.
                    val policy2 = BoxKt.maybeCachedBoxMeasurePolicy(companion1.TopStart, false)
                    val hashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                    val modifier5 = ComposedModifierKt.materializeModifier(composer, modifier4)
                    val constructor2 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val composer3 = Updater.constructor_impl(composer)
                    g0_2.x(companion2, composer3, policy2, composer3, currentCompositionLocalMap2)
                    Updater.set_impl_2(composer3, modifier5, g0_2.s(companion2, composer3, hashCode2, composer3))
                    // Each branch opens a replace group with its own key so switching chartType
                    // swaps the subtree cleanly instead of reusing another chart's slots. The else
                    // branch opens and closes an empty group so the group structure stays
                    // consistent.
                    when (chartType) {
                        // day bar chart
                        "DAILY_DAY_OF_MONTH" -> {
                            composer.startReplaceGroup(293483528)
                            var o4 = composer.rememberedValue()
                            if (o4 === companion3.Empty) {
                                o4 = d_2(27)
                                composer.updateRememberedValue(o4)
                            }
                            // Only the SalesOverviewChart calls receive isFullScreen. The monthly
                            // and pie charts draw the same in both modes.
                            SalesOverviewChart.draw(
                                uiState.dailyOverviewData, uiState.dailyOverviewLabels, chartType,
                                o4 as ValueCallback, true, false, isFullScreen.value as Boolean, null,
                                composer, 1797120, 256
                            )
                            composer.endReplaceGroup()
                        }
                        // pie percentage
                        "MONTHLY_CATEGORY_PERCENTAGE" -> {
                            composer.startReplaceGroup(297661801)
                            var o4 = composer.rememberedValue()
                            if (o4 === companion3.Empty) {
                                o4 = MultiLambda(4)
                                composer.updateRememberedValue(o4)
                            }
                            // The pie gets the percentage data but the amount labels. The label
                            // list comes from monthlyCategoryAmountLabels, not a
                            // percentage-specific list.
                            PieChartPlaceholder.draw(
                                uiState.monthlyCategoryPercentageData, uiState.monthlyCategoryAmountLabels, chartType,
                                o4 as ValueCallback, true, false, composer, 224256, 0
                            )
                            composer.endReplaceGroup()
                        }
                        "MONTHLY_MONTH_TO_DATE" -> {
                            composer.startReplaceGroup(295938294)
                            var o4 = composer.rememberedValue()
                            if (o4 === companion3.Empty) {
                                o4 = MultiLambda(1)
                                composer.updateRememberedValue(o4)
                            }
                            // Month-to-date data is drawn against salesOverviewLabels, the same
                            // labels as MONTHLY_TOTAL and MONTHLY_AVERAGE.
                            MonthlyTotalSaleChart.draw(
                                uiState.salesMonthToData, uiState.salesOverviewLabels, chartType,
                                o4 as ValueCallback, true, false, false, null, composer, 224256, 192
                            )
                            composer.endReplaceGroup()
                        }
                        "MONTHLY_CATEGORY_AMOUNT" -> {
                            composer.startReplaceGroup(296999672)
                            var o4 = composer.rememberedValue()
                            if (o4 === companion3.Empty) {
                                o4 = MultiLambda(3)
                                composer.updateRememberedValue(o4)
                            }
                            // Only the category charts pass AppColors.categoryColors. The others
                            // pass null.
                            MonthlyTotalSaleChart.draw(
                                uiState.monthlyCategoryAmountData, uiState.monthlyCategoryAmountLabels, chartType,
                                o4 as ValueCallback, true, false, false, AppColors.categoryColors as Map<*, *>,
                                composer, 224256, 64
                            )
                            composer.endReplaceGroup()
                        }
                        // monthly bar
                        "MONTHLY_TOTAL" -> {
                            composer.startReplaceGroup(295399762)
                            var o4 = composer.rememberedValue()
                            if (o4 === companion3.Empty) {
                                o4 = MultiLambda(0)
                                composer.updateRememberedValue(o4)
                            }
                            MonthlyTotalSaleChart.draw(
                                uiState.salesOverviewData, uiState.salesOverviewLabels, chartType,
                                o4 as ValueCallback, true, false, false, null, composer, 224256, 192
                            )
                            composer.endReplaceGroup()
                        }
                        "DAILY_CATEGORY_PERCENTAGE" -> {
                            composer.startReplaceGroup(294816590)
                            var o4 = composer.rememberedValue()
                            if (o4 === companion3.Empty) {
                                o4 = d_2(29)
                                composer.updateRememberedValue(o4)
                            }
                            PieChartPlaceholder.draw(
                                uiState.dailyCategoryPercentageData, uiState.dailyCategoryAmountLabels, chartType,
                                o4 as ValueCallback, true, false, composer, 224256, 0
                            )
                            composer.endReplaceGroup()
                        }
                        // average
                        "MONTHLY_AVERAGE" -> {
                            composer.startReplaceGroup(296437921)
                            var o4 = composer.rememberedValue()
                            if (o4 === companion3.Empty) {
                                o4 = MultiLambda(2)
                                composer.updateRememberedValue(o4)
                            }
                            LineChartComponentKt.LineChartComponent(
                                uiState.salesAverageSalesData, uiState.salesOverviewLabels, chartType,
                                o4 as ValueCallback, true, false, composer, 1797120, 0
                            )
                            composer.endReplaceGroup()
                        }
                        // Daily Category
                        "DAILY_CATEGORY_AMOUNT" -> {
                            composer.startReplaceGroup(294099870)
                            var o4 = composer.rememberedValue()
                            if (o4 === companion3.Empty) {
                                o4 = d_2(28)
                                composer.updateRememberedValue(o4)
                            }
                            SalesOverviewChart.draw(
                                uiState.dailyCategoryAmountData, uiState.dailyCategoryAmountLabels, chartType,
                                o4 as ValueCallback, true, false, isFullScreen.value as Boolean,
                                AppColors.categoryColors as Map<*, *>, composer, 1797120, 0
                            )
                            composer.endReplaceGroup()
                        }
                        else -> {
                            composer.startReplaceGroup(286743198)
                            composer.endReplaceGroup()
                        }
                    }
                    if (g0_2.D(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit.INSTANCE
            }
            4 -> {
                // In this branch captured3 is the dashboard state and captured1 the tile-click
                // callback, matching the second constructor's slot order.
                val listState = captured0 as LazyListState
                val dashboardResource = captured3 as State<*>
                val onTileClick = captured1 as ValueCallback
                val dashboardTab = captured2 as PermissionService
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1201178750, intValue, -1,
                            "ixnozo.worknestbarista.ui.features.sales.monthlytarget.MonthlyTargetScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MonthlyTargetScreen.kt:179)"
                        )
                    }
                    val companion = Modifier.Companion
                    val modifier = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
                    val f = 16f
                    val modifier1 = PaddingKt.padding_3ABfNKs(modifier, Dp.constructor_impl(f))
                    val arrangement = Arrangement
                    val top = arrangement.Top
                    val companion1 = Alignment.Companion
                    val policy = ColumnKt.columnMeasurePolicy(top, companion1.Start, composer, 0)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1)
                    val companion2 = ComposeUiNode.Companion
                    val constructor = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    g0_2.x(companion2, composer1, policy, composer1, currentCompositionLocalMap)
                    Updater.set_impl_2(composer1, modifier2, g0_2.s(companion2, composer1, hashCode, composer1))
                    // Breadcrumb navigation
                    BreadcrumbNavigationKt.breadcrumbNavigation(
                        ComposeUtils.listOf(
                            arrayOf(
                                BreadcrumbItem(4, "Sales", false),
                                BreadcrumbItem(4, "Monthly Target", true)
                            )
                        ),
                        null,
                        PaddingKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, Dp.constructor_impl(f), 7, null),
                        null, false, composer, 384, 58
                    )
                    // imePadding keeps the list out from under the on-screen keyboard. It is
                    // applied after fillMaxSize, so the column fills the screen and insets the
                    // content.
                    val modifier3 = WindowInsetsPadding_androidKt.imePadding(
                        SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
                    )
                    val centerHorizontally = companion1.CenterHorizontally
                    val vertical = arrangement.spacedBy_0680j_4(Dp.constructor_impl(f))
                    // The item builder is rebuilt when the dashboard state or onTileClick compares
                    // unequal, or when dashboardTab is a different instance. Otherwise the
                    // remembered builder is reused.
                    val changed = composer.changed(dashboardResource) or composer.changed(onTileClick) or
                        composer.changedInstance(dashboardTab)
                    var o3 = composer.rememberedValue()
                    if (changed || o3 === Composer.Companion.Empty) {
                        o3 = n_2(dashboardResource, onTileClick, dashboardTab, 8)
                        composer.updateRememberedValue(o3)
                    }
                    LazyDslKt.LazyColumn(
                        modifier3, listState, null, false, vertical, centerHorizontally, null, false,
                        null, o3 as ValueCallback, composer, 221184, 460
                    )
                    // Closes the column opened above. The breadcrumb and LazyColumn are its only
                    // children.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit.INSTANCE
            }
            5 -> {
                val selectedMonthData = captured0 as MonthlyTargetData
                val dashboardTab = captured1 as PermissionService
                val onTileClick = captured2 as ValueCallback
                // Null is allowed here and means no status icon is drawn.
                val iconResId = captured3 as Int?
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1638298486, intValue, -1,
                            "ixnozo.worknestbarista.ui.features.sales.monthlytarget.MonthlyTargetCard.<anonymous> (MonthlyTargetScreen.kt:302)"
                        )
                    }
                    val companion = Modifier.Companion
                    val f = 16f
                    val modifier = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(f))
                    val arrangement = Arrangement
                    val top = arrangement.Top
                    val companion1 = Alignment.Companion
                    val policy = ColumnKt.columnMeasurePolicy(top, companion1.Start, composer, 0)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
                    val companion2 = ComposeUiNode.Companion
                    val constructor = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    g0_2.x(companion2, composer1, policy, composer1, currentCompositionLocalMap)
                    Updater.set_impl_2(composer1, modifier1, g0_2.s(companion2, composer1, hashCode, composer1))

                    // Main content row
                    val modifier2 = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                    val policy1 = RowKt.rowMeasurePolicy(arrangement.SpaceBetween, companion1.CenterVertically, composer, 54)
                    val hashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                    val modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2)
                    val constructor1 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val composer2 = Updater.constructor_impl(composer)
                    g0_2.x(companion2, composer2, policy1, composer2, currentCompositionLocalMap1)
                    Updater.set_impl_2(composer2, modifier3, g0_2.s(companion2, composer2, hashCode1, composer2))

                    // Left column (month, target, sales, excess/short)
                    val policy2 = ColumnKt.columnMeasurePolicy(arrangement.Top, companion1.Start, composer, 0)
                    val hashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                    val modifier4 = ComposedModifierKt.materializeModifier(composer, companion)
                    val constructor2 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val composer3 = Updater.constructor_impl(composer)
                    g0_2.x(companion2, composer3, policy2, composer3, currentCompositionLocalMap2)
                    Updater.set_impl_2(composer3, modifier4, g0_2.s(companion2, composer3, hashCode2, composer3))

                    // Month name
                    val fontFamily = AppFonts.robotoFontFamily
                    val companion3 = FontWeight.Companion
                    val semiBold = companion3.SemiBold
                    val sp = TextUnitKt.getSp(15)
                    val companion4 = Color.Companion
                    TextKt.Text__4IGK_g(
                        selectedMonthData.month, null, companion4.getBlack_0d7_KjU(), sp, null, semiBold, fontFamily, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 130962
                    )
                    val f1 = 4f
                    a_2.q(f1, 6, composer, companion)
                    val formatter: DateTimeFormatter = AppUtils.dateFormatter
                    // compareAmounts yields true, false or null. Each value maps to a colour
                    // below, and null falls through to gray.
                    val isCurrentAchieved = AppUtils.compareAmounts(selectedMonthData.targetAmount, selectedMonthData.totalSales)
                    // The current month always uses tertiary, whatever the comparison said. Past
                    // months use success when true, surface when false and gray when null.
                    val salesValueColor = if (selectedMonthData.isCurrentMonth) {
                        AppColors.tertiary
                    } else if (isCurrentAchieved == true) {
                        AppColors.success
                    } else if (isCurrentAchieved == false) {
                        AppColors.surface
                    } else {
                        companion4.getGray_0d7_KjU()
                    }

                    // Target amount
                    val black = companion3.Black
                    val sp1 = TextUnitKt.getSp(27)
                    TextKt.Text_IbK3jfQ(
                        selectedMonthData.targetAmount, null, companion4.getBlack_0d7_KjU(), sp1, null, black, fontFamily, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, null, composer, 200064, 0, 262034
                    )
                    SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(2f)), composer, 6)

                    // Total sales, with the corn icon for the current month
                    val centerVertically = companion1.CenterVertically
                    val policy3 = RowKt.rowMeasurePolicy(arrangement.Start, centerVertically, composer, 48)
                    val hashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                    val modifier5 = ComposedModifierKt.materializeModifier(composer, companion)
                    val constructor3 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor3)
                    } else {
                        composer.useNode()
                    }
                    val composer4 = Updater.constructor_impl(composer)
                    g0_2.x(companion2, composer4, policy3, composer4, currentCompositionLocalMap3)
                    Updater.set_impl_2(composer4, modifier5, g0_2.s(companion2, composer4, hashCode3, composer4))
                    // Only the current month shows the corn icon and its 4dp gap before the sales
                    // amount. Both branches open a group so the single endReplaceGroup below
                    // always balances.
                    if (selectedMonthData.isCurrentMonth) {
                        composer.startReplaceGroup(535515529)
                        ImageKt.Image(
                            PainterResources_androidKt.painterResource(R.mipmap.corn_icon, composer, 0),
                            "Current Target Achieved", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(f)),
                            null, null, 0.0f, null, composer, Painter.`$stable` or 0x1b0, 120
                        )
                        SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(f1)), composer, 6)
                    } else {
                        composer.startReplaceGroup(521420356)
                    }
                    // Both branches opened a group with distinct keys, so this single end keeps
                    // group nesting balanced either way.
                    composer.endReplaceGroup()
                    val black1 = companion3.Black
                    TextKt.Text_IbK3jfQ(
                        selectedMonthData.totalSales, null, salesValueColor, TextUnitKt.getSp(13), null, black1, fontFamily,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 199680, 0, 262034
                    )
                    composer.endNode()

                    // Excess/short amount for past months
                    if (!selectedMonthData.isCurrentMonth) {
                        composer.startReplaceGroup(2077653538)
                        // A target minus sales result at or below zero counts as excess, so
                        // exactly meeting the target reads "Excess". For example, target 1000 and
                        // sales 1250 give -250, shown as "Excess: Rs. 250.00". Sales of 800 give
                        // 200, shown as "Short: Rs. 200.00".
                        val shortExcessValue = selectedMonthData.targetValue - selectedMonthData.totalSalesValue
                        // Only an exact "USD" gets "$". Any other code, including null, gets
                        // "Rs.". The pattern keeps a space before the number, as in "Short: $
                        // 1,200.00".
                        val formatString = StringConcat.concat(
                            if (shortExcessValue <= 0.0) "Excess: " else "Short: ",
                            if (selectedMonthData.reportingCurrency == "USD") "\$" else "Rs.",
                            " %,.2f"
                        )
                        // Locale.US fixes comma grouping and a dot decimal whatever the device
                        // locale, e.g. 1234567.5 becomes "1,234,567.50". The sign is dropped
                        // because the label already says Excess or Short.
                        val formattedAmount = String.format(Locale.US, formatString, Math.abs(shortExcessValue))
                        val amountColor = if (shortExcessValue <= 0.0) AppColors.success else AppColors.surface
                        val black2 = companion3.Black
                        TextKt.Text__4IGK_g(
                            formattedAmount, null, amountColor, TextUnitKt.getSp(16), null, black2, fontFamily, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130962
                        )
                    } else {
                        composer.startReplaceGroup(2062679112)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()

                    // The add button needs all three conditions: current month, showTargetButton
                    // and the ADD_MONTHLY_TARGET permission. A current month that passes the first
                    // two but lacks the permission shows neither the button nor the status icon.
                    if (selectedMonthData.isCurrentMonth && selectedMonthData.showTargetButton) {
                        composer.startReplaceGroup(-730954231)
                        if (dashboardTab.hasPermission("ADD_MONTHLY_TARGET")) {
                            composer.startReplaceGroup(-730847312)
                            val modifier6 = SizeKt.height_3ABfNKs(
                                SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(90f)), Dp.constructor_impl(36f)
                            )
                            val blackColor = companion4.getBlack_0d7_KjU()
                            // The click handler is rebuilt whenever onTileClick or
                            // selectedMonthData compares unequal, so it always carries the month
                            // shown.
                            val changed = composer.changed(onTileClick) or composer.changed(selectedMonthData)
                            var o3 = composer.rememberedValue()
                            if (changed || o3 === Composer.Companion.Empty) {
                                o3 = LambdaDispatcher(21, onTileClick, selectedMonthData)
                                composer.updateRememberedValue(o3)
                            }
                            SecondaryActionButtonKt.secondaryActionButton(
                                "Target", o3 as NodeFactory, modifier6, true, false, R.mipmap.add_white,
                                "Monthly Target Add Button", blackColor, composer, 14159238, 16
                            )
                        } else {
                            composer.startReplaceGroup(-747184002)
                        }
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    } else {
                        // Reached for past months, or for the current month when showTargetButton
                        // is false. The status icon is shown only if iconResId is non-null.
                        composer.startReplaceGroup(-730215129)
                        // painterResource needs a valid resource id, so the null check must stay
                        // ahead of the Image call.
                        if (iconResId != null) {
                            composer.startReplaceGroup(1916111610)
                            ImageKt.Image(
                                PainterResources_androidKt.painterResource(iconResId, composer, 0),
                                "Target Status", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(48f)),
                                null, null, 0.0f, null, composer, Painter.`$stable` or 0x1b0, 120
                            )
                        } else {
                            composer.startReplaceGroup(-747184002)
                        }
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    }
                    if (g0_2.D(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit.INSTANCE
            }
            6 -> renderAboutScreen(p1, p2, p3)
            7 -> {
                val listState = captured0 as LazyListState
                val regularHighlights = captured1 as MutableState<*>
                val pinnedHighlights = captured2 as MutableState<*>
                val organizedData = captured3 as State<*>
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -581739771, intValue, -1,
                            "ixnozo.worknestbarista.ui.features.tordara.review.TordaRaReviewScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TordaRaReviewScreen.kt:234)"
                        )
                    }
                    val modifier = SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null)
                    val vertical = Arrangement.spacedBy_0680j_4(Dp.constructor_impl(8f))
                    val values = PaddingKt.PaddingValues_0680j_4(Dp.constructor_impl(16f))
                    // Only organizedData is a key. A new regularHighlights or pinnedHighlights
                    // instance alone does not rebuild the item builder, which keeps the instances
                    // it was first built with.
                    val changed = composer.changed(organizedData)
                    var o3 = composer.rememberedValue()
                    if (changed || o3 === Composer.Companion.Empty) {
                        o3 = n_2(organizedData, regularHighlights, pinnedHighlights, 12)
                        composer.updateRememberedValue(o3)
                    }
                    LazyDslKt.LazyColumn(
                        modifier, listState, values, false, vertical, null, null, false, null,
                        o3 as ValueCallback, composer, 24966, 488
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit.INSTANCE
            }
            else -> {
                // Fallback branch, reached for caseIndex 8 and any other index not listed above.
                val status = captured3 as State<*>
                val confirmState = captured0 as MutableState<*>
                val uiState = captured1 as State<*>
                val companyTheme = captured2 as State<*>
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            2034374248, intValue, -1,
                            "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserUpdateScreen.kt:369)"
                        )
                    }
                    // "APPROVE" appears only when the status is exactly "pending". Null or any
                    // other value gives "UPDATE".
                    val title = if (status.value as String? == "pending") "APPROVE" else "UPDATE"
                    var o3 = composer.rememberedValue()
                    if (o3 === Composer.Companion.Empty) {
                        o3 = BooleanStateSetter(confirmState, 1)
                        composer.updateRememberedValue(o3)
                    }
                    // The button is disabled while the ui state is an ErrorState2. The theme value
                    // must be a non-null CompanyTheme or the cast throws.
                    PrimaryActionButtonKt.primaryActionButton(
                        title, o3 as NodeFactory, SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null),
                        uiState.value !is ErrorState2, false, null, null,
                        (companyTheme.value as CompanyTheme).getPrimaryButtonBgColor_0d7_KjU(), composer, 432,
                        112
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit.INSTANCE
            }
        }
    }

    /**
     * Body of case 6. captured0 and captured1 hold the app version and build number, captured2 the
     * device id and captured3 the company theme state. p1 is the scaffold's PaddingValues.
     */
    private fun renderAboutScreen(
        padding: Any?, composerArg: Any?, changed: Any?
    ): Any {
        val appVersion = captured0 as String?
        val buildVersion = captured1 as Int?
        val deviceId = captured2 as String?
        val companyTheme = captured3 as State<*>
        val values = padding as PaddingValues
        val composer = composerArg as Composer
        var intValue = changed as Int
        // Change state for the padding is computed here when the caller left it unset. It uses
        // equality only, unlike the scope check in case 2.
        if ((intValue and 6) == 0) {
            intValue = intValue or (if (composer.changed(values)) 4 else 2)
        }
        if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    909507184, intValue, -1,
                    "ixnozo.worknestbarista.ui.features.about.AboutScreen.<anonymous>.<anonymous> (AboutScreen.kt:89)"
                )
            }
            val companion = Modifier.Companion
            // Scaffold padding is applied first and the extra 16dp inside it, so content clears
            // the bars plus a margin.
            val modifier = PaddingKt.padding(SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null), values)
            val f = 16f
            val modifier1 = PaddingKt.padding_3ABfNKs(modifier, Dp.constructor_impl(f))
            val companion1 = Alignment.Companion
            val centerHorizontally = companion1.CenterHorizontally
            val arrangement = Arrangement
            val policy = ColumnKt.columnMeasurePolicy(arrangement.Top, centerHorizontally, composer, 48)
            val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1)
            val companion2 = ComposeUiNode.Companion
            val constructor = companion2.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1 = Updater.constructor_impl(composer)
            g0_2.x(companion2, composer1, policy, composer1, currentCompositionLocalMap)
            Updater.set_impl_2(composer1, modifier2, g0_2.s(companion2, composer1, hashCode, composer1))
            // The 32dp spacers bracket the logo and the company block. The 16dp value is reused
            // for the smaller gaps.
            val f1 = 32f
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(f1)), composer, 6)
            // Company logo from the current theme
            ImageKt.Image(
                PainterResources_androidKt.painterResource((companyTheme.value as CompanyTheme).companyLogo, composer, 0),
                "Lumora Logo",
                SizeKt.height_3ABfNKs(
                    PaddingKt.`padding_qDBjuR0$default`(
                        companion, 0.0f, Dp.constructor_impl(50f), 0.0f, Dp.constructor_impl(f1), 5, null
                    ),
                    Dp.constructor_impl(100f)
                ),
                null, null, 0.0f, null, composer, Painter.`$stable` or 0x1b0, 120
            )

            // The version card that follows joins the two values with a dot, e.g. "2.1" and 7 give
            // "VERSION 2.1.7". A null value is printed as "null" by the string template.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(f)), composer, 6)

            // --- Version Info ---
            InfoCardKt.InfoCard("VERSION $appVersion.$buildVersion", null, true, composer, 384, 2)

            a_2.q(f, 6, composer, companion)

            // --- Device ID Info ---
            InfoCardKt.InfoCard("Device ID", deviceId, false, composer, 54, 4)

            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(f1)), composer, 6)

            // --- Company Info ---
            val centerHorizontally1 = companion1.CenterHorizontally
            val policy1 = ColumnKt.columnMeasurePolicy(arrangement.Top, centerHorizontally1, composer, 48)
            val hashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
            val modifier3 = ComposedModifierKt.materializeModifier(composer, companion)
            val constructor1 = companion2.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor1)
            } else {
                composer.useNode()
            }
            val composer2 = Updater.constructor_impl(composer)
            g0_2.x(companion2, composer2, policy1, composer2, currentCompositionLocalMap1)
            Updater.set_impl_2(composer2, modifier3, g0_2.s(companion2, composer2, hashCode1, composer2))
            CompanyInfoKt.companyInfo(
                PaddingKt.`padding_qDBjuR0$default`(
                    companion, 0.0f, Dp.constructor_impl(60f), 0.0f, Dp.constructor_impl(f), 5, null
                ),
                6, composer, 0
            )
            // Closes the company-info column first and then the page column, mirroring the order
            // they were opened.
            composer.endNode()
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
