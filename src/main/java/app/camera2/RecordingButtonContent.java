/*
 * Supplies composable content for two places, chosen by kind and driven by one Boolean state. Kind
 * 0 lays out a centred, full-size Box holding a 48 dp red icon: a stop square while the state is
 * true, a filled circle otherwise. Each vector is built once into a static field and reused after
 * that. Any other kind draws a full-width primary button whose click action is created once around
 * the same state. Both branches skip their body when the composer reports nothing changed, and
 * they bracket their work with trace events only while tracing is on.
 */
package app.camera2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.StrokeJoin;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.node.ComposeUiNode;
import app.interop.JvmNames;
import app.monthlytarget.StateValueAction;
import icons.FiberManualRecordIconCache;
import icons.StopIconCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import ui.components.PrimaryActionButtonKt;

/**
 * Composable body shared by two call sites. kind picks the branch, and each branch casts its
 * receiver: 0 needs a ColumnScope, anything else a LazyItemScope. A mismatched receiver fails with
 * ClassCastException.
 */
public final class RecordingButtonContent implements Function3<Object, Object, Object, Object> {

    /**
     * Read by both branches. Kind 0 reads it several times in one pass to pick the icon and its
     * description, and the default branch wraps it in the button's click action.
     */
    public final MutableState<Boolean> recording;
    public final int kind; // 0: recording icon, otherwise: confirm button

    /**
     * Nothing is checked here: any kind other than 0 selects the button branch, and recording is
     * stored as given.
     */
    public RecordingButtonContent(MutableState<Boolean> recording, int kind) {
        this.recording = recording;
        this.kind = kind;
    }

    /**
     * Always returns Unit. In both branches p2 must be a Composer and p3 the Int flags.
     */
    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Both branches return this same Unit, including when the body is skipped.
        Unit result = Unit.INSTANCE;
        // The field is copied into a local once, so both branches work with the same state object.
        MutableState<Boolean> state = recording;
        switch (kind) {
            case 0: {
                ColumnScope scope = (ColumnScope) p1;
                Composer cmp = (Composer) p2;
                // p3 is unboxed to int, so a null p3 would throw NullPointerException before
                // anything is composed.
                int flag = (Integer) p3;

                // When the flags show no changed input, the whole body is skipped and the earlier
                // output stays in place.
                if (cmp.shouldExecute((flag & 17) != 16, flag & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1602652187,
                            flag,
                            -1,
                            "com.example.staffapp.ui.components.dialog.CustomVideoCameraDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CustomVideoCameraDialog.kt:263)"
                        );
                    }

                    // The Box takes all the space its column offers, and its content is centred
                    // inside it.
                    Modifier mod = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);

                    // Children are centred, and false means the Box's minimum size is not forced
                    // onto them, so the icon keeps its own 48 dp size.
                    var policy = BoxKt.maybeCachedBoxMeasurePolicy(
                        Alignment.Companion.getCenter(),
                        false
                    );

                    // Long.hashCode folds the 64-bit key hash into an int by xoring its high and
                    // low halves. This int is the value handed to the node's key-hash setter.
                    int hash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(cmp, 0));
                    // Despite its name, this holds the composition-local map, which is applied to
                    // the node as its resolved locals.
                    var currentComposer = cmp.getCurrentCompositionLocalMap();
                    // Composed modifiers are resolved against this composer before being set on
                    // the node.
                    var material = ComposedModifierKt.materializeModifier(cmp, mod);

                    // Only used when a new node is inserted; on recomposition the existing node is
                    // reused.
                    var factory = ComposeUiNode.Companion.getConstructor();

                    // Fails before any node is started, so no unmatched startReusableNode is left
                    // behind.
                    if (cmp.getApplier() == null) {
                        // This throws, so nothing after it runs when the applier is missing.
                        ComposablesKt.invalidApplier();
                    }

                    // Creates the Box node on first composition and reuses the existing one on
                    // recomposition. The endNode below must close it.
                    cmp.startReusableNode();
                    // True on the first composition of this slot. The node must then be created;
                    // otherwise the one already in the tree is used.
                    if (cmp.getInserting()) {
                        cmp.createNode(factory);
                    } else {
                        cmp.useNode();
                    }

