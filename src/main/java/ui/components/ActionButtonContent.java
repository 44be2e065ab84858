/*
 * Draws the inside of an action button as a Compose Row that centres its children both ways, in
 * one of two layouts picked by kind. Kind 0 shows the text upper-cased for the current locale,
 * bold, white and 26 sp, then an optional 20 dp icon after an 8 dp gap. Kind 1 shows an optional
 * 16 dp icon and an 8 dp gap, then a white label in the labelMedium style. The class is a
 * three-argument function taking a RowScope, a Composer and an Integer changed word. Each call
 * either emits the Row node, fills it and closes it with endNode, or skips the group.
 */
package ui.components;

import androidx.appcompat.widget.g0_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.StringKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme.AppTypography;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Holds four values fixed at construction. invoke reads them on every run, so one instance can be
 * composed again and again with the same content.
 */
public final class ActionButtonContent implements Function3 {
    /**
     * 0 selects the text-then-icon layout and any other value selects the icon-then-label layout.
     * It is set only by which constructor runs.
     */
    public final int kind;
    /**
     * Drawable resource id for the icon, or null to draw neither the icon nor its spacer.
     */
    public final Integer iconRes;
    public final String text;
    /**
     * In kind 0 this is the icon's accessibility description. In kind 1 it is the string shown as
     * the visible label, and text goes to the icon instead.
     */
    public final String contentDescription;

    /**
     * Builds the kind 0 form. Java chooses between the two constructors by whether the first
     * argument is a String or an Integer.
     */
    public ActionButtonContent(String str, Integer num, String str2) {
        this.kind = 0;
        this.text = str;
        this.iconRes = num;
        this.contentDescription = str2;
    }

    /**
     * Builds the kind 1 form from icon, text and description.
     */
    public ActionButtonContent(Integer num, String str, String str2) {
        this.kind = 1;
        this.iconRes = num;
        this.text = str;
        this.contentDescription = str2;
    }

