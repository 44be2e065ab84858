/*
 * Base for activity-result contracts: subclasses turn an input into a launch Intent, and turn a
 * result code plus Intent into an output; synchronous results default to null.
 */
package app.activityresult;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public abstract class ActivityContract {
    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
        return null;
    }
}
