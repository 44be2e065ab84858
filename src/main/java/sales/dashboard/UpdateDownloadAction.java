/*
 * Runs one of four no-argument actions chosen by variant, each reading its inputs by casting the
 * five Object fields to the types that branch expects. Variant 0 reads three selection sets from
 * states, hands them to a three-argument callback and then calls a follow-up action. Variant 1
 * starts or stops a CameraX video recording, and variant 2 opens the user list when a permission
 * check passes. Variant 3 and above start an APK update download and progress polling. The field
 * names fit only some branches, so each branch's casts show what it expects in each slot.
 */
package sales.dashboard;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.compose.material3.DrawerState;
import androidx.core.content.ContextCompat;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;

import app.camera2.VideoRecordListener;
import app.home.DrawerCoroutine;
import app.sync.PermissionService;
import app.update.DownloadProgressState;
import app.update.MainAppUpdateViewModel;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;
import ixnozo.worknestbarista.R;
import ixnozo.worknestbarista.data.dto.UpdateCheckState;
import ixnozo.worknestbarista.ui.main.MainActivity;
import com.google.accompanist.permissions.PermissionState;
import com.google.accompanist.permissions.PermissionsUtilKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * No-arg actions: applying the selected filter sets, toggling video
 * recording, opening the user list and starting the app update download.
 */
public final class UpdateDownloadAction implements Function0<Object> {

    /**
     * Values 0 to 2 select their own branches; 3, set by the second constructor, and any larger
     * value run the update download.
     */
    public final int variant;

    public final Object context;

    public final Object updater;

    public final Object recordingState;

    public final Object updateInfo;

    public final Object drawerState;

    public UpdateDownloadAction(Object context, Object updater, Object recordingState,
                                 Object updateInfo, Object drawerState, int variant) {
        this.variant = variant;
        this.context = context;
        this.updater = updater;
        this.recordingState = recordingState;
        this.updateInfo = updateInfo;
        this.drawerState = drawerState;
    }

