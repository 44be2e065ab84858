package app.activityresult;

import android.content.Context;
import android.content.Intent;

import app.camera.DelegatingWrapper;

public abstract class ActivityContract {
    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * Null means there is no immediate answer, so the caller must launch the intent.
     */
    public DelegatingWrapper getSynchronousResult(Context context, Object input) {
        return null;
    }
}
