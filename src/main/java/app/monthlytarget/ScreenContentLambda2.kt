/*
 * Renders one of three screen bodies from a single callable that receives padding, a Composer and
 * a change mask, and the kind field picks the body. Kind 0 lays out a column with an optional
 * year/month section above a rounded card. Kind 1 builds the same column with a date label worked
 * out from a bill header and a pair of date strings. Any other kind shows a grid whose column
 * count depends on screen width, followed by a bottom banner driven by two boolean states. The
 * eight fields are untyped and are cast inside invoke, so the objects stored must match what the
 * chosen branch expects. Each branch checks the padding for changes, lets the Composer skip when
 * nothing changed, and otherwise emits layout nodes whose start and end calls and group keys must
 * stay paired and in order.
 */
package app.monthlytarget

import androidx.appcompat.widget.g0_2
import androidx.compose.animation.core.o_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.lazy.layout.i_2
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.j1_2
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.result.v_2
import app.sync.PermissionService
import functions.ValueCallback
import ui.components.DateOutletSection
import ui.components.ComposeLambda
import navigation.Navigator
import functions.ComposableFunction3
import functions.NodeFactory
import app.theme.AppColors
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import strings.StringUtils
import collections.CollectionUtils
import com.google.android.gms.measurement.internal.a_2
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder

/**
 * Holds the captured values for whichever body kind selects. For kind 0, state and state1 must be
 * States, extra a MutableState, extra2 a LazyListState, extra3 a ValueCallback and extra4 a
 * PermissionService. Kind 1 expects a PosBillHeader in state, a PosOpenOrder in extra3 and strings
 * elsewhere. The default branch expects a Navigator in extra, States in state, state1, extra3 and
 * extra4, and an Int or null in extra2. A mismatched object fails with a ClassCastException only
 * when invoke runs, not when the instance is built.
 */