    /**
     * This constructor fixes variant at 3, storing the Context in drawerState and the error state
     * in recordingState to match the slots the default branch reads.
     */
    public UpdateDownloadAction(MainActivity context, PermissionState p1, UpdateCheckState.UpdateAvailable p2, Context p3, MutableState p4) {
        this.variant = 3;
        this.context = context;
        this.updater = p1;
        this.updateInfo = p2;
        this.drawerState = p3;
        this.recordingState = p4;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0: {
                // In this branch, context holds the callback, updater the follow-up action, and
                // the other three fields the selection states.
                Function3 onBatchTransferClick = (Function3) context;
                Function0 api = (Function0) updater;
                MutableState repository = (MutableState) recordingState;
                MutableState prefs = (MutableState) updateInfo;
                MutableState navigator = (MutableState) drawerState;
                // All three sets are read at click time, so the callback gets the selections
                // current at that moment rather than at construction.
                Set currentSelection = (Set) repository.getValue();
                Set imageUris = (Set) prefs.getValue();
                Set dateFieldActiveEditors = (Set) navigator.getValue();

                onBatchTransferClick.invoke(currentSelection, imageUris, dateFieldActiveEditors);

                // The follow-up action runs only after the callback returns; an exception from the
                // callback skips it.
                api.invoke();
                return Unit.INSTANCE;
            }

            case 1: {
                MutableState mediaRecorder = (MutableState) recordingState;
                MutableState recording = (MutableState) updateInfo;
                // Unboxing throws NullPointerException if the recording-flag state holds null
                // rather than a Boolean.
                boolean isRecording = (boolean) mediaRecorder.getValue();

                if (isRecording) {
                    Recording activeRecording = (Recording) recording.getValue();
                    // The null check lets the stop path reset both states even when no Recording
                    // object was stored.
                    if (activeRecording != null) {
                        activeRecording.close();
                    }
                    recording.setValue(null);
                    mediaRecorder.setValue(Boolean.FALSE);
                } else {
                    Context context = (Context) this.context;
                    VideoCapture<Recorder> cameraExecutor = (VideoCapture<Recorder>) this.updater;
                    Function1 selfiePinDismissProvider = (Function1) this.drawerState;
                    // External app storage is tried first. getExternalFilesDir can return null,
                    // for example when external storage is unavailable, and then a movies folder
                    // under the internal files directory is used.
                    File videoDir =
                            context.getExternalFilesDir(
                                    Environment.DIRECTORY_MOVIES);
                    if (videoDir == null) {
                        videoDir = new File(context.getFilesDir(), "movies");
                    }


                    // mkdirs also creates any missing parent folders.
                    if (!videoDir.exists()) {
                        videoDir.mkdirs();
                    }

                    // The pattern yields names like VIDEO_yyyyMMdd_HHmmss.mp4 in the device
                    // locale, so two starts within the same second get the same file name.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                            .format(System.currentTimeMillis());
                    File videoFile = new File(videoDir, "VIDEO_" + timeStamp + ".mp4");

                    FileOutputOptions fileOutputOptions = new FileOutputOptions.Builder(videoFile).build();
                    // prepareRecording only configures the output; nothing is captured until start
                    // is called below.
                    PendingRecording recordingOptions = cameraExecutor.getOutput().prepareRecording(context, fileOutputOptions);

                    // With permission granted the recording takes audio. Without it the user is
                    // told, and recording goes ahead with audio off.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
                        recordingOptions = recordingOptions.withAudioEnabled();
                    } else {
                        Toast.makeText(context, "Audio permission not granted. Recording without audio.", Toast.LENGTH_SHORT).show();
                    }

                    // The main executor delivers the listener's recording events on the main
                    // thread. The listener receives the dismiss callback, the output file and both
                    // states.
                    Executor executor = ContextCompat.getMainExecutor(context);
                    VideoRecordListener listener = new VideoRecordListener(selfiePinDismissProvider, videoFile, recording, mediaRecorder);
                    // The recorder refuses a second start while a recording is in progress.
                    Recording activeRecording = recordingOptions.start(executor, listener);

                    // Both states are set only after start returns, so the stored Recording is the
                    // one the next tap will close.
                    recording.setValue(activeRecording);
                    mediaRecorder.setValue(Boolean.TRUE);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                PermissionService permissionService = (PermissionService) context;
                NavController navController = (NavController) updater;
                CoroutineScope coroutineScope = (CoroutineScope) recordingState;
                Context context = (Context) updateInfo;
                DrawerState drawerState = (DrawerState) this.drawerState;

                // Without USER_APPROVAL_LIST the user only sees the denial toast; both navigation
                // and the drawer coroutine need the permission.
                if (permissionService.hasPermission("USER_APPROVAL_LIST")) {
                    navController.navigate("user_list_screen");
                    // The coroutine is launched after navigate returns and runs in the caller's
                    // scope, so it does not hold up the navigation call.
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DrawerCoroutine(drawerState, null, 3));
                } else {
                    Toast.makeText(context, context.getString(R.string.permission_denied_message), Toast.LENGTH_SHORT).show();
                }

                return Unit.INSTANCE;
            }

            default: {
                MainActivity mainActivity = (MainActivity) this.context;
                PermissionState auditRepository = (PermissionState) this.updater;
                UpdateCheckState.UpdateAvailable updateAvailableInfo = (UpdateCheckState.UpdateAvailable) this.updateInfo;
                Context context = (Context) this.drawerState;
                MutableState dismissError = (MutableState) this.recordingState;

                // The old error is cleared and downloading is flagged before anything can fail.
                // Both failure paths below turn downloading off again.
                dismissError.setValue(null);
                mainActivity.getUpdateViewModel().setDownloading(true);

                // On TIRAMISU and later, a missing permission is requested, but the download
                // continues at once without waiting for the answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionsUtilKt.isGranted(auditRepository.getStatus())) {
                    auditRepository.launchPermissionRequest();
                }

