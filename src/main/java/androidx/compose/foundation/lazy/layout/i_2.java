/*
 * Draws seven composable bodies in one class, and caseIndex picks which one runs. They are a
 * salesman dropdown field (2), a chart dialog with a header and one chart chosen by type (3), a
 * monthly target list (4), a monthly target card (5), the about screen body (6), a highlights list
 * (7), and an approve/update button (every other value). Each instance keeps four untyped captured
 * values and its case number, both fixed at construction. On each call, invoke casts the captured
 * slots to the types its case needs, then either emits the layout or skips it, and returns Unit. A
 * constructor must therefore fill the slots in the order the chosen case reads them; otherwise the
 * cast fails when that case first composes.
 */
package androidx.compose.foundation.lazy.layout;

import register.LambdaDispatcher;
import register.StateToggleAction;
import app.theme.AppColors;
import app.interop.JvmNames;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.n_2;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.d_2;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;
import app.sync.AppUtils;
import app.sync.ErrorState2;
import app.sync.PermissionService;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.sales.charts.LineChartComponentKt;
import app.sales.charts.MonthlyTotalSaleChartKt;
import app.sales.charts.PieChartPlaceholderKt;
import app.sales.charts.SalesOverviewChartKt;
import common.AmountComparisonKt;
import ui.components.AppFonts;
import ui.components.BreadcrumbItem;
import ui.components.BreadcrumbNavigationKt;
import sales.dashboard.ButtonSlotContent;
import ui.components.PoweredByIxnozoKt;
import ui.components.DropdownContent;
import ui.components.PrimaryActionButtonKt;
import ui.components.SecondaryActionButton;
import app.camera2.MultiLambda;
import app.camera2.PreviewComposables;
import about.InfoCardKt;
import ixnozo.worknestbarista.R;
import ixnozo.worknestbarista.data.dto.CompanyTheme;
import ixnozo.worknestbarista.data.dto.MonthlyTargetData;
import ixnozo.worknestbarista.data.dto.SalesDashboardUiState;
import ixnozo.worknestbarista.data.dto.UserDto;
import userdetails.BooleanStateSetter;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the raw Function3, so that callers such as AboutScreen can pass an instance to
 * rememberComposableLambda as a composable body taking its argument, the Composer and the change
 * flags. The key the caller passes there (909507184 for the about body) is the same number the
 * matching branch uses for its trace event.
 */
public final class i_2 implements Function3 {

    /**
     * The four captured slots have no fixed meaning. Each case casts them differently on every
     * call, so a slot of the wrong type fails with a ClassCastException only when that case
     * composes, not at construction.
     */
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    /**
     * Selects the branch of invoke. Values 2 to 7 have their own branches. Any other value,
     * including the 8 that the first constructor sets, falls to the default approve/update button
     * branch.
     */
    public final int caseIndex;

    /**
     * Stores its arguments out of parameter order to fit the default branch's reads. The first
     * argument becomes the status compared with "pending". The second is the state handed to
     * BooleanStateSetter. The third is the state checked for ErrorState2. The fourth is the theme
     * state whose primary button colour is used. The parameter names do not describe these uses.
     */
    public i_2(
        State mode, // captured3
        MutableState onModeToggle, // captured0
        State showDropdown, // captured1
        State actionTitle // captured2
    ) {
        this.captured3 = mode;
        this.captured0 = onModeToggle;
        this.captured1 = showDropdown;
        this.captured2 = actionTitle;
        this.caseIndex = 8;
    }

    /**
     * Puts the LazyListState in slot 0 and the State in slot 3. This is the layout that cases 4
     * and 7 read: case 4 expects a function and a PermissionService in slots 1 and 2, and case 7
     * expects two MutableStates there.
     */
    public i_2(
        LazyListState listState, // captured0
        State dashboardUiState, // captured3
        Object onTileClick, // captured1
        Object dashboardTab, // captured2
        int caseIndex
    ) {
        this.captured0 = listState;
        this.captured3 = dashboardUiState;
        this.captured1 = onTileClick;
        this.captured2 = dashboardTab;
        this.caseIndex = caseIndex;
    }

    /**
     * Fills the slots in argument order, with no type checks. AboutScreen uses it with case 6,
     * passing version name, version code, device id and theme state. Its parameter names match
     * case 5, which expects a MonthlyTargetData, a PermissionService, a click function and a
     * nullable drawable id.
     */
    public i_2(
        Object selectedMonthData, // captured0
        Object dashboardTab, // captured1
        Object onTileClick, // captured2
        Object iconResId, // captured3
        int caseIndex
    ) {
        this.captured0 = selectedMonthData;
        this.captured1 = dashboardTab;
        this.captured2 = onTileClick;
        this.captured3 = iconResId;
        this.caseIndex = caseIndex;
    }

