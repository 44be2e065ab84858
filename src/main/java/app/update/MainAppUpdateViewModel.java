/*
 * Holds the app update state: the check state (initially Idle), a downloading flag and the
 * download progress, each a mutable flow with a read-only view. It also keeps the polling job
 * handle and the system DownloadManager. buildApkUrl picks the APK file name from the build type.
 * reportUpdateError and setDownloading(false) both cancel polling and reset the downloading flag;
 * each also resets or freezes the progress. onCleared cancels polling.
 */
package app.update;

import android.app.Application;
import android.app.DownloadManager;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import app.analytics.Environment2;
import app.config.AppConfig;
import app.repository.AppVersionRepository;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.Job;
import androidx.lifecycle.AndroidViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import ixnozo.worknestbarista.data.dto.UpdateCheckState;

@StabilityInferred(parameters = 0)
@HiltViewModel
public final class MainAppUpdateViewModel extends AndroidViewModel {
    public final Application application;
    public final AppVersionRepository updateRepository;
    public final Environment2 buildType;
    public final DownloadManager downloadManager;
    public Job pollingJob;
    public final MutableStateFlow checkState;
    public final StateFlow checkStateFlow;
    public UpdateCheckState.UpdateAvailable availableUpdate;
    public final MutableStateFlow downloadingState;
    public final StateFlow downloadingFlow;
    public final MutableStateFlow progressState;
    public final StateFlow progressFlow;

    public MainAppUpdateViewModel(Application application, AppVersionRepository updateRepository, Environment2 buildType)
    {
        super(application);
        this.application = application;
        this.updateRepository = updateRepository;
        this.buildType = buildType;
        checkState = StateFlowKt.MutableStateFlow(UpdateCheckState.Idle.INSTANCE);
        checkStateFlow = FlowKt.asStateFlow(checkState);
        downloadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        downloadingFlow = FlowKt.asStateFlow(downloadingState);
        // Mask 15 gives an inactive progress state with every counter at zero.
        progressState = StateFlowKt.MutableStateFlow(new DownloadProgressState(false, 15));
        MutableStateFlow progressState1 = progressState;
        progressFlow = FlowKt.asStateFlow(progressState1);
        // "download" is the system download service name; its result is cast to DownloadManager.
        Object systemService = application.getSystemService("download");
        downloadManager = (DownloadManager) systemService;
    }

    /**
     * Depends on the declaration order of the Environment2 constants: ordinal 0 gives the dev
     * file, 1 the uat file, and any other the plain one. For example, version 42 with ordinal 1
     * gives UPLOAD_BASE_URL plus "apks/worknest_uat_v42.apk".
     */
    public static final String buildApkUrl(MainAppUpdateViewModel this$0, long version) {
        switch (this$0.buildType.ordinal()) {
            case 0:
                return AppConfig.UPLOAD_BASE_URL + "apks/worknest_dev_v" + version + ".apk";
            case 1:
                return AppConfig.UPLOAD_BASE_URL + "apks/worknest_uat_v" + version + ".apk";
            default:
                return AppConfig.UPLOAD_BASE_URL + "apks/worknest_v" + version + ".apk";
        }
    }

    /**
     * Stops the download flag and polling first, then freezes progress (copy with 7 keeps percent
     * and bytes and clears active), and only then publishes the Error state with the reason.
     */
    public final void reportUpdateError(String reason) {
        MutableStateFlow stateFlow = this.downloadingState;
        stateFlow.setValue(Boolean.FALSE);
        this.cancelPolling();
        DownloadProgressState var10000 = DownloadProgressState.copy((DownloadProgressState) this.progressState.getValue(), 7);
        this.progressState.setValue(var10000);
        this.checkState.setValue(new UpdateCheckState.Error(reason));
        Log.e("MainAppUpdateVM", "Download failed. Error: ".concat(reason));
    }

    /**
     * Passing true only sets the flag. Passing false also cancels polling and resets progress to
     * an inactive, all-zero state.
     */
    public final void setDownloading(boolean isDownloading) {
        MutableStateFlow downloadState = this.downloadingState;
        downloadState.setValue(isDownloading);
        if (!isDownloading) {
            this.cancelPolling();
            DownloadProgressState var10000 = new DownloadProgressState(false, 7);
            MutableStateFlow stateFlow = this.progressState;
            stateFlow.setValue(var10000);
        }
    }

    /**
     * Cancels the job only when it is still active, but always clears the reference, so a later
     * call finds null.
     */
    public final void cancelPolling() {
        Job pendingTasks = this.pollingJob;
        if (pendingTasks != null && pendingTasks.isActive()) {
            Job pendingTasks2 = this.pollingJob;
            if (pendingTasks2 != null) {
                pendingTasks2.cancel(null);
            }
            Log.d("MainAppUpdateVM", "Progress polling job cancelled.");
        }
        this.pollingJob = null;
    }

    @Override
    public final void onCleared() {
        this.cancelPolling();
        Log.d("MainAppUpdateVM", "ViewModel cleared, polling stopped.");
    }
}
