/*
 * Handles a request to scan for a task: it remembers the task id, then either marks camera access
 * as granted or asks the user for it. Every switching_field value runs the same steps.
 */
package app.audit2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.core.content.ContextCompat;

import com.google.accompanist.permissions.PermissionState;

public final class CameraPermissionResultHandler implements Function1 {
    public final int switching_field;
    public final Context context;
    public final PermissionState launcher;
    /**
     * pendingState keeps the id of the task waiting for the camera; permissionGranted is set to
     * true here only when the permission check passes.
     */
    public final MutableState pendingState;
    public final MutableState permissionGranted;

    public CameraPermissionResultHandler(Context context, PermissionState permissionLauncher, MutableState mutableState, MutableState grantedState, int switchingField) {
        this.switching_field = switchingField;
        this.context = context;
        this.launcher = permissionLauncher;
        this.pendingState = mutableState;
        this.permissionGranted = grantedState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.switching_field) {
            case 0: {
                String taskId = (String) value;
                // The id is stored before the permission check, so it is recorded whichever branch
                // runs.
                this.pendingState.setValue(taskId);
                // A result of 0 is PackageManager.PERMISSION_GRANTED, and then no prompt appears;
                // otherwise launchPermissionRequest asks the user and permissionGranted is left as
                // it was.
                if (ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") == 0) {
                    this.permissionGranted.setValue(Boolean.TRUE);
                } else {
                    this.launcher.launchPermissionRequest();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String taskId = (String) value;
                this.pendingState.setValue(taskId);
                if (ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") == 0) {
                    this.permissionGranted.setValue(Boolean.TRUE);
                } else {
                    this.launcher.launchPermissionRequest();
                }
                return Unit.INSTANCE;
            }
            default: {
                String taskId = (String) value;
                this.pendingState.setValue(taskId);
                if (ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") == 0) {
                    this.permissionGranted.setValue(Boolean.TRUE);
                } else {
                    this.launcher.launchPermissionRequest();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
