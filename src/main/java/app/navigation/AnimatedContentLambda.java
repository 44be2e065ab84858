/*
 * Supplies screen content as a four-argument function that takes the animation scope, the
 * back-stack entry, the composer and a boxed change mask, and draws one of two screens picked by
 * the variant fixed at construction. Variant 0 shows the QR scanner screen. Any other variant
 * reads date, branchId and breadcrumb from the entry's arguments and shows the daily sales screen.
 * Both screens get the navigation controller and shared scan view model held in the fields, and
 * every call returns Unit.
 */
package app.navigation;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.barcode.QrScannerScreenKt;
import app.checklist2.SharedScanViewModel;
import app.dailysales.SalesViewComposablesKt;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import kotlin.jvm.functions.Function4;

/**
 * All three fields are final and set once by the constructor, so one instance always draws the
 * same screen with the same controller and view model.
 */
public final class AnimatedContentLambda implements Function4 {
    /**
     * 0 selects the scanner screen; every other value, including negatives, takes the sales
     * branch.
     */
    public final int variant;
    public final SharedScanViewModel viewModel;
    public final NavHostController navController;

    /**
     * The parameters arrive as controller, view model, variant, which is not the order the fields
     * are declared in.
     */
    public AnimatedContentLambda(NavHostController navHostController, SharedScanViewModel sharedScanViewModel, int i) {
        this.variant = i;
        this.navController = navHostController;
        this.viewModel = sharedScanViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Each argument is cast before anything is drawn, so a value of another type throws
        // ClassCastException, and a null in obj4 throws NullPointerException on unboxing.
        switch (this.variant) {
            case 0:
                AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                // The change mask is the boxed int in obj4.
                int changed = ((Integer) obj4).intValue();
                // The start and end checks are evaluated separately, so the end event is emitted
                // only if tracing is still in progress after the screen call returns.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1791013303, changed, -1, "sampleco.shiftapp.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:889)");
                }
                QrScannerScreenKt.QrScannerScreen(this.navController, this.viewModel, composer, 64);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                AnimatedContentScope animatedContentScope2 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry2 = (NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                int changed2 = ((Integer) obj4).intValue();
                // The arguments are fetched once and reused for all three keys; getArguments can
                // return null, and each read below guards against that.
                Bundle arguments = backStackEntry2.getArguments();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(768548067, changed2, -1, "sampleco.shiftapp.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:985)");
                }
                // Each key is read from the entry's arguments. A missing bundle gives "" for date, 0
                // for branchId and null for breadcrumb. A missing branchId key also yields 0 from
                // getLong, so the two cases look the same.
                BaseBundle bundle = arguments;
                String string;
                if (bundle == null || (string = bundle.getString("date")) == null) {
                    string = "";
                }
                BaseBundle bundle2 = arguments;
                // Example: a bundle whose branchId is 42 passes 42 to the screen as j.
                long j = bundle2 == null ? 0L : bundle2.getLong("branchId");
                BaseBundle bundle3 = arguments;
                // A null breadcrumb is passed on unchanged rather than replaced with a default.
                String string2 = bundle3 == null ? null : bundle3.getString("breadcrumb");
                NavHostController navHostController = this.navController;
                // This call and rememberedValue must run on every composition in the same order,
                // because the composer matches its stored slots by call order.
                boolean changedInstance = composer2.changedInstance(navHostController);
                Object remembered = composer2.rememberedValue();
                // A new callback is built on the first composition, when the slot is empty, and
                // again whenever the controller instance differs from the last one seen. Otherwise
                // the stored ScreenRouteAction is reused, so the screen receives the same callback
                // object across recompositions.
                if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                    // Variant 16 of ScreenRouteAction navigates to home_screen with popUpTo
                    // home_screen inclusive.
                    remembered = new ScreenRouteAction(navHostController, 16);
                    composer2.updateRememberedValue(remembered);
                }
                // The second argument is always null here, with its default bit (2) set, so the
                // screen gets its own view model; the flags are fixed at 512.
                SalesViewComposablesKt.ViewDailySalesScreen(navHostController, null, this.viewModel, (Function0) remembered, string, j, string2, composer2, 512, 2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Returning Unit is required by the function type; the screen's effect is what it
                // emitted into the composer.
                return Unit.INSTANCE;
        }
    }
}