    /**
     * p2 is always the Composer and p3 the Int change flags. p1 is only read where the lambda has
     * a receiver or parameter (cases 2 and 6). Every case returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Only cases 2 and 6 take p1. Case 2 takes it as the dropdown box scope, and case 6 takes
        // it as the scaffold's content padding.
        switch (caseIndex) {
            // Salesman picker. A read-only style text field shows the selected salesman's full
            // name and anchors an exposed dropdown menu listing salesmenList, with showDropdown
            // deciding whether that menu is open.
            case 2: {
                UserDto selectedSalesman = (UserDto) captured0;
                MutableState showDropdown = (MutableState) captured1;
                List salesmenList = (List) captured2;
                Function1 onSalesmanSelected = (Function1) captured3;
                ExposedDropdownMenuBoxScope scope = (ExposedDropdownMenuBoxScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                // When the scope's slot in the flags (bits 1 and 2) says nothing about it, the
                // branch asks the composer. Bit 3 chooses an instance comparison over an equality
                // comparison, and the result sets 4 (changed) or 2 (same), which shouldExecute and
                // the menu call then read.
                if ((intValue & 6) == 0) {
                    intValue = intValue |
                        ((((intValue & 8) == 0) ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2);
                }
                // Runs the body unless the masked flags equal 18. That value says the scope is
                // unchanged and the force bit is clear, in which case the composer may skip and
                // keep the previous output through skipToGroupEnd.
                if (composer.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                    // The trace event started here is ended at the bottom of the branch, under the
                    // same isTraceInProgress check, so a trace never sees an unmatched start.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            12984265, intValue, -1,
                            "ixnozo.worknestbarista.ui.components.AreaManagerDropdown.<anonymous> (FilterDialog.kt:164)"
                        );
                    }
                    // Full name of the selected salesman, empty when none is selected
                    String s;
                    // With a selected salesman the text is first name, a space, then last name;
                    // for example "Asha" and "Perera" give "Asha Perera". String concatenation
                    // prints a null part as "null".
                    if (selectedSalesman != null) {
                        s = selectedSalesman.getFirstName() + " " + selectedSalesman.getLastName();
                    } else {
                        s = "";
                    }
                    // menuAnchor ties the field to the surrounding ExposedDropdownMenuBox, so the
                    // menu is placed against this field. The field then stretches to the full
                    // width.
                    Modifier modifier = SizeKt.fillMaxWidth(scope.menuAnchor(Modifier.Companion), 1.0f);
                    float constructorImpl = 1f;
                    // Wraps the anchored field in a 1 dp grey border with 8 dp rounded corners.
                    // The border is added after menuAnchor and fillMaxWidth, so it outlines the
                    // full-width field.
                    Modifier modifier1 = (Modifier) JvmNames.call(BorderKt.class, null, "border-xT4_qwU",
                        modifier, constructorImpl,
                        ColorKt.Color(0xFFCCCCCC),
                        JvmNames.call(RoundedCornerShapeKt.class, null, "RoundedCornerShape-0680j_4", 8f)
                    );
                    // Builds the field's colours. Three slots are set to opaque white and two to
                    // fully transparent, and the 0L entries fill every other colour slot. The
                    // trailing integers are the composer and flag words that
                    // TextFieldDefaults.colors takes.
                    TextFieldColors colors = (TextFieldColors) JvmNames.call(TextFieldDefaults.class, TextFieldDefaults.INSTANCE, "colors-0hiis_0",
                        0L, 0L, 0L, 0L,
                        ColorKt.Color(0xFFFFFFFF), ColorKt.Color(0xFFFFFFFF),
                        ColorKt.Color(0xFFFFFFFF), 0L, 0L, 0L, null, ColorKt.Color(0x00000000),
                        ColorKt.Color(0x00000000), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 1794048,
                        432, 0, 0, 3072, 2147477391, 4095
                    );
                    // Standard remember pattern: the value change handler d_2(22) is created on
                    // first composition and read back afterwards. No inputs are compared, so it is
                    // never rebuilt while this group lives.
                    Object o3 = composer.rememberedValue();
                    Composer.Companion companion1 = Composer.Companion;
                    if (o3 == companion1.getEmpty()) {
                        o3 = new d_2(22);
                        composer.updateRememberedValue(o3);
                    }
                    // Shows the computed name and uses the remembered handler. The two slots
                    // filled with rememberComposableLambda get ButtonSlotContent kinds 10 and 3,
                    // and the second of these holds showDropdown.
                    TextFieldKt.TextField(
                        s, (Function1) o3, modifier1, false, true, null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-1241465235, true, new ButtonSlotContent(10), composer, 54),
                        null, null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(2070389744, true, new ButtonSlotContent(showDropdown, 3), composer, 54),
                        null, null, null, false, null, null, null, false, 0, 0, null, null,
                        colors, composer, 806903856, 0, 0, 4193704
                    );
                    // Reading showDropdown's value here subscribes this body to it, so a change to
                    // that state recomposes the field and menu with the new expanded flag.
                    boolean booleanValue = (Boolean) showDropdown.getValue();
                    Object o4 = composer.rememberedValue();
                    if (o4 == companion1.getEmpty()) {
                        // Created once and remembered. It is passed as the menu's dismiss
                        // callback, right after the expanded flag, and holds the same showDropdown
                        // state that drives the flag.
                        o4 = new StateToggleAction(showDropdown, 20);
                        composer.updateRememberedValue(o4);
                    }
                    // The menu that appears when expanded
                    DropdownContent menuItems = new DropdownContent(salesmenList, onSalesmanSelected, showDropdown, 1);
                    // Calls ExposedDropdownMenu on the box scope with the expanded flag and the
                    // dismiss action. The flag word shifts the scope's change bits three places
                    // left, so the menu sees the same changed or same status this branch computed.
                    JvmNames.call(ExposedDropdownMenuBoxScope.class, scope, "ExposedDropdownMenu-vNxi1II",
                        booleanValue, (Function0) o4, null, null, false, null, 0L, 0.0f, 0.0f, null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -1161302965, true,
                            (Function3) (column, menuComposer, menuChanged) -> { menuItems.invoke((ColumnScope) column, (Composer) menuComposer, (Integer) menuChanged); return Unit.INSTANCE; }, composer, 54
                        ),
                        composer, 48,
                        (ExposedDropdownMenuBoxScope.$stable << 3) | 6 | ((intValue << 3) & 0x70), 1020
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the composer keeps the previously emitted field and menu
                    // unchanged.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Chart dialog content. A header row holds the title and two icon buttons, and below
            // it a box holds one chart chosen by chartType with data from uiState. isFullScreen
            // shrinks the padding from 16 to 4 when true.
            case 3: {
                MutableState isFullScreen = (MutableState) captured0;
                String chartType = (String) captured1;
                Function0 onToggleIcon = (Function0) captured2;
                SalesDashboardUiState uiState = (SalesDashboardUiState) captured3;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                // This lambda has no parameter of its own, so the mask is 0x11 and the skip value
                // is 16. The body is skipped only when the composer allows it and the force bit is
                // clear.
                if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -947968536, intValue, -1,
                            "ixnozo.worknestbarista.ui.components.dialog.FullScreenChartDialogContent.<anonymous>.<anonymous> (FullScreenChartDialogContent.kt:83)"
                        );
                    }
                    // Main vertical layout
                    var companion = Modifier.Companion;
                    // Outer column padding: 4 dp in full screen and 16 dp otherwise. Because
                    // isFullScreen is read here, toggling it recomposes the whole dialog body.
                    var modifier = (Modifier) JvmNames.call(PaddingKt.class, null, "padding-3ABfNKs",
                        SizeKt.fillMaxSize(companion, 1.0f),
                        ((Boolean) isFullScreen.getValue()) ? 4f : 16f
                    );
                    Arrangement arrangement = Arrangement.INSTANCE;
                    var top = arrangement.getTop();
                    var companion1 = Alignment.Companion;
                    // Emits a layout node in four steps. It takes the measure policy, key hash,
                    // composition locals and materialized modifier. It starts a reusable node and
                    // creates it when inserting, or reuses the existing one on recomposition. It
                    // sets the four properties through Updater. Finally it closes the node with a
                    // matching endNode.
                    var policy = ColumnKt.columnMeasurePolicy(top, companion1.getStart(), composer, 0);
                    var hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    var currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    var modifier1 = ComposedModifierKt.materializeModifier(composer, modifier);
                    var companion2 = ComposeUiNode.Companion;
                    var constructor = companion2.getConstructor();
                    // A composer without an applier cannot hold UI nodes, so invalidApplier
                    // reports that before any node is started.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // Every startReusableNode here must be balanced by one endNode in the same
                    // order. The column opened here is the last node closed in this branch, after
                    // the header row and the chart box.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Composer composer1 = composer;
                    JvmNames.call(Updater.class, null, "set-impl", composer1, policy, companion2.getSetMeasurePolicy());
                    JvmNames.call(Updater.class, null, "set-impl", composer1, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
                    JvmNames.call(Updater.class, null, "set-impl", composer1, hashCode, companion2.getSetCompositeKeyHash());
                    JvmNames.call(Updater.class, null, "set-impl", composer1, modifier1, companion2.getSetModifier());
                    ColumnScopeInstance instance = ColumnScopeInstance.INSTANCE;
                    // Header row containing the title and buttons
                    var modifier2 = SizeKt.fillMaxWidth(companion, 1.0f);
                    var centerVertically = companion1.getCenterVertically();
                    // The header is a full-width row that centres its children vertically. It
                    // holds a 16 dp spacer, the title, and two icon buttons separated by 8 dp
                    // spacers.
                    var policy1 = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
                    var hashCode1 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    var currentCompositionLocalMap1 = composer.getCurrentCompositionLocalMap();
                    var modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2);
                    var constructor1 = companion2.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor1);
                    } else {
                        composer.useNode();
                    }
                    Composer composer2 = composer;
                    JvmNames.call(Updater.class, null, "set-impl", composer2, policy1, companion2.getSetMeasurePolicy());
                    JvmNames.call(Updater.class, null, "set-impl", composer2, currentCompositionLocalMap1, companion2.getSetResolvedCompositionLocals());
                    JvmNames.call(Updater.class, null, "set-impl", composer2, hashCode1, companion2.getSetCompositeKeyHash());
                    JvmNames.call(Updater.class, null, "set-impl", composer2, modifier3, companion2.getSetModifier());
                    var f = 16f;
                    SpacerKt.Spacer((Modifier) JvmNames.call(SizeKt.class, null, "size-3ABfNKs", companion, f), composer, 6);

                    // Maps the type to a header title, for example "DAILY_SALE" to "Daily Total
                    // Sale". Both category amount types read "Category Amount" and both percentage
                    // types read "Category Percentage", and unknown types read "Chart". A null
                    // chartType throws a NullPointerException in the switch.
                    String title = switch (chartType) {
                        case "SALES_OVERVIEW" -> "Sales Overview";
                        case "MONTHLY_MONTH_TO_DATE" -> "Month to Date";
                        case "MONTHLY_AVERAGE" -> "Average";
                        case "MONTHLY_TOTAL" -> "Monthly Total";
                        case "MONTHLY_CATEGORY_AMOUNT" -> "Category Amount";
                        case "MONTHLY_CATEGORY_PERCENTAGE" -> "Category Percentage";
                        case "MONTHLY_SALE_CATEGORY" -> "Monthly Total Sales";
                        case "DAILY_DAY_OF_MONTH" -> "Day of Month";
                        case "DAILY_SALE" -> "Daily Total Sale";
                        case "DAILY_CATEGORY_AMOUNT" -> "Category Amount";
                        case "DAILY_CATEGORY_PERCENTAGE" -> "Category Percentage";
                        default -> "Chart";
                    };

                    var sp = TextUnitKt.getSp(20);
                    var bold = FontWeight.Companion.getBold();
                    // Draws the title at 20 sp, bold, in opaque black, with centred text
                    // alignment.
                    JvmNames.call(TextKt.class, null, "Text--4IGK_g",
                        title, null, ColorKt.Color(0xFF000000), sp, null, bold, null, 0L,
                        null, JvmNames.call(TextAlign.class, null, "box-impl", JvmNames.call(TextAlign.Companion.class, TextAlign.Companion, "getCenter-e0LSkKk")), 0L, 0, false, 0, 0,
                        null, null, composer, 200064, 0, 130514
                    );
                    var f1 = 8f;
                    SpacerKt.Spacer((Modifier) JvmNames.call(SizeKt.class, null, "width-3ABfNKs", companion, f1), composer, 6);
                    // The first icon button's action is created once over isFullScreen and then
                    // reused. Its icon content is PreviewComposables.cardContent.
                    Object o3 = composer.rememberedValue();
                    var companion3 = Composer.Companion;
                    if (o3 == companion3.getEmpty()) {
                        o3 = new StateToggleAction(isFullScreen, 27);
                        composer.updateRememberedValue(o3);
                    }
                    IconButtonKt.IconButton((Function0) o3, null, false, null, null, (Function2) PreviewComposables.cardContent, composer, 196614, 30);
                    SpacerKt.Spacer((Modifier) JvmNames.call(SizeKt.class, null, "width-3ABfNKs", companion, f1), composer, 6);
                    // The second icon button passes the caller's onToggleIcon straight through,
                    // not remembered, with PreviewComposables.listContent as its icon.
                    IconButtonKt.IconButton(onToggleIcon, null, false, null, null, (Function2) PreviewComposables.listContent, composer, 196608, 30);
                    // Closes the header row, so the chart box that follows becomes the column's
                    // second child.
                    composer.endNode();

                    // Chart container
                    var modifier4 = (Modifier) JvmNames.call(PaddingKt.class, null, "padding-qDBjuR0$default",
                        instance.weight(
                            SizeKt.fillMaxWidth(companion, 1.0f), 1.0f, true
                        ),
                        0.0f,
                        ((Boolean) isFullScreen.getValue()) ? 4f : f,
                        0.0f, 0.0f, 13, null
                    );
                    // The chart box fills the width and takes the column's remaining height
                    // through weight(1, fill = true). The padding default mask 13 marks start, end
                    // and bottom as defaults, so only the top value applies: 4 dp in full screen
                    // and 16 dp otherwise.
                    var policy2 = BoxKt.maybeCachedBoxMeasurePolicy(companion1.getTopStart(), false);
                    var hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    var currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                    var modifier5 = ComposedModifierKt.materializeModifier(composer, modifier4);
                    var constructor2 = companion2.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor2);
                    } else {
                        composer.useNode();
                    }
                    Composer composer3 = composer;
                    JvmNames.call(Updater.class, null, "set-impl", composer3, policy2, companion2.getSetMeasurePolicy());
                    JvmNames.call(Updater.class, null, "set-impl", composer3, currentCompositionLocalMap2, companion2.getSetResolvedCompositionLocals());
                    JvmNames.call(Updater.class, null, "set-impl", composer3, hashCode2, companion2.getSetCompositeKeyHash());
                    JvmNames.call(Updater.class, null, "set-impl", composer3, modifier5, companion2.getSetModifier());
                    // Each chart branch opens its own replace group with a distinct key. When
                    // chartType changes, the old chart's slots are replaced rather than matched
                    // against the new chart. SALES_OVERVIEW, MONTHLY_SALE_CATEGORY and DAILY_SALE
                    // have titles but no branch here, so they end in the empty default group.
                    switch (chartType) {
                        // day bar chart
                        case "DAILY_DAY_OF_MONTH" -> {
                            // The day of month bar chart uses daily overview data and labels. The
                            // remembered d_2(27) goes in the function slot, and the current
                            // isFullScreen value is passed on.
                            composer.startReplaceGroup(293483528);
                            Object o4 = composer.rememberedValue();
                            if (o4 == companion3.getEmpty()) {
                                o4 = new d_2(27);
                                composer.updateRememberedValue(o4);
                            }
                            SalesOverviewChartKt.SalesOverviewChart(
                                (List) uiState.getDailyOverviewData(), uiState.getDailyOverviewLabels(), chartType,
                                (Function1) o4, true, false, (Boolean) isFullScreen.getValue(), null,
                                composer, 1797120, 256
                            );
                            composer.endReplaceGroup();
                        }
                        // pie percentage
                        case "MONTHLY_CATEGORY_PERCENTAGE" -> {
                            // The monthly percentage pie takes the monthly category percentage
                            // data, but its labels come from getMonthlyCategoryAmountLabels. The
                            // callback is a remembered MultiLambda(4).
                            composer.startReplaceGroup(297661801);
                            Object o4 = composer.rememberedValue();
                            if (o4 == companion3.getEmpty()) {
                                o4 = new MultiLambda(4);
                                composer.updateRememberedValue(o4);
                            }
                            PieChartPlaceholderKt.PieChartPlaceholder(
                                (List) uiState.getMonthlyCategoryPercentageData(), uiState.getMonthlyCategoryAmountLabels(), chartType,
                                (Function1) o4, true, false, composer, 224256, 0
                            );
                            composer.endReplaceGroup();
                        }
                        case "MONTHLY_MONTH_TO_DATE" -> {
                            // The month to date chart shares the sales overview labels with the
                            // monthly total and average charts. Only its data,
                            // getSalesMonthToData, differs.
                            composer.startReplaceGroup(295938294);
                            Object o4 = composer.rememberedValue();
                            if (o4 == companion3.getEmpty()) {
                                o4 = new MultiLambda(1);
                                composer.updateRememberedValue(o4);
                            }
                            MonthlyTotalSaleChartKt.MonthlyTotalSaleChart(
                                (List) uiState.getSalesMonthToData(), uiState.getSalesOverviewLabels(), chartType,
                                (Function1) o4, true, false, false, null, composer, 224256, 192
                            );
                            composer.endReplaceGroup();
                        }
                        case "MONTHLY_CATEGORY_AMOUNT" -> {
                            // The monthly category amount chart is the only monthly chart given
                            // AppColors' category colour map. The other two monthly totals charts
                            // pass null there.
                            composer.startReplaceGroup(296999672);
                            Object o4 = composer.rememberedValue();
                            if (o4 == companion3.getEmpty()) {
                                o4 = new MultiLambda(3);
                                composer.updateRememberedValue(o4);
                            }
                            MonthlyTotalSaleChartKt.MonthlyTotalSaleChart(
                                (List) uiState.getMonthlyCategoryAmountData(), uiState.getMonthlyCategoryAmountLabels(), chartType,
                                (Function1) o4, true, false, false, (Map) AppColors.getCategoryColors(),
                                composer, 224256, 64
                            );
                            composer.endReplaceGroup();
                        }
                        // monthly bar
                        case "MONTHLY_TOTAL" -> {
                            // The monthly total bar chart uses the sales overview data and labels
                            // with a remembered MultiLambda(0).
                            composer.startReplaceGroup(295399762);
                            Object o4 = composer.rememberedValue();
                            if (o4 == companion3.getEmpty()) {
                                o4 = new MultiLambda(0);
                                composer.updateRememberedValue(o4);
                            }
                            MonthlyTotalSaleChartKt.MonthlyTotalSaleChart(
                                (List) uiState.getSalesOverviewData(), uiState.getSalesOverviewLabels(), chartType,
                                (Function1) o4, true, false, false, null, composer, 224256, 192
                            );
                            composer.endReplaceGroup();
                        }
                        case "DAILY_CATEGORY_PERCENTAGE" -> {
                            // The daily percentage pie is the daily counterpart of the monthly
                            // pie, taking daily percentage data and daily amount labels with a
                            // remembered d_2(29).
                            composer.startReplaceGroup(294816590);
                            Object o4 = composer.rememberedValue();
                            if (o4 == companion3.getEmpty()) {
                                o4 = new d_2(29);
                                composer.updateRememberedValue(o4);
                            }
                            PieChartPlaceholderKt.PieChartPlaceholder(
                                (List) uiState.getDailyCategoryPercentageData(), uiState.getDailyCategoryAmountLabels(), chartType,
                                (Function1) o4, true, false, composer, 224256, 0
                            );
                            composer.endReplaceGroup();
                        }
                        // average
                        case "MONTHLY_AVERAGE" -> {
                            // The average chart is the only type drawn as a line chart, using
                            // sales average data against the sales overview labels.
                            composer.startReplaceGroup(296437921);
                            Object o4 = composer.rememberedValue();
                            if (o4 == companion3.getEmpty()) {
                                o4 = new MultiLambda(2);
                                composer.updateRememberedValue(o4);
                            }
                            LineChartComponentKt.LineChartComponent(
                                (List) uiState.getSalesAverageSalesData(), uiState.getSalesOverviewLabels(), chartType,
                                (Function1) o4, true, false, composer, 1797120, 0
                            );
                            composer.endReplaceGroup();
                        }
                        // Daily Category
                        case "DAILY_CATEGORY_AMOUNT" -> {
                            // The daily category amount chart gets both the full-screen flag and
                            // the category colour map.
                            composer.startReplaceGroup(294099870);
                            Object o4 = composer.rememberedValue();
                            if (o4 == companion3.getEmpty()) {
                                o4 = new d_2(28);
                                composer.updateRememberedValue(o4);
                            }
                            SalesOverviewChartKt.SalesOverviewChart(
                                (List) uiState.getDailyCategoryAmountData(), uiState.getDailyCategoryAmountLabels(), chartType,
                                (Function1) o4, true, false, (Boolean) isFullScreen.getValue(),
                                (Map) AppColors.getCategoryColors(), composer, 1797120, 0
                            );
                            composer.endReplaceGroup();
                        }
                        // An empty replace group still opens and closes, so the box keeps the same
                        // group structure when the type has no chart.
                        default -> {
                            composer.startReplaceGroup(286743198);
                            composer.endReplaceGroup();
                        }
                    }
                    // Closes the chart box, then the column.
                    composer.endNode();
                    // Closes the outer column opened at the top of this branch.
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Monthly target screen content. It shows a breadcrumb of Sales then Monthly Target
            // above a lazy list whose items come from n_2 kind 8. That list is built from the
            // dashboard state, the tile click function and the permission holder.
            case 4: {
                LazyListState listState = (LazyListState) captured0;
                State dashboardResource = (State) captured3;
                Function1 onTileClick = (Function1) captured1;
                PermissionService dashboardTab = (PermissionService) captured2;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1201178750, intValue, -1,
                            "ixnozo.worknestbarista.ui.features.sales.monthlytarget.MonthlyTargetScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MonthlyTargetScreen.kt:179)"
                        );
                    }
                    var companion = Modifier.Companion;
                    // Fills the available space with 16 dp padding on every side. The same 16 also
                    // sets the breadcrumb's bottom gap and the list's item spacing.
                    var modifier = SizeKt.fillMaxSize(companion, 1.0f);
                    var f = 16f;
                    var modifier1 = (Modifier) JvmNames.call(PaddingKt.class, null, "padding-3ABfNKs", modifier, f);
                    Arrangement arrangement = Arrangement.INSTANCE;
                    var top = arrangement.getTop();
                    var companion1 = Alignment.Companion;
                    var policy = ColumnKt.columnMeasurePolicy(top, companion1.getStart(), composer, 0);
                    var hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    var currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    var modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1);
                    var companion2 = ComposeUiNode.Companion;
                    var constructor = companion2.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Composer composer1 = composer;
                    JvmNames.call(Updater.class, null, "set-impl", composer1, policy, companion2.getSetMeasurePolicy());
                    JvmNames.call(Updater.class, null, "set-impl", composer1, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
                    JvmNames.call(Updater.class, null, "set-impl", composer1, hashCode, companion2.getSetCompositeKeyHash());
                    JvmNames.call(Updater.class, null, "set-impl", composer1, modifier2, companion2.getSetModifier());
                    // Breadcrumb navigation
                    BreadcrumbNavigationKt.breadcrumbNavigation(
                        CollectionsKt.listOf(
                            new BreadcrumbItem[] {
                                new BreadcrumbItem("Sales", false, null),
                                new BreadcrumbItem("Monthly Target", true, null)
                            }
                        ),
                        null,
                        (Modifier) JvmNames.call(PaddingKt.class, null, "padding-qDBjuR0$default", companion, 0.0f, 0.0f, 0.0f, f, 7, null),
                        null, false, composer, 384, 58
                    );
                    // The list goes below the breadcrumb, which has bottom padding 16: the padding
                    // default mask 7 leaves only the fourth value. imePadding raises the list's
                    // bottom edge while the keyboard is shown.
                    var modifier3 = WindowInsetsPadding_androidKt.imePadding(
                        SizeKt.fillMaxSize(companion, 1.0f)
                    );
                    var centerHorizontally = companion1.getCenterHorizontally();
                    var vertical = (Arrangement.Vertical) JvmNames.call(Arrangement.class, arrangement, "spacedBy-0680j_4", f);
                    // Uses | rather than ||, so all three changed calls run. Each call records its
                    // value in the composer's slots, and skipping one would shift the slots the
                    // next composition reads.
                    boolean changed = composer.changed(dashboardResource) | composer.changed(onTileClick) |
                        composer.changedInstance(dashboardTab);
                    Object o3 = composer.rememberedValue();
                    if (changed || o3 == Composer.Companion.getEmpty()) {
                        // The list content lambda is rebuilt whenever the dashboard state, the
                        // click function or the permission holder differs from the last
                        // composition. Otherwise the remembered one is reused.
                        o3 = new n_2(dashboardResource, onTileClick, dashboardTab, 8);
                        composer.updateRememberedValue(o3);
                    }
                    // Lays items out centred horizontally, 16 dp apart, using the shared
                    // listState, so scroll position survives recomposition.
                    LazyDslKt.LazyColumn(
                        modifier3, listState, null, false, vertical, centerHorizontally, null, false,
                        null, (Function1) o3, composer, 221184, 460
                    );
                    // Closes the padded column that holds the breadcrumb and the list.
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Monthly target card. On the left it shows month, target, total sales and, for past
            // months, the excess or short amount. On the right it shows either an add target
            // button for the current month or a status icon.
            case 5: {
                MonthlyTargetData selectedMonthData = (MonthlyTargetData) captured0;
                PermissionService dashboardTab = (PermissionService) captured1;
                Function1 onTileClick = (Function1) captured2;
                Integer iconResId = (Integer) captured3;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1638298486, intValue, -1,
                            "ixnozo.worknestbarista.ui.features.sales.monthlytarget.MonthlyTargetCard.<anonymous> (MonthlyTargetScreen.kt:302)"
                        );
                    }
                    var companion = Modifier.Companion;
                    var f = 16f;
                    // The card content is inset 16 dp. The row below spreads its two children with
                    // SpaceBetween, so the figures sit at the left and the button or icon at the
                    // right.
                    var modifier = (Modifier) JvmNames.call(PaddingKt.class, null, "padding-3ABfNKs", companion, f);
                    Arrangement arrangement = Arrangement.INSTANCE;
                    var top = arrangement.getTop();
                    var companion1 = Alignment.Companion;
                    var policy = ColumnKt.columnMeasurePolicy(top, companion1.getStart(), composer, 0);
                    var hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    var currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    var modifier1 = ComposedModifierKt.materializeModifier(composer, modifier);
                    var companion2 = ComposeUiNode.Companion;
                    var constructor = companion2.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Composer composer1 = composer;
                    JvmNames.call(Updater.class, null, "set-impl", composer1, policy, companion2.getSetMeasurePolicy());
                    JvmNames.call(Updater.class, null, "set-impl", composer1, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
                    JvmNames.call(Updater.class, null, "set-impl", composer1, hashCode, companion2.getSetCompositeKeyHash());
                    JvmNames.call(Updater.class, null, "set-impl", composer1, modifier1, companion2.getSetModifier());

                    // Main content row
                    var modifier2 = SizeKt.fillMaxWidth(companion, 1.0f);
                    var policy1 = RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), companion1.getCenterVertically(), composer, 54);
                    var hashCode1 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    var currentCompositionLocalMap1 = composer.getCurrentCompositionLocalMap();
                    var modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2);
                    var constructor1 = companion2.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor1);
                    } else {
                        composer.useNode();
                    }
                    Composer composer2 = composer;
                    JvmNames.call(Updater.class, null, "set-impl", composer2, policy1, companion2.getSetMeasurePolicy());
                    JvmNames.call(Updater.class, null, "set-impl", composer2, currentCompositionLocalMap1, companion2.getSetResolvedCompositionLocals());
                    JvmNames.call(Updater.class, null, "set-impl", composer2, hashCode1, companion2.getSetCompositeKeyHash());
                    JvmNames.call(Updater.class, null, "set-impl", composer2, modifier3, companion2.getSetModifier());

                    // Left column (month, target, sales, excess/short)
                    var policy2 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion1.getStart(), composer, 0);
                    var hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    var currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                    var modifier4 = ComposedModifierKt.materializeModifier(composer, companion);
                    var constructor2 = companion2.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor2);
                    } else {
                        composer.useNode();
                    }
                    Composer composer3 = composer;
                    JvmNames.call(Updater.class, null, "set-impl", composer3, policy2, companion2.getSetMeasurePolicy());
                    JvmNames.call(Updater.class, null, "set-impl", composer3, currentCompositionLocalMap2, companion2.getSetResolvedCompositionLocals());
                    JvmNames.call(Updater.class, null, "set-impl", composer3, hashCode2, companion2.getSetCompositeKeyHash());
                    JvmNames.call(Updater.class, null, "set-impl", composer3, modifier4, companion2.getSetModifier());

                    // Month name
                    FontFamily fontFamily = AppFonts.INSTANCE.getRobotoFontFamily();
                    // The month name, target amount, sales and excess texts all use the Roboto
                    // family from AppFonts. Weight and size set them apart: semi bold 15 sp for
                    // the month and black weight at 27, 13 and 16 sp for the rest.
                    var companion3 = FontWeight.Companion;
                    var semiBold = companion3.getSemiBold();
                    var sp = TextUnitKt.getSp(15);
                    JvmNames.call(TextKt.class, null, "Text--4IGK_g",
                        selectedMonthData.getMonth(), null, ColorKt.Color(0xFF000000), sp, null, semiBold, fontFamily, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 130962
                    );
                    var f1 = 4f;
                    SpacerKt.Spacer((Modifier) JvmNames.call(SizeKt.class, null, "height-3ABfNKs", companion, f1), composer, 6);
                    DateTimeFormatter formatter = AppUtils.DATE_FORMATTER;
                    // The result may be null. The checks below compare it with Boolean.TRUE and
                    // Boolean.FALSE through equals, so null reaches the grey fallback instead of
                    // failing on unboxing.
                    Boolean isCurrentAchieved = AmountComparisonKt.compareAmounts(selectedMonthData.getTargetAmount(), selectedMonthData.getTotalSales());
                    long salesValueColor;
                    // Chooses the sales colour in order. The current month always takes the
                    // tertiary colour, whatever the comparison says. Otherwise a TRUE comparison
                    // gives the success colour, FALSE gives the surface colour, and null gives the
                    // grey 0xFF888888.
                    if (selectedMonthData.isCurrentMonth()) {
                        salesValueColor = (long) JvmNames.call(AppColors.class, AppColors.INSTANCE, "getTertiary-0d7_KjU");
                    } else if (Boolean.TRUE.equals(isCurrentAchieved)) {
                        salesValueColor = (long) JvmNames.call(AppColors.class, AppColors.INSTANCE, "getSuccess-0d7_KjU");
                    } else if (Boolean.FALSE.equals(isCurrentAchieved)) {
                        salesValueColor = (long) JvmNames.call(AppColors.class, AppColors.INSTANCE, "getSurface-0d7_KjU");
                    } else {
                        salesValueColor = ColorKt.Color(0xFF888888);
                    }

                    // Target amount
                    var black = companion3.getBlack();
                    var sp1 = TextUnitKt.getSp(27);
                    // Shows the target amount at 27 sp in black weight, followed by a 2 dp gap
                    // before the sales row.
                    JvmNames.call(TextKt.class, null, "Text-IbK3jfQ",
                        selectedMonthData.getTargetAmount(), null, ColorKt.Color(0xFF000000), sp1, null, black, fontFamily, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, null, composer, 200064, 0, 262034
                    );
                    SpacerKt.Spacer((Modifier) JvmNames.call(SizeKt.class, null, "height-3ABfNKs", companion, 2f), composer, 6);

                    // Total sales, with the corn icon for the current month
                    var centerVertically = companion1.getCenterVertically();
                    // The sales row centres its children vertically, so the 16 dp icon and the 13
                    // sp sales text line up.
                    var policy3 = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
                    var hashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    var currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
                    var modifier5 = ComposedModifierKt.materializeModifier(composer, companion);
                    var constructor3 = companion2.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor3);
                    } else {
                        composer.useNode();
                    }
                    Composer composer4 = composer;
                    JvmNames.call(Updater.class, null, "set-impl", composer4, policy3, companion2.getSetMeasurePolicy());
                    JvmNames.call(Updater.class, null, "set-impl", composer4, currentCompositionLocalMap3, companion2.getSetResolvedCompositionLocals());
                    JvmNames.call(Updater.class, null, "set-impl", composer4, hashCode3, companion2.getSetCompositeKeyHash());
                    JvmNames.call(Updater.class, null, "set-impl", composer4, modifier5, companion2.getSetModifier());
                    // The corn image and its 4 dp spacer appear only for the current month. The
                    // two branches use different group keys, so switching between months swaps the
                    // content cleanly.
                    if (selectedMonthData.isCurrentMonth()) {
                        composer.startReplaceGroup(535515529);
                        ImageKt.Image(
                            PainterResources_androidKt.painterResource(R.mipmap.corn_icon, composer, 0),
                            "Current Target Achieved", (Modifier) JvmNames.call(SizeKt.class, null, "size-3ABfNKs", companion, f),
                            null, null, 0.0f, null, composer, 0x1b0, 120
                        );
                        SpacerKt.Spacer((Modifier) JvmNames.call(SizeKt.class, null, "width-3ABfNKs", companion, f1), composer, 6);
                    } else {
                        composer.startReplaceGroup(521420356);
                    }
                    composer.endReplaceGroup();
                    var black1 = companion3.getBlack();
                    // Total sales uses the colour chosen above, so a past month's figure reads in
                    // the success or surface colour and the current month's in tertiary.
                    JvmNames.call(TextKt.class, null, "Text-IbK3jfQ",
                        selectedMonthData.getTotalSales(), null, salesValueColor, TextUnitKt.getSp(13), null, black1, fontFamily,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 199680, 0, 262034
                    );
                    // Closes the sales row. The excess or short line that follows belongs to the
                    // left column.
                    composer.endNode();

                    // Excess/short amount for past months
                    if (!selectedMonthData.isCurrentMonth()) {
                        // Past months only. A positive difference means sales fell short of the
                        // target, and a zero or negative difference is reported as excess.
                        composer.startReplaceGroup(2077653538);
                        // For example, a target value of 100000 and total sales of 87654.321 give
                        // 12345.679, a shortfall.
                        double shortExcessValue = selectedMonthData.getTargetValue() - selectedMonthData.getTotalSalesValue();
                        // The prefix depends on the sign: "Excess: " for zero or less, "Short: "
                        // otherwise. The currency is "$" only when the reporting currency is
                        // exactly "USD", and "Rs." for anything else, including null.
                        String formatString = (shortExcessValue <= 0.0 ? "Excess: " : "Short: ")
                            + ("USD".equals(selectedMonthData.getReportingCurrency()) ? "$" : "Rs.")
                            + " %,.2f";
                        // Formats the absolute difference with US grouping and two decimals, so
                        // 12345.679 in USD prints as "Short: $ 12,345.68". An exact match in
                        // another currency prints "Excess: Rs. 0.00".
                        String formattedAmount = String.format(Locale.US, formatString, Math.abs(shortExcessValue));
                        // Excess, including zero, is drawn in the success colour and a shortfall
                        // in the surface colour, matching the sales colours for past months.
                        long amountColor = shortExcessValue <= 0.0 ? (long) JvmNames.call(AppColors.class, AppColors.INSTANCE, "getSuccess-0d7_KjU") : (long) JvmNames.call(AppColors.class, AppColors.INSTANCE, "getSurface-0d7_KjU");
                        var black2 = companion3.getBlack();
                        JvmNames.call(TextKt.class, null, "Text--4IGK_g",
                            formattedAmount, null, amountColor, TextUnitKt.getSp(16), null, black2, fontFamily, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130962
                        );
                    } else {
                        composer.startReplaceGroup(2062679112);
                    }
                    composer.endReplaceGroup();
                    // Closes the left column. The right-hand element that follows is the row's
                    // second child.
                    composer.endNode();

                    // The add target button needs the current month, the card's showTargetButton
                    // flag, and the ADD_MONTHLY_TARGET permission. If the first two hold but the
                    // permission is missing, the right side stays empty, because this branch never
                    // reaches the status icon.
                    if (selectedMonthData.isCurrentMonth() && selectedMonthData.getShowTargetButton()) {
                        composer.startReplaceGroup(-730954231);
                        if (dashboardTab.hasPermission("ADD_MONTHLY_TARGET")) {
                            composer.startReplaceGroup(-730847312);
                            var modifier6 = (Modifier) JvmNames.call(SizeKt.class, null, "height-3ABfNKs",
                                (Modifier) JvmNames.call(SizeKt.class, null, "width-3ABfNKs", companion, 90f), 36f
                            );
                            var blackColor = ColorKt.Color(0xFF000000);
                            // The button's action is rebuilt when either the click function or the
                            // month data changes, so a click always goes through LambdaDispatcher
                            // 21 with the card's current month.
                            boolean changed = composer.changed(onTileClick) | composer.changed(selectedMonthData);
                            Object o3 = composer.rememberedValue();
                            if (changed || o3 == Composer.Companion.getEmpty()) {
                                o3 = new LambdaDispatcher(21, onTileClick, selectedMonthData);
                                composer.updateRememberedValue(o3);
                            }
                            // Draws a 90 by 36 dp "Target" button with the add_white icon and a
                            // black colour argument.
                            JvmNames.call(SecondaryActionButton.class, null, "SecondaryActionButton-88mDfTA",
                                "Target", (Function0) o3, modifier6, true, false, R.mipmap.add_white,
                                "Monthly Target Add Button", blackColor, composer, 14159238, 16
                            );
                        } else {
                            composer.startReplaceGroup(-747184002);
                        }
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-730215129);
                        // The else branch covers past months and current months without the
                        // button. The 48 dp status image is drawn only when a drawable id was
                        // captured; a null id leaves the right side empty.
                        if (iconResId != null) {
                            composer.startReplaceGroup(1916111610);
                            ImageKt.Image(
                                PainterResources_androidKt.painterResource(iconResId, composer, 0),
                                "Target Status", (Modifier) JvmNames.call(SizeKt.class, null, "size-3ABfNKs", companion, 48f),
                                null, null, 0.0f, null, composer, 0x1b0, 120
                            );
                        } else {
                            composer.startReplaceGroup(-747184002);
                        }
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                    }
                    // Closes the main content row, then the card's column.
                    composer.endNode();
                    // Closes the main row and then the card's column, in the reverse of the order
                    // they were opened.
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6:
                // The about body has its own method. It reads p1 as the scaffold padding, while
                // the other cases here ignore p1.
                return renderAboutScreen(p1, p2, p3);
            // A highlights list. A lazy column over listState whose items come from n_2 kind 12,
            // built from the organized data and the regular and pinned highlight states.
            case 7: {
                LazyListState listState = (LazyListState) captured0;
                MutableState regularHighlights = (MutableState) captured1;
                MutableState pinnedHighlights = (MutableState) captured2;
                State organizedData = (State) captured3;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -581739771, intValue, -1,
                            "ixnozo.worknestbarista.ui.features.tordara.review.TordaRaReviewScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TordaRaReviewScreen.kt:234)"
                        );
                    }
                    var modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                    // The list fills its space, with 16 dp content padding around all items and 8
                    // dp between them.
                    var vertical = (Arrangement.Vertical) JvmNames.call(Arrangement.class, Arrangement.INSTANCE, "spacedBy-0680j_4", 8f);
                    var values = (PaddingValues) JvmNames.call(PaddingKt.class, null, "PaddingValues-0680j_4", 16f);
                    // Only organizedData is compared. The two highlight states are held as the
                    // same objects between compositions, so their values are read through them and
                    // need no rebuild.
                    boolean changed = composer.changed(organizedData);
                    Object o3 = composer.rememberedValue();
                    if (changed || o3 == Composer.Companion.getEmpty()) {
                        o3 = new n_2(organizedData, regularHighlights, pinnedHighlights, 12);
                        composer.updateRememberedValue(o3);
                    }
                    LazyDslKt.LazyColumn(
                        modifier, listState, values, false, vertical, null, null, false, null,
                        (Function1) o3, composer, 24966, 488
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for caseIndex 8, which the first constructor sets, and for any other
            // unmatched value. It draws one full-width primary action button.
            default: {
                State status = (State) captured3;
                MutableState confirmState = (MutableState) captured0;
                State uiState = (State) captured1;
                State companyTheme = (State) captured2;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            2034374248, intValue, -1,
                            "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserUpdateScreen.kt:369)"
                        );
                    }
                    // Comparing on the literal makes a null status read "UPDATE" rather than
                    // throw. Only the exact value "pending" gives "APPROVE".
                    String title = "pending".equals(status.getValue()) ? "APPROVE" : "UPDATE";
                    Object o3 = composer.rememberedValue();
                    if (o3 == Composer.Companion.getEmpty()) {
                        // The press action is created once over confirmState and never rebuilt,
                        // since confirmState stays the same object.
                        o3 = new BooleanStateSetter(confirmState, 1);
                        composer.updateRememberedValue(o3);
                    }
                    // The fourth argument is false while uiState holds an ErrorState2, and true
                    // otherwise. The button colour comes from the theme's primary button
                    // background at each composition.
                    JvmNames.call(PrimaryActionButtonKt.class, null, "PrimaryActionButton-88mDfTA",
                        title, (Function0) o3, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                        !(uiState.getValue() instanceof ErrorState2), false, null, null,
                        JvmNames.call(CompanyTheme.class, companyTheme.getValue(), "getPrimaryButtonBgColor-0d7_KjU"), composer, 432,
                        112
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Draws the about screen body inside the scaffold's padding: logo, version card, device id
     * card and the powered-by footer, in a centred column. It reads the theme state during
     * composition, so a theme change redraws the logo.
     */
    private Object renderAboutScreen(
        Object padding, Object composerArg, Object changed
    ) {
        String appVersion = (String) captured0;
        Integer buildVersion = (Integer) captured1;
        String deviceId = (String) captured2;
        State companyTheme = (State) captured3;
        PaddingValues values = (PaddingValues) padding;
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changed;
        // The padding's slot in the flags is filled by comparing it with composer.changed when the
        // caller left it unknown. New padding, for example after the top bar's height changes,
        // therefore makes the body run again.
        if ((intValue & 6) == 0) {
            intValue = intValue | (composer.changed(values) ? 4 : 2);
        }
        if (composer.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    909507184, intValue, -1,
                    "ixnozo.worknestbarista.ui.features.about.AboutScreen.<anonymous>.<anonymous> (AboutScreen.kt:89)"
                );
            }
            var companion = Modifier.Companion;
            // Applies the scaffold padding first and then 16 dp more, so the content clears the
            // top bar and still has its own margin.
            var modifier = PaddingKt.padding(SizeKt.fillMaxSize(companion, 1.0f), values);
            var f = 16f;
            var modifier1 = (Modifier) JvmNames.call(PaddingKt.class, null, "padding-3ABfNKs", modifier, f);
            var companion1 = Alignment.Companion;
            var centerHorizontally = companion1.getCenterHorizontally();
            Arrangement arrangement = Arrangement.INSTANCE;
            // The outer column centres every child horizontally and stacks them from the top.
            var policy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, composer, 48);
            var hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            var currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            var modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1);
            var companion2 = ComposeUiNode.Companion;
            var constructor = companion2.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composer1 = composer;
            JvmNames.call(Updater.class, null, "set-impl", composer1, policy, companion2.getSetMeasurePolicy());
            JvmNames.call(Updater.class, null, "set-impl", composer1, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            JvmNames.call(Updater.class, null, "set-impl", composer1, hashCode, companion2.getSetCompositeKeyHash());
            JvmNames.call(Updater.class, null, "set-impl", composer1, modifier2, companion2.getSetModifier());
            var f1 = 32f;
            // A 32 dp gap, then the logo from the current theme at 100 dp high. Its padding
            // default mask 5 keeps the second and fourth values, so it has 50 dp above and 32 dp
            // below.
            SpacerKt.Spacer((Modifier) JvmNames.call(SizeKt.class, null, "height-3ABfNKs", companion, f1), composer, 6);
            // Company logo from the current theme
            ImageKt.Image(
                PainterResources_androidKt.painterResource(((CompanyTheme) companyTheme.getValue()).getCompanyLogo(), composer, 0),
                "Lumora Logo",
                (Modifier) JvmNames.call(SizeKt.class, null, "height-3ABfNKs",
                    (Modifier) JvmNames.call(PaddingKt.class, null, "padding-qDBjuR0$default",
                        companion, 0.0f, 50f, 0.0f, f1, 5, null
                    ),
                    100f
                ),
                null, null, 0.0f, null, composer, 0x1b0, 120
            );

            // The version card that follows joins the two values with a dot, e.g. "2.1" and 7 give
            // "VERSION 2.1.7". A null value is printed as "null" by the string concatenation.
            SpacerKt.Spacer((Modifier) JvmNames.call(SizeKt.class, null, "height-3ABfNKs", companion, f), composer, 6);

            // --- Version Info ---
            InfoCardKt.InfoCard("VERSION " + appVersion + "." + buildVersion, null, true, composer, 384, 2);

            // A 16 dp gap separates the version card from the device id card, which is not
            // highlighted.
            SpacerKt.Spacer((Modifier) JvmNames.call(SizeKt.class, null, "height-3ABfNKs", companion, f), composer, 6);

            // --- Device ID Info ---
            InfoCardKt.InfoCard("Device ID", deviceId, false, composer, 54, 4);

            // A 32 dp gap before the footer column.
            SpacerKt.Spacer((Modifier) JvmNames.call(SizeKt.class, null, "height-3ABfNKs", companion, f1), composer, 6);

            // --- Company Info ---
            var centerHorizontally1 = companion1.getCenterHorizontally();
            // An inner centred column wraps the footer, so it gets its own node under the outer
            // column.
            var policy1 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally1, composer, 48);
            var hashCode1 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            var currentCompositionLocalMap1 = composer.getCurrentCompositionLocalMap();
            var modifier3 = ComposedModifierKt.materializeModifier(composer, companion);
            var constructor1 = companion2.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor1);
            } else {
                composer.useNode();
            }
            Composer composer2 = composer;
            JvmNames.call(Updater.class, null, "set-impl", composer2, policy1, companion2.getSetMeasurePolicy());
            JvmNames.call(Updater.class, null, "set-impl", composer2, currentCompositionLocalMap1, companion2.getSetResolvedCompositionLocals());
            JvmNames.call(Updater.class, null, "set-impl", composer2, hashCode1, companion2.getSetCompositeKeyHash());
            JvmNames.call(Updater.class, null, "set-impl", composer2, modifier3, companion2.getSetModifier());
            // The footer's padding default mask 5 gives 60 dp above and 16 dp below, with default
            // start and end.
            PoweredByIxnozoKt.PoweredByIxnozo(
                (Modifier) JvmNames.call(PaddingKt.class, null, "padding-qDBjuR0$default",
                    companion, 0.0f, 60f, 0.0f, f, 5, null
                ),
                composer, 6, 0
            );
            composer.endNode();
            // Closes the inner footer column first and then the outer column. Removing either call
            // would leave the node tree unbalanced.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
