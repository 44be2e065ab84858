/*
 * Sends the user to the system page showing this app's details, where permissions can be changed,
 * after hiding a dialog. All three switching_field branches run identical code.
 */
package app.audit2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenAppSettingsAction implements Function0 {
    public final int switching_field;
    public final Context context;
    public final MutableState dialogVisible;

    public OpenAppSettingsAction(Context context, MutableState mutableState, int switchingField) {
        this.switching_field = switchingField;
        this.context = context;
        this.dialogVisible = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0: {
                // The dialog is hidden first, so it is already gone when the user comes back from
                // settings.
                this.dialogVisible.setValue(Boolean.FALSE);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = this.context;
                // Uri.fromParts builds package:<name> from the context's own package name, which
                // is how the APPLICATION_DETAILS_SETTINGS action knows which app to show.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                // The activity starts from the stored context, and invoke returns Unit once the
                // chosen branch breaks out.
                context.startActivity(intent);
                break;
            }
            case 1: {
                this.dialogVisible.setValue(Boolean.FALSE);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = this.context;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                break;
            }
            default: {
                this.dialogVisible.setValue(Boolean.FALSE);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = this.context;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