                String apkUrl = updateAvailableInfo.getApkUrl();

                // -1 means no download and stays the value unless enqueue returns an id.
                long newDownloadId = -1L;

                try {
                    Object downloadManagerService = context.getSystemService("download");
                    // getClass() throws NullPointerException if the download service is missing.
                    // The catch below turns that, like any enqueue error, into -1 and an error
                    // toast.
                    downloadManagerService.getClass();
                    DownloadManager downloadManager = (DownloadManager) downloadManagerService;

                    // A URL that is not http or https makes the Request constructor throw
                    // IllegalArgumentException, which the catch below handles.
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl))
                            .setTitle("App Update Download")
                            .setDescription("Downloading new version of Example Staff App")
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setDestinationInExternalFilesDir(context, "updates", "ExampleStaffApp_update.apk")
                            .setMimeType("application/vnd.android.package-archive")
                            .setAllowedOverMetered(true)
                            .setAllowedOverRoaming(true);

                    newDownloadId = downloadManager.enqueue(request);
                } catch (Exception e) {
                    Log.e("MainActivity", "Error starting APK download: " + e.getLocalizedMessage(), e);
                    Toast.makeText(context, "Error starting download.", Toast.LENGTH_LONG).show();
                    newDownloadId = -1L;
                }

                // The id is published on the activity first; the branch below reads it back from
                // there rather than from the local variable.
                mainActivity.getCurrentDownloadId().setValue(newDownloadId);

                if (mainActivity.getCurrentDownloadId().getValue() != -1L) {
                    Toast.makeText(context, "Download started...", Toast.LENGTH_SHORT).show();

                    MainAppUpdateViewModel updateViewModel = mainActivity.getUpdateViewModel();
                    long downloadIdForPolling = mainActivity.getCurrentDownloadId().getValue();

                    if (downloadIdForPolling == -1L) {
                        Log.w("MainAppUpdateVM", "Invalid downloadId (-1L), cannot start polling.");
                        updateViewModel.setDownloading(false);
                    } else {
                        // The old polling is cancelled and the progress state reset before the new
                        // poller is launched in the view model scope. The resulting job is kept in
                        // pollingJob.
                        updateViewModel.cancelPolling();

                        MutableStateFlow progressState = updateViewModel.progressState;
                        DownloadProgressState startProgress = new DownloadProgressState(true, 6);
                        progressState.getClass();
                        progressState.setValue(startProgress);

                        Log.d("MainAppUpdateVM", "Starting progress polling for download ID: " + downloadIdForPolling);

                        updateViewModel.pollingJob = BuildersKt.launch(
                                ViewModelKt.getViewModelScope(updateViewModel),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new DownloadProgressPoller(updateViewModel, downloadIdForPolling, null));
                    }
                } else {
                    // On failure the activity keeps -1 as the current id. The view model is
                    // returned to Idle with downloading off, polling cancelled and progress reset.
                    mainActivity.getUpdateViewModel().setDownloading(false);
                    Toast.makeText(context, "Failed to start download.", Toast.LENGTH_SHORT).show();

                    MainAppUpdateViewModel updateViewModel = mainActivity.getUpdateViewModel();

                    updateViewModel.checkState.setValue(UpdateCheckState.Idle.INSTANCE);
                    MutableStateFlow downloadingState = updateViewModel.downloadingState;
                    Boolean falseV = Boolean.FALSE;
                    downloadingState.getClass();
                    downloadingState.setValue(falseV);

                    updateViewModel.cancelPolling();

                    MutableStateFlow progressState = updateViewModel.progressState;
                    DownloadProgressState idleProgress = new DownloadProgressState(false, 15);
                    progressState.getClass();
                    progressState.setValue(idleProgress);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
