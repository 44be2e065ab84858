package testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.analytics.SyncStatus2
import app.checklist.SubmissionSyncStatusConverter
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.checklist2.AppErrorViewModel
import app.di.ApplicationComponentImpl
import app.repository.AuthRepository
import app.repository.PreferenceKeys
import app.repository.TaskRepository
import app.repository.UserPreferencesRepository
import app.repository.UserSettingsDataStore
import app.sync.MasterDataSyncer
import com.google.gson.Gson
import ixnozo.worknestbarista.WorkNestApplication
import ixnozo.worknestbarista.data.dto.LoginRequest
import ixnozo.worknestbarista.data.dto.LoginResponse
import ixnozo.worknestbarista.data.local.AppDatabase
import ixnozo.worknestbarista.data.network.ApiService
import ixnozo.worknestbarista.data.network.AuthApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app's objects as its Hilt singleton component (app/di) hands them out, from the
 * WorkNestApplication that Robolectric starts from the manifest, against the stub backend.
 */
class DataLayer {
    init {
        StubBackend.baseUrl
        StubBackend.reset()
    }

    val context: Context = ApplicationProvider.getApplicationContext()

    init {
        // The preference store is one per process, while Robolectric gives each test a new application,
        // data folder and main looper. A test that ended with a store write waiting on its main looper
        // (a view model's logout, say) leaves that store unable to take any other write: such a test's
        // successor gets a store of its own, as a new app process would.
        val store = UserSettingsDataStore.getDataStore(context)
        val free = runBlocking(Dispatchers.IO) { withTimeoutOrNull(3_000) { store.edit { } } != null }
        if (!free) {
            val delegate = Class.forName("app.repository.UserSettingsDataStoreKt").getDeclaredField("userSettingsDataStore\$delegate")
                .apply { isAccessible = true }.get(null)
            delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        }
    }
    val component = (context as WorkNestApplication).generatedComponent() as ApplicationComponentImpl
    val gson = component.gson.get() as Gson
    val preferences = component.contextHelper.get() as UserPreferencesRepository
    val appErrorViewModel = component.appErrorViewModel.get() as AppErrorViewModel
    val api = component.apiService.get() as ApiService
    val authApi = component.authApiService.get() as AuthApiService
    val database = component.appDatabase.get() as AppDatabase
    val taskRepository = component.apiRemoteSource.get() as TaskRepository
    val masterDataSyncer = component.ordersRepository.get() as MasterDataSyncer

    /** Signs the manager in at the stub and stores the token the way the login flow does. */
    fun signInAsManager(): LoginResponse = runBlocking {
        val auth = component.authRepository.get() as AuthRepository
        val login = auth.login(LoginRequest(MANAGER_NIC, "PASSWORD_PLACEHOLDER", "device-1", "1.0", osVersion = null, deviceBrand = null, deviceModel = null)).data as LoginResponse
        signIn(login.accessToken)
        login
    }

    /** Stores the token the way the login flow does, in the preference store the interceptor reads. */
    fun signIn(token: String) = runBlocking {
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.ACCESS_TOKEN_KEY] = token }
    }

    /** A completion saved locally while offline, as the checklist screens queue it. */
    fun queueCompletion(taskInstanceId: String) = database.openHelper.writableDatabase.execSQL(
        "INSERT INTO local_outgoing_submissions (taskInstanceOwnerId, submissionData, syncStatus, retryCount, createdAt) VALUES (?, ?, ?, 0, ?)",
        arrayOf(taskInstanceId, """{"completed": true, "comment": "offline"}""",
            SubmissionSyncStatusConverter.toStatusString(SyncStatus2.PENDING_SYNC), System.currentTimeMillis())
    )

    /** The device's active network becomes Wi-Fi. */
    fun useWifi() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
    }

    companion object {
        const val MANAGER_NIC = "951234567V"
    }
}
