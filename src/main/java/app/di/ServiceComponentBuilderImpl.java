package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

import app.sync.MasterDataSyncer;

import ixnozo.worknestbarista.background.SyncWorker;

/**
 * What SwitchingProvider case 3 builds: the assisted factory of SyncWorker. Hilt_WorkNestApplication
 * puts its provider (fileRepository) into HiltWorkerFactory's map under SyncWorker's class name.
 * WorkManager supplies the context and parameters; MasterDataSyncer comes from the singleton.
 */
public final class ServiceComponentBuilderImpl implements WorkerAssistedFactory<SyncWorker> {
    public final SwitchingProvider switchingProvider;

    public ServiceComponentBuilderImpl(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

    @Override
    public final SyncWorker create(Context context, WorkerParameters workerParameters) {
        return new SyncWorker(context, workerParameters, (MasterDataSyncer) switchingProvider.singletonImpl.ordersRepository.get());
    }
}
