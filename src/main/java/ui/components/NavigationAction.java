/*
 * No-argument callback whose effect depends on kind. Kinds 0 and 3 open the same web page with an
 * ACTION_VIEW intent, and kind 2 shows a short toast about a failed QR scan. Every other kind logs
 * that back was blocked and toasts that a download is in progress.
 */
package ui.components;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final int kind;
    /**
     * Used both to start the activity and to show the toasts.
     */
    public final Context context;

    public NavigationAction(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        switch (i) {
            case 0:
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example/")));
                return unit;
            case 2:
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "Failed to scan QR code.", 0).show();
                return unit;
            case 3:
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example/")));
                return unit;
            // Kind 1 and any value not listed above end up here.
            default:
                Log.d("MainActivity", "Back press blocked during download progress.");
                Toast.makeText(context, "Download in progress. Please wait.", 0).show();
                return unit;
        }
    }
}