    /**
     * Switches on kind and casts the three arguments. A wrong argument type throws
     * ClassCastException, and a null changed word throws when it is unboxed. Every path returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CompositionLocalMap currentCompositionLocalMap;
        // z is never reassigned. The first shouldExecute argument therefore reduces to whether
        // (intValue & 17) differs from 16.
        boolean z = true;
        int i = this.kind;
        Integer num = this.iconRes;
        switch (i) {
            case 0:
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Throws NullPointerException when no RowScope is passed. The scope is not used
                // after this check.
                rowScope.getClass();
                // When shouldExecute returns false, skipToGroupEnd keeps the previous content.
                // Otherwise the Row is emitted and filled.
                if (composer.shouldExecute((intValue & 17) == 16 ? false : z, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(100251595, intValue, -1, "ixnozo.worknestbarista.ui.components.PrimaryActionButton.<anonymous> (PrimaryActionButton.kt:55)");
                    }
                    Modifier.Companion companion = Modifier.Companion_2;
                    Alignment.Vertical vertical = Alignment.Companion_2.getCenterVertically();
                    // Row measure policy that centres children horizontally and vertically. It is
                    // built before the node is started so it can be written into the node below.
                    MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), vertical, composer, 54);
                    // Folds the composer's 64-bit composite key into an int. The int is stored in
                    // the node further down.
                    int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, companion);
                    ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
                    Function0 constructor = nodeCompanion.getConstructor();
                    // Emitting a node needs an applier. invalidApplier is the library's failure
                    // path when there is none.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // On first insertion createNode builds a new Row node, and on recomposition
                    // useNode reuses the existing one. Either way the node is closed by the
                    // endNode at the end of this branch.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Composer nodeComposer = Updater.constructor_impl(composer);
                    // Writes the measure policy and composition locals into the node, before any
                    // child is added.
                    g0_2.x(nodeCompanion, nodeComposer, rowMeasurePolicy, nodeComposer, currentCompositionLocalMap);
                    // Stores the key hash and the materialized modifier on the node. This is still
                    // before the Text and Icon children.
                    Updater.set_impl_2(nodeComposer, materializeModifier, g0_2.s(nodeCompanion, nodeComposer, hashCode, nodeComposer));
                    RowScopeInstance rowScopeInstance2 = RowScopeInstance.INSTANCE;
                    // Uses the current locale, so a label "save" becomes "SAVE".
                    String upperCase = StringKt.toUpperCase(this.text, Locale.Companion.getCurrent());
                    long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
                    FontWeight bold = FontWeight.Companion.getBold();
                    long sp = TextUnitKt.getSp(26);
                    // The label is emitted before the icon, so in this layout the icon sits at the
                    // right end of the row.
                    TextKt.Text__4IGK_g(upperCase, null, white_0d7_KjU, sp, null, bold, AppFonts.bebasNeueFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1772928, 0, 130962);
                    // The two branches open replace groups with different keys. Switching between
                    // icon and no icon therefore replaces the group content. endReplaceGroup
                    // closes whichever group was opened.
                    if (num != null) {
                        composer.startReplaceGroup(-1192753639);
                        SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(8)), composer, 6);
                        // Paints the icon from the resource id at 20 dp square, with
                        // contentDescription as its accessibility text.
                        IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(num.intValue(), composer, 0), this.contentDescription, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(20)), 0L, composer, Painter.$stable | 384, 8);
                    } else {
                        composer.startReplaceGroup(-1195470541);
                    }
                    composer.endReplaceGroup();
                    // Closes the Row node started above. The replace group has already been ended
                    // by this point.
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                RowScope rowScope2 = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                rowScope2.getClass();
                // Same skip test as kind 0, with its own trace key.
                if (composer2.shouldExecute((intValue2 & 17) == 16 ? false : z, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1415532756, intValue2, -1, "ixnozo.worknestbarista.ui.components.SecondaryActionButton.<anonymous> (SecondaryActionButton.kt:55)");
                    }
                    Modifier.Companion companion2 = Modifier.Companion_2;
                    Alignment.Vertical vertical2 = Alignment.Companion_2.getCenterVertically();
                    MeasurePolicy rowMeasurePolicy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), vertical2, composer2, 54);
                    int hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                    currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(composer2, companion2);
                    ComposeUiNode.Companion nodeCompanion2 = ComposeUiNode.Companion_2;
                    Function0 constructor2 = nodeCompanion2.getConstructor();
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor2);
                    } else {
                        composer2.useNode();
                    }
                    Composer nodeComposer2 = Updater.constructor_impl(composer2);
                    g0_2.x(nodeCompanion2, nodeComposer2, rowMeasurePolicy2, nodeComposer2, currentCompositionLocalMap);
                    Updater.set_impl_2(nodeComposer2, materializeModifier2, g0_2.s(nodeCompanion2, nodeComposer2, hashCode2, nodeComposer2));
                    RowScopeInstance rowScopeInstance3 = RowScopeInstance.INSTANCE;
                    // In this layout the optional icon comes first at 16 dp, followed by the 8 dp
                    // gap. The label ends up to the right of it.
                    if (num != null) {
                        composer2.startReplaceGroup(-1277927606);
                        // Here the icon's accessibility description is the text field, not
                        // contentDescription.
                        IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(num.intValue(), composer2, 0), this.text, SizeKt.size_3ABfNKs(companion2, Dp.constructor_impl(16)), 0L, composer2, Painter.$stable | 384, 8);
                        SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion2, Dp.constructor_impl(8)), composer2, 6);
                    } else {
                        composer2.startReplaceGroup(-1280585422);
                    }
                    composer2.endReplaceGroup();
                    // Reads labelMedium from the shared AppTypography on every run of this branch.
                    TextStyle labelMedium = AppTypography.typography.getLabelMedium();
                    // Shows contentDescription as the label, in white, in the labelMedium style.
                    TextKt.Text__4IGK_g(this.contentDescription, null, Color.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelMedium, composer2, 384, 0, 65530);
                    composer2.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the previous Row and its children in place.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
