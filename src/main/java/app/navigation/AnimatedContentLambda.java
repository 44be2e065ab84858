package app.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.barcode.QrScannerScreenKt;
import app.checklist2.SharedScanViewModel;
import app.dailysales.SalesViewComposablesKt;

import app.result.v_2;

import j5.g0_2;
import j5.j_2;

import m5.e_2;

import sa.a_2;
import sa.g_2;

import util.MessageBuilder;

/**
 * Four-argument content callbacks: scope, back-stack entry, Composer, and a boxed change mask.
 */
public final class AnimatedContentLambda implements g_2 {
    public final int variant;
    public final SharedScanViewModel viewModel;
    public final g0_2 navController;

    public AnimatedContentLambda(g0_2 navHostController, SharedScanViewModel sharedScanViewModel, int i) {
        this.variant = i;
        this.navController = navHostController;
        this.viewModel = sharedScanViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
                j_2 backStackEntry = (j_2) obj2;
                Composer composer = (Composer) obj3;
                // The change mask comes from MessageBuilder.resolveIndex over obj4, the scope and
                // the entry.
                int changed = MessageBuilder.resolveIndex((Integer) obj4, animatedContentScope, backStackEntry);
                // traceEventStart and traceEventEnd sit behind the same check so they stay paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1791013303, changed, -1, "sampleco.shiftapp.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:889)");
                }
                QrScannerScreenKt.QrScannerScreen(this.navController, this.viewModel, composer, 64);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return v_2.a;
            default:
                AnimatedContentScope animatedContentScope2 = (AnimatedContentScope) obj;
                j_2 backStackEntry2 = (j_2) obj2;
                Composer composer2 = (Composer) obj3;
                int changed2 = MessageBuilder.resolveIndex((Integer) obj4, animatedContentScope2, backStackEntry2);
                e_2 arguments = backStackEntry2.W;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(768548067, changed2, -1, "sampleco.shiftapp.ui.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:985)");
                }
                // Each key is read through a fresh a() call. A missing bundle gives "" for date, 0
                // for branchId and null for breadcrumb. A missing branchId key also yields 0 from
                // getLong, so the two cases look the same.
                BaseBundle bundle = arguments.a();
                String string;
                if (bundle == null || (string = bundle.getString("date")) == null) {
                    string = "";
                }
                BaseBundle bundle2 = arguments.a();
                long j = bundle2 == null ? 0L : bundle2.getLong("branchId");
                BaseBundle bundle3 = arguments.a();
                String string2 = bundle3 == null ? null : bundle3.getString("breadcrumb");
                g0_2 navHostController = this.navController;
                // The callback is rebuilt only when the controller instance changes or nothing is
                // cached yet. Otherwise the same instance survives recomposition. Variant 16
                // navigates to home_screen with ScreenStateReducer(24).
                boolean changedInstance = composer2.changedInstance(navHostController);
                Object remembered = composer2.rememberedValue();
                if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                    remembered = new ScreenRouteAction(navHostController, 16);
                    composer2.updateRememberedValue(remembered);
                }
                // The second argument is always null here, and the flags are fixed at 512.
                SalesViewComposablesKt.ViewDailySalesScreen(navHostController, null, this.viewModel, (a_2) remembered, string, j, string2, composer2, 512);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return v_2.a;
        }
    }
}
