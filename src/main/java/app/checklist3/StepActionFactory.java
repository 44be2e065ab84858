/*
 * Starts the camera for one checklist item when given that item's id as a String. It forwards the
 * id with the captured repository, context, launcher and the two UI states to a
 * launchCameraForItem function: CyleRixListContentKt's for variant 0 and TordaRaListContentKt's
 * for any other.
 */
package app.checklist3;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.activity.ActivityLauncher;
import app.data.AuditRepository;
import app.functions.ValueCallback;
import app.result.NoResult;
import ui.components.tordara.TordaRaListContentKt;

public final class StepActionFactory implements ValueCallback {
    // Variant 0 serves the marshall audit screen, any other the store audit screen
    public final int variant;
    public final AuditRepository viewModel;
    public final Context context;
    public final ActivityLauncher navController;
    public final MutableState selectedItem;
    public final MutableState dialogVisible;

    public StepActionFactory(AuditRepository viewModel, Context context, ActivityLauncher navController,
        MutableState selectedItem, MutableState dialogVisible, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.context = context;
        this.navController = navController;
        this.selectedItem = selectedItem;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument is cast to String, so any other type fails with a ClassCastException before
        // either launch function runs.
        String p0_1 = (String) p0;
        if (variant == 0) {
            CyleRixListContentKt.launchCameraForItem(viewModel, context, navController, selectedItem, dialogVisible, p0_1);
        } else {
            TordaRaListContentKt.launchCameraForItem(viewModel, context, navController, selectedItem, dialogVisible, p0_1);
        }
        return NoResult.INSTANCE;
    }
}
