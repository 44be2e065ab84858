/*
 * Contract whose input is already the Intent to launch: the Intent is returned unchanged, and the
 * result code and returned Intent come back wrapped in an ActivityResult.
 */
package app.activityresult;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

public final class IntentPassthroughContract extends ActivityContract {
    public static final ActivityResultContracts.StartActivityForResult.Companion Companion = ActivityResultContracts.StartActivityForResult.Companion;

    @Override
    public final Intent createIntent(Context context, Object rawInput) {
        Intent input = (Intent) rawInput;
        // Throws a NullPointerException on a null input instead of returning nothing to launch.
        input.getClass();
        return input;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