                    Composer composerUpdate = cmp;

                    // These four calls set the measure policy, the composition locals, the key
                    // hash and the materialized modifier on the node that was just created or
                    // reused. They must run between startReusableNode and endNode.
                    JvmNames.call(Updater.class, null, "set-impl", composerUpdate, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    JvmNames.call(Updater.class, null, "set-impl", composerUpdate, currentComposer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    JvmNames.call(Updater.class, null, "set-impl", composerUpdate, hash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    JvmNames.call(Updater.class, null, "set-impl", composerUpdate, material, ComposeUiNode.Companion.getSetModifier());

                    var box = BoxScopeInstance.INSTANCE;

                    ImageVector icon;

                    // Each vector is built on first use and cached
                    boolean boolVal = state.getValue();
                    // The icon and the description read the same state, so a change of recording
                    // swaps both on the next recomposition.
                    if (boolVal) {
                        // A non-null field is used as it is, so the path below runs only while the
                        // field is still null.
                        icon = StopIconCache.icon;
                        if (icon == null) {
                            {
                                // The icon is named "Filled.Stop" and is 24 by 24 dp with a 24 by
                                // 24 viewport, so path coordinates map one to one onto dp before
                                // the 48 dp size below scales them.
                                var builder = JvmNames.construct(ImageVector.Builder.class,
                                    "Filled.Stop", 24f,
                                    24f, 24f, 24f, 0L, 0, false, 96, null
                                );

                                var defaultFill = VectorKt.getDefaultFillType();
                                // The path is filled with solid black, and the red tint passed to
                                // Icon later replaces that colour when drawn.
                                var solidColor = JvmNames.construct(SolidColor.class, JvmNames.call(Color.Companion.class, Color.Companion, "getBlack-0d7_KjU"), null);
                                var buttCap = JvmNames.call(StrokeCap.Companion.class, StrokeCap.Companion, "getButt-KaPHkGw");
                                var bevelJoin = JvmNames.call(StrokeJoin.Companion.class, StrokeJoin.Companion, "getBevel-LxFBmk8");

                                var pathBuilder = new PathBuilder();

                                // Draws a 12 by 12 square from (6, 6) to (18, 18), centred in the
                                // 24 by 24 viewport.
                                pathBuilder.moveTo(6f, 6f);
                                // Traces the corners: from (6, 6) right 12 to (18, 6), down 12 to
                                // (18, 18), back to absolute x 6 at (6, 18), and close returns to
                                // (6, 6).
                                pathBuilder.horizontalLineToRelative(12f);
                                pathBuilder.verticalLineToRelative(12f);
                                pathBuilder.horizontalLineTo(6f);
                                pathBuilder.close();

                                // The stroke argument is null, so only the fill is drawn and the
                                // cap, join and width values have no visible effect.
                                JvmNames.call(ImageVector.Builder.class, builder, "addPath-oIyEayM",
                                    pathBuilder.getNodes(),
                                    defaultFill, "", solidColor, 1.0f, null, 1.0f, 1.0f,
                                    buttCap, bevelJoin, 1.0f, 0f, 1.0f, 0f
                                );

                                icon = builder.build();
                            }
                            // Stores the built vector, so later recompositions with the state true
                            // skip the building step.
                            StopIconCache.icon = icon;
                        }
                    } else {
                        icon = FiberManualRecordIconCache.icon;
                        if (icon == null) {
                            {
                                // Uses the same 24 dp size and viewport as the stop icon, so both
                                // icons line up in the same 48 dp slot.
                                var builder2 = JvmNames.construct(ImageVector.Builder.class,
                                    "Filled.FiberManualRecord",
                                    24f, 24f,
                                    24f, 24f, 0L, 0, false, 96, null
                                );

                                var defaultFill = VectorKt.getDefaultFillType();
                                var solidColor = JvmNames.construct(SolidColor.class, JvmNames.call(Color.Companion.class, Color.Companion, "getBlack-0d7_KjU"), null);
                                var buttCap = JvmNames.call(StrokeCap.Companion.class, StrokeCap.Companion, "getButt-KaPHkGw");
                                var bevelJoin = JvmNames.call(StrokeJoin.Companion.class, StrokeJoin.Companion, "getBevel-LxFBmk8");
                                var path = new PathBuilder();

                                // Draws a circle of radius 8 around (12, 12). It starts at the
                                // left edge (4, 12), arcs to (20, 12) and arcs back. Two half arcs
                                // are needed because an arc whose end point equals its start draws
                                // nothing.
                                path.moveTo(12f, 12f);
                                path.moveToRelative(-8f, 0f);
                                // Both arcs use the same sweep flag, so the second half continues
                                // in the same direction and together they form one full circle.
                                path.arcToRelative(8f, 8f, 0f, true, true, 16f, 0f);
                                path.arcToRelative(8f, 8f, 0f, true, true, -16f, 0f);

                                JvmNames.call(ImageVector.Builder.class, builder2, "addPath-oIyEayM",
                                    path.getNodes(),
                                    defaultFill, "", solidColor, 1.0f, null, 1.0f, 1.0f,
                                    buttCap, bevelJoin, 1.0f, 0f, 1.0f, 0f
                                );

                                icon = builder2.build();
                            }
                            // Stores the built vector, so later recompositions with the state
                            // false reuse it.
                            FiberManualRecordIconCache.icon = icon;
                        }
                    }

                    // Reads the state again. Within one pass it gives the same value as the icon
                    // choice, so the description always matches the icon shown.
                    String desc = state.getValue() ? "Stop Recording" : "Start Recording";

                    // A 48 dp square size modifier for the icon.
                    var iconSize = (Modifier) JvmNames.call(SizeKt.class, null, "size-3ABfNKs", Modifier.Companion, 48f);
                    var tint = JvmNames.call(Color.Companion.class, Color.Companion, "getRed-0d7_KjU");
                    boolean boolV = state.getValue();

                    // Drawn in red at 48 dp, twice the 24 dp size the vector was built with.
                    JvmNames.call(IconKt.class, null, "Icon-ww6aTOc", icon, desc, iconSize, tint, cmp, 3072, 0);

                    // Closes the Box opened by startReusableNode. Leaving it out would unbalance
                    // the composer's node stack.
                    cmp.endNode();

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Leaves the Box and icon from the last run in place without reading the
                    // state.
                    cmp.skipToGroupEnd();
                }

                return result;
            }
            default: {
                // Any kind other than 0 lands here, and p1 must then be a LazyItemScope.
                LazyItemScope scope = (LazyItemScope) p1;
                Composer cmp = (Composer) p2;
                int flag = (Integer) p3;

                if (cmp.shouldExecute((flag & 17) != 16, flag & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            499318262,
                            flag,
                            -1,
                            "com.example.staffapp.ui.features.sales.view.ViewDailySalesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ViewDailySalesScreen.kt:1074)"
                        );
                    }

                    // Remembered with no keys, so the action keeps the state object from first
                    // composition for as long as this slot lives.
                    var callback = cmp.rememberedValue();
                    // The Empty sentinel means nothing is stored in this slot yet, so the action
                    // is built only on the first pass.
                    if (callback == Composer.Companion.getEmpty()) {
                        // Wraps the same recording state passed to the constructor.
                        callback = new StateValueAction(state, 11);
                        cmp.updateRememberedValue(callback);
                    }

                    // The button spans the full width of its item.
                    var modifier2 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);

                    // The label is fixed text. The click runs the remembered action, and the
                    // modifier adds 16 dp of padding on the top only.
                    JvmNames.call(PrimaryActionButtonKt.class, null, "PrimaryActionButton-88mDfTA",
                        "CONFIRM FRAN CRED",
                        (Function0) callback,
                        JvmNames.call(PaddingKt.class, null, "padding-qDBjuR0$default", modifier2, 0f, 16f, 0f, 0f, 13, null),
                        false,
                        false,
                        null,
                        null,
                        JvmNames.call(Color.Companion.class, Color.Companion, "getBlack-0d7_KjU"),
                        cmp,
                        12583350,
                        120
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Keeps the button from the last run in place.
                    cmp.skipToGroupEnd();
                }

                return result;
            }
        }
    }

}