class ScreenContentLambda2(
    @JvmField val state: Any?,
    @JvmField val text: String?,
    @JvmField val state1: Any?,
    @JvmField val extra: Any?,
    @JvmField val extra2: Any?,
    @JvmField val extra3: Any?,
    @JvmField val extra4: Any?,
    @JvmField val kind: Int,
) : ComposableFunction3 {

    /**
     * Builds a kind 0 instance. Each argument lands in the field of the same name, so the
     * parameter order here, with text first and state1 fifth, differs from the primary constructor
     * without changing the mapping. The typed parameters match the types the kind 0 branch casts
     * to.
     */
    constructor(
        text: String?,
        state: State<*>,
        extra: MutableState<*>,
        extra2: LazyListState,
        state1: State<*>,
        extra3: ValueCallback,
        extra4: PermissionService
    ) : this(
        state = state,
        text = text,
        state1 = state1,
        extra = extra,
        extra2 = extra2,
        extra3 = extra3,
        extra4 = extra4,
        kind = 0
    )

    /**
     * p1 is the content padding, p2 the Composer and p3 the change mask. Every branch returns the
     * same value whether it drew its body or skipped it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // kind selects the screen body: 0 monthly target, 1 sales transaction detail, otherwise home
        when (kind) {
            0 -> {
                val yearText = state as State<*>
                val expandedState = extra as MutableState<Boolean>
                val listState = extra2 as LazyListState
                val isLoading = state1 as State<Boolean>
                val onAction = extra3 as ValueCallback
                // The PermissionService is held under the name navigator and, like listState,
                // isLoading and onAction, is only passed on to the card content.
                val navigator = extra4 as PermissionService

                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                var bitmask = p3 as Int
                // Bits 1 and 2 (mask 6) carry what the caller knows about innerPadding. When both
                // are zero the Composer is asked, and 4 is or-ed in for a changed value or 2 for
                // an unchanged one.
                if ((bitmask and 6) == 0) {
                    bitmask = bitmask or (if (composer.changed(innerPadding)) 4 else 2)
                }
                // Masking with 0x13 keeps bits 0, 1 and 4. The result equals 18 only when padding
                // is marked unchanged (2) and the 16 bit is set with bit 0 clear. For example, an
                // incoming mask of 16 with the same padding becomes 18, so shouldExecute is told
                // nothing changed and may skip to the group end. Any other combination passes true
                // and the body runs.
                if (composer.shouldExecute((bitmask and 0x13) != 18, bitmask and 1)) {
                    // Tracing comes as a pair: traceEventStart here and traceEventEnd after
                    // endNode, both guarded by the same check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            470856038,
                            bitmask,
                            -1,
                            "ixnozo.worknestbarista.ui.features.sales.monthlytarget.MonthlyTargetScreen.<anonymous>.<anonymous> (MonthlyTargetScreen.kt:153)"
                        )
                    }
                    // The column fills the space and takes the caller's padding, then adds a zero
                    // padding, so its content begins right at the padded edge.
                    val modifier = PaddingKt.padding_3ABfNKs(
                        PaddingKt.padding(SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null), innerPadding),
                        Dp.constructor_impl(0f)
                    )
                    val arrangement = Arrangement.INSTANCE.getTop()
                    val alignment = Alignment.Companion.getCenterHorizontally()
                    // Children stack from the top and are centred horizontally.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 48)
                    // The composite key hash and the current locals are read before the node is
                    // opened, then handed to the node's updater below.
                    val mapCurrent = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val mapCommon = composer.getCurrentCompositionLocalMap()
                    val finalModifier = ComposedModifierKt.materializeModifier(composer, modifier)
                    val nodeFactory = ComposeUiNode.Companion.getConstructor()
                    // Emitting a layout node needs an applier. Without one, invalidApplier is
                    // called before any node is started.
                    if (composer.getApplier() == null) ComposablesKt.invalidApplier()
                    // This startReusableNode is matched by the endNode at the close of the column;
                    // anything emitted between them becomes the column's content.
                    composer.startReusableNode()
                    // On first composition a new node is created from the constructor; on
                    // recomposition the existing node at this position is reused.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val updaterLambda = Updater.constructor_impl(composer)
                    g0_2.x(ComposeUiNode.Companion, updaterLambda, columnPolicy, updaterLambda, mapCommon)
                    // Runs after the node is created or reused, so finalModifier is stored on the
                    // current node.
                    Updater.set_impl_2(updaterLambda, finalModifier, g0_2.s(ComposeUiNode.Companion, updaterLambda, mapCurrent, updaterLambda))
                    val columnScope = ColumnScopeInstance.INSTANCE
                    val monthText = this@ScreenContentLambda2.text
                    // With no month text the section is omitted, but an empty replace group is
                    // still opened and closed. The two branches therefore sit in distinct groups
                    // (keys 185168029 and 185168030), so the slots of what follows do not depend
                    // on which branch ran.
                    if (monthText == null) {
                        composer.startReplaceGroup(185168029)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(185168030)
                        // The year State must hold a Number. toInt truncates, so a value of 7.9
                        // would show as "7", and a non-number value fails the cast.
                        val yearValue = yearText.getValue() as Number
                        val yearStr = yearValue.toInt().toString()
                        val transparent = Color.Transparent
                        // The NodeFactory given to DateOutletSection is created from expandedState
                        // on first composition and reused afterwards. It is not keyed on
                        // expandedState.
                        var buildValue = composer.rememberedValue()
                        if (buildValue === Composer.Empty) {
                            buildValue = StateValueAction(expandedState, 1)
                            composer.updateRememberedValue(buildValue)
                        }
                        // The year string and the title "Year" come first, the month text fourth
                        // and a transparent colour fifth.
                        DateOutletSection(yearStr, "Year", null, monthText, transparent, buildValue as NodeFactory, null, null, composer, 221232, 196)
                        composer.endReplaceGroup()
                    }
                    // The card spans the width with 16dp padding on every side and 12dp rounded
                    // corners, and takes AppColors.chipBackground as its container colour.
                    val cardModifier = PaddingKt.padding_3ABfNKs(SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null), Dp.constructor_impl(16f))
                    val roundShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12f))
                    val cardColors = CardDefaults.cardColors_ro_MJ88(AppColors.chipBackground, 0L, 0L, 0L, composer, CardDefaults.`$stable` shl 12, 14)
                    val lambdaArgs = i_2(listState, isLoading, onAction, navigator, 4)
                    // The card body is built from listState, isLoading, onAction and navigator.
                    // rememberComposableLambda keeps one lambda instance under key 1201178750
                    // across recompositions and refreshes what it captures.
                    val cardLambda = ComposableLambdaKt.rememberComposableLambda(1201178750, true, lambdaArgs, composer, 54)
                    CardKt.Card(cardModifier, roundShape, cardColors, null, null, cardLambda, composer, 196614, 24)
                    // Closes the column node, so the date section and the card end up as its
                    // children.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When shouldExecute declines, the output already produced for this group is
                    // kept as is.
                    composer.skipToGroupEnd()
                }
                return v_2.a
            }
            1 -> {
                // Kind 1 reads a bill header, two date strings, a label, an open order and one
                // more string. All are nullable, and the date label below copes with nulls.
                val tx = state as PosBillHeader?
                val d1 = state1 as String?
                val d2 = extra as String?
                val o = extra2 as String?
                val table = extra3 as PosOpenOrder?
                val si = extra4 as String?

                val pad = p1 as PaddingValues
                val comp = p2 as Composer
                var changed = p3 as Int
                // Same padding check as in kind 0: unknown change state is resolved by asking the
                // Composer, with 4 for changed and 2 for unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (comp.changed(pad)) 4 else 2)
                }
                if (comp.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1868178622,
                            changed,
                            -1,
                            "ixnozo.worknestbarista.ui.features.sales.salestransactions.SalesTransactionDetailScreen.<anonymous>.<anonymous> (SalesTransactionDetailScreen.kt:126)"
                        )
                    }
                    // Unlike kind 0, no extra padding is added; the column only fills the space
                    // and takes the caller's padding.
                    val mod = PaddingKt.padding(SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null), pad)
                    val arrangement = Arrangement.INSTANCE.getTop()
                    val alignment = Alignment.Companion.getCenterHorizontally()
                    val policy = ColumnKt.columnMeasurePolicy(arrangement, alignment, comp, 48)
                    val hashCurrent = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(comp, 0))
                    val local = comp.getCurrentCompositionLocalMap()
                    val resultMod = ComposedModifierKt.materializeModifier(comp, mod)
                    val fn = ComposeUiNode.Companion.getConstructor()
                    if (comp.getApplier() == null) ComposablesKt.invalidApplier()
                    comp.startReusableNode()
                    if (comp.getInserting()) {
                        comp.createNode(fn)
                    } else {
                        comp.useNode()
                    }
                    val u = Updater.constructor_impl(comp)
                    g0_2.x(ComposeUiNode.Companion, u, policy, u, local)
                    Updater.set_impl_2(u, resultMod, g0_2.s(ComposeUiNode.Companion, u, hashCurrent, u))
                    ColumnScopeInstance.INSTANCE

                    // All three changed calls run on every pass before the test, because each call
                    // consumes its own slot. Folding them into a short-circuit would shift the
                    // slots read after them.
                    val changedTx = comp.changed(tx)
                    val changedText = comp.changed(text)
                    val changedD1 = comp.changed(d1)
                    // This slot holds the formatted date label. The NodeFactory read further down
                    // uses the following slot, so the order of these reads must not change.
                    val rem = comp.rememberedValue()
                    val computed: String
                    // The label is recomputed on first composition or when the header, text or d1
                    // changed; otherwise the stored string is reused.
                    if (changedTx or changedText or changedD1 || rem === Composer.Empty) {
                        // The header's orderDate takes priority, and dateTime is consulted only
                        // when orderDate is null.
                        val explicitDate = tx?.orderDate
                        var mDate = explicitDate
                        if (mDate == null) {
                            val dateTime = tx?.dateTime
                            mDate = if (dateTime != null) {
                                // dateTime is split on "T" and the first piece is kept, so a
                                // combined date-and-time value yields only the part before the "T"
                                // for parsing.
                                CollectionUtils.firstItem(StringUtils.splitBy(dateTime, arrayOf("T"))) as String?
                            } else {
                                null
                            }
                        }
                        // A date from the header wins over text and d1. LocalDate.parse expects
                        // ISO yyyy-MM-dd, and a parse failure shows the raw string instead of
                        // throwing. With no header date and text or d1 null, the label becomes
                        // "Unknown Date"; this includes text set with d1 null.
                        computed = if (mDate != null) {
                            try {
                                val lDate = LocalDate.parse(mDate)
                                // The pattern "dd MMM yyyy" gives a two-digit day, a short month
                                // name and a four-digit year. No locale is passed, so the month
                                // name follows the default locale.
                                val fmt = DateTimeFormatter.ofPattern("dd MMM yyyy")
                                lDate.format(fmt)
                            } catch (e: Exception) {
                                mDate
                            }
                        } else if (text != null && text == d1) {
                            // Reached with no header date when text equals d1, so a single-day
                            // range shows one full date. A parse failure falls back to text.
                            try {
                                val lDate = LocalDate.parse(text)
                                val fmt = DateTimeFormatter.ofPattern("dd MMM yyyy")
                                lDate.format(fmt)
                            } catch (e: Exception) {
                                text
                            }
                        } else if (text != null && d1 != null) {
                            // With two different non-null dates, the start is formatted without
                            // its year and the end with it, joined by " - ". If either value fails
                            // to parse, control goes to the catch below.
                            try {
                                val lDate = LocalDate.parse(text)
                                val fmt1 = DateTimeFormatter.ofPattern("dd MMM")
                                val fmtStr = lDate.format(fmt1)
                                val lDate2 = LocalDate.parse(d1)
                                val fmt2 = DateTimeFormatter.ofPattern("dd MMM yyyy")
                                val fmtStr2 = lDate2.format(fmt2)
                                fmtStr + " - " + fmtStr2
                            } catch (e: Exception) {
                                // The fallback passes the unparsed text and d1, with " - " between
                                // them, to a_2.k.
                                a_2.k(text, " - ", d1)
                            }
                        } else {
                            "Unknown Date"
                        }
                        // Stored here so that later passes with unchanged inputs reuse the label
                        // without parsing again.
                        comp.updateRememberedValue(computed)
                    } else {
                        // This slot only ever receives the String computed above, so the cast
                        // holds.
                        computed = rem as String
                    }

                    // A null d2 shows "Outlet" as the label.
                    val topLabel = d2 ?: "Outlet"
                    val trackRem = Color.Transparent
                    // Created from o_2(26) on first composition and reused after that; unlike the
                    // date label, it has no inputs to check.
                    var valRemLocal = comp.rememberedValue()
                    if (valRemLocal === Composer.Empty) {
                        valRemLocal = o_2(26)
                        comp.updateRememberedValue(valRemLocal)
                    }
                    // Unlike kind 0, no "Year" title is passed. The computed date label takes the
                    // first position and the outlet label the fourth.
                    DateOutletSection(computed, null, null, topLabel, trackRem, valRemLocal as NodeFactory, null, null, comp, 221184, 198)

                    val cMod = PaddingKt.padding_3ABfNKs(SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null), Dp.constructor_impl(16f))
                    val cShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12f))
                    val cColors = CardDefaults.cardColors_ro_MJ88(AppColors.chipBackground, 0L, 0L, 0L, comp, CardDefaults.`$stable` shl 12, 14)
                    // The card body receives o, tx, text, table and si. The lambda kept under key
                    // 1740546726 is reused across recompositions with these values refreshed.
                    val lambdaVal = ComposeLambda(o, tx, text, table, si)
                    val rememberComp = ComposableLambdaKt.rememberComposableLambda(1740546726, true, lambdaVal, comp, 54)
                    CardKt.Card(cMod, cShape, cColors, null, null, rememberComp, comp, 196614, 24)

                    comp.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    comp.skipToGroupEnd()
                }
                return v_2.a
            }
            else -> {
                // Only extra is cast up front; the other fields are cast where they are used.
                val navigator = extra as Navigator

                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                var bitmask = p3 as Int
                if ((bitmask and 6) == 0) {
                    bitmask = bitmask or (if (composer.changed(innerPadding)) 4 else 2)
                }
                if (composer.shouldExecute((bitmask and 0x13) != 18, bitmask and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            282375069,
                            bitmask,
                            -1,
                            "ixnozo.worknestbarista.ui.features.home.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:499)"
                        )
                    }
                    // Reading the local configuration ties this body to configuration changes, so
                    // a resize recomposes it and re-evaluates the column count.
                    val config = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())
                    // A width of 599dp gives one column and 600dp gives two.
                    val columns = if (config.screenWidthDp >= 600) GridCells.Fixed(2) else GridCells.Fixed(1)
                    val paddingModifier = PaddingKt.padding(SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null), innerPadding)
                    // Adds 16dp on the left and right only, leaving vertical padding at its
                    // default on top of innerPadding.
                    val finalMod = PaddingKt.`padding_VpY3zN4$default`(paddingModifier, Dp.constructor_impl(16f), 0.0f, 2, null)
                    // Items are spaced 16dp apart both across and down the grid.
                    val hSpace = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(16f))
                    val vSpace = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(16f))

                    // changed compares values by equality, while changedInstance for navigator
                    // compares by identity. All five calls run on every pass so their slots stay
                    // in order.
                    val chk1 = composer.changed(state)
                    val chk2 = composer.changed(text)
                    val chk3 = composer.changed(state1)
                    val chk4 = composer.changedInstance(navigator)
                    val chk5 = composer.changed(extra2)
                    var item = composer.rememberedValue()
                    // The grid content callback is rebuilt on first composition or when any of the
                    // five inputs changed, and reused otherwise.
                    if (chk1 or chk2 or chk3 or chk4 or chk5 || item === Composer.Empty) {
                        // extra2 must be an Int or null, and state and state1 must be States, or
                        // these casts fail.
                        item = j1_2(text, state as State<*>, state1 as State<*>, navigator, extra2 as Int?, 4)
                        composer.updateRememberedValue(item)
                    }
                    // The grid is emitted before the banner below, so the banner is composed after
                    // it within the same parent.
                    LazyGridDslKt.LazyVerticalGrid(columns, finalMod, null, null, false, hSpace, vSpace, null, false, null, item as ValueCallback, composer, 1769472, 0, 924)

                    // Casting to State<Boolean> does not check the element type, so a State
                    // holding another type fails only when its value is read.
                    val syncLoading = extra3 as State<Boolean>
                    val hasPending = extra4 as State<Boolean>

                    // There are four outcomes. syncLoading false with pending shows the
                    // offline-and-pending message, and false without pending shows "No Internet
                    // Connection". syncLoading true with pending shows the pending-tasks message,
                    // and true without pending shows nothing.
                    if (!syncLoading.getValue()) {
                        // Each outcome has its own replace group key, so switching between
                        // outcomes replaces the banner instead of reusing slots laid out for a
                        // different one.
                        composer.startReplaceGroup(-1601068864)
                        if (hasPending.getValue()) {
                            composer.startReplaceGroup(-1601058200)
                            // The banner box fills the padded area with a transparent background
                            // and aligns its content to the bottom centre, so the message sits at
                            // the bottom edge.
                            val alertMod = BackgroundKt.`background_bw27NRU$default`(PaddingKt.padding(SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null), innerPadding), Color.Transparent, null, 2, null)
                            val alignPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getBottomCenter(), false)
                            val curMapKey = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                            val mapState = composer.getCurrentCompositionLocalMap()
                            val alertResolvedMod = ComposedModifierKt.materializeModifier(composer, alertMod)
                            val alertNodeFactory = ComposeUiNode.Companion.getConstructor()
                            if (composer.getApplier() == null) ComposablesKt.invalidApplier()
                            composer.startReusableNode()
                            if (composer.getInserting()) {
                                composer.createNode(alertNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val nodeInstance = Updater.constructor_impl(composer)
                            g0_2.x(ComposeUiNode.Companion, nodeInstance, alignPolicy, nodeInstance, mapState)
                            Updater.set_impl_2(nodeInstance, alertResolvedMod, g0_2.s(ComposeUiNode.Companion, nodeInstance, curMapKey, nodeInstance))
                            BoxScopeInstance.INSTANCE
                            // The text spans the full width on red at 0.8 alpha, padded 8dp top
                            // and bottom, in bold white centred type. The three banners differ
                            // only in their message.
                            TextKt.Text__4IGK_g(
                                "No internet connection, and there are pending tasks to sync. Please connect to the internet and perform a manual sync.",
                                PaddingKt.`padding_VpY3zN4$default`(BackgroundKt.`background_bw27NRU$default`(SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null), Color.`copy_wmQWz5c$default`(Color.Companion.getRed(), 0.8f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null), 0.0f, Dp.constructor_impl(8f), 1, null),
                                Color.Companion.getWhite(),
                                0L, null, FontWeight.Companion.getBold(), null, 0L, null,
                                TextAlign.box_impl(TextAlign.Companion.getCenter()),
                                0L, 0, false, 0, 0, null, null,
                                composer, 197046, 0, 130520
                            )
                            composer.endNode()
                            // endNode closes the Box before endReplaceGroup closes the inner
                            // group; the reverse order would leave the groups unbalanced.
                            composer.endReplaceGroup()
                        } else {
                            // Same box and text layout as the pending branch, under a different
                            // key, with the shorter offline message.
                            composer.startReplaceGroup(-1599915416)
                            val noInternetMod = BackgroundKt.`background_bw27NRU$default`(PaddingKt.padding(SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null), innerPadding), Color.Transparent, null, 2, null)
                            val alignPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getBottomCenter(), false)
                            val curMapKey = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                            val mapState = composer.getCurrentCompositionLocalMap()
                            val resolved = ComposedModifierKt.materializeModifier(composer, noInternetMod)
                            val nodeFactory = ComposeUiNode.Companion.getConstructor()
                            if (composer.getApplier() == null) ComposablesKt.invalidApplier()
                            composer.startReusableNode()
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val nodeInstance = Updater.constructor_impl(composer)
                            g0_2.x(ComposeUiNode.Companion, nodeInstance, alignPolicy, nodeInstance, mapState)
                            Updater.set_impl_2(nodeInstance, resolved, g0_2.s(ComposeUiNode.Companion, nodeInstance, curMapKey, nodeInstance))
                            BoxScopeInstance.INSTANCE
                            TextKt.Text__4IGK_g(
                                "No Internet Connection",
                                PaddingKt.`padding_VpY3zN4$default`(BackgroundKt.`background_bw27NRU$default`(SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null), Color.`copy_wmQWz5c$default`(Color.Companion.getRed(), 0.8f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null), 0.0f, Dp.constructor_impl(8f), 1, null),
                                Color.Companion.getWhite(),
                                0L, null, FontWeight.Companion.getBold(), null, 0L, null,
                                TextAlign.box_impl(TextAlign.Companion.getCenter()),
                                0L, 0, false, 0, 0, null, null,
                                composer, 197046, 0, 130520
                            )
                            composer.endNode()
                            composer.endReplaceGroup()
                        }
                        // Closes the outer group opened for the case where syncLoading is false.
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1598837670)
                        // With syncLoading true, a banner appears only when tasks are pending.
                        if (hasPending.getValue()) {
                            composer.startReplaceGroup(-1598794146)
                            val pushMod = BackgroundKt.`background_bw27NRU$default`(PaddingKt.padding(SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null), innerPadding), Color.Transparent, null, 2, null)
                            val alignPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getBottomCenter(), false)
                            val curMapKey = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                            val mapState = composer.getCurrentCompositionLocalMap()
                            val m = ComposedModifierKt.materializeModifier(composer, pushMod)
                            val nodeFactory = ComposeUiNode.Companion.getConstructor()
                            if (composer.getApplier() == null) ComposablesKt.invalidApplier()
                            composer.startReusableNode()
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val nodeInstance = Updater.constructor_impl(composer)
                            g0_2.x(ComposeUiNode.Companion, nodeInstance, alignPolicy, nodeInstance, mapState)
                            Updater.set_impl_2(nodeInstance, m, g0_2.s(ComposeUiNode.Companion, nodeInstance, curMapKey, nodeInstance))
                            BoxScopeInstance.INSTANCE
                            TextKt.Text__4IGK_g(
                                "There are pending tasks to sync. Please check the internet connection and perform a manual sync.",
                                PaddingKt.`padding_VpY3zN4$default`(BackgroundKt.`background_bw27NRU$default`(SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null), Color.`copy_wmQWz5c$default`(Color.Companion.getRed(), 0.8f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null), 0.0f, Dp.constructor_impl(8f), 1, null),
                                Color.Companion.getWhite(),
                                0L, null, FontWeight.Companion.getBold(), null, 0L, null,
                                TextAlign.box_impl(TextAlign.Companion.getCenter()),
                                0L, 0, false, 0, 0, null, null,
                                composer, 197046, 0, 130520
                            )
                            composer.endNode()
                        } else {
                            // No banner is emitted here, but a replace group is still opened, so
                            // the two endReplaceGroup calls below close the inner group and then
                            // the outer one, as in the pending branch.
                            composer.startReplaceGroup(-1629290427)
                        }
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    }
                    // Ends the trace started at the top of this branch when tracing is active.
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    // When shouldExecute declines, the grid and banner already produced stay as
                    // they are.
                    composer.skipToGroupEnd()
                }
                return v_2.a
            }
        }
    }
}
