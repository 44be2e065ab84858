package testing

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.checklist2.AppErrorViewModel
import app.config.AppConfig
import app.net.interceptor.AuthInterceptor
import app.repository.AuthRepository
import app.repository.BranchDataRepository
import app.repository.BranchRepository
import app.repository.DataStoreHolder
import app.repository.GroupRepository
import app.repository.LogRepository
import app.repository.PreferenceKeys
import app.repository.S3UploadService
import app.repository.TaskRepository
import app.repository.UserPreferencesHolder
import app.repository.UserPreferencesRepository
import app.repository.UserSettingsDataStore
import app.sync.MasterDataSyncer
import com.google.gson.GsonBuilder
import ixnozo.worknestbarista.data.dto.LoginRequest
import ixnozo.worknestbarista.data.dto.LoginResponse
import ixnozo.worknestbarista.data.local.AppDatabase
import ixnozo.worknestbarista.data.dto.SubmissionData
import ixnozo.worknestbarista.data.dto.SubmissionDataDeserializer
import ixnozo.worknestbarista.data.network.ApiService
import ixnozo.worknestbarista.data.network.AuthApiService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's network graph, built the way app/di/SwitchingProvider builds it (cases 7 to 13 and 32),
 * against the stub backend.
 */
class DataLayer {
    init {
        StubBackend.baseUrl
        StubBackend.reset()
    }

    val context: Context = ApplicationProvider.getApplicationContext()
    val gson = GsonBuilder().registerTypeAdapter(SubmissionData::class.java, SubmissionDataDeserializer()).create()
    val preferences = UserPreferencesRepository(context)
    val appErrorViewModel = AppErrorViewModel()
    val interceptor = AuthInterceptor(preferences, { appErrorViewModel }, gson)
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS)
        .addInterceptor(interceptor)
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
        .build()
    val retrofit: Retrofit = Retrofit.Builder().baseUrl(AppConfig.BASE_URL).client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson)).build()
    val api: ApiService = retrofit.create(ApiService::class.java)
    val authApi: AuthApiService = retrofit.create(AuthApiService::class.java)

    // The sync engine, as SwitchingProvider cases 4 to 27 build it.
    val database: AppDatabase by lazy { AppDatabase.getInstance(context) }
    val taskRepository by lazy {
        TaskRepository(api, database, database.imageUploadDao(), database.taskDao(), database.localOutgoingSubmissionDao())
    }
    val masterDataSyncer by lazy {
        MasterDataSyncer(
            taskRepository, DataStoreHolder(database.localOutgoingSubmissionDao()),
            UserPreferencesHolder(database.logEntrySubmissionDao()), S3UploadService(api), BranchDataRepository(api),
            preferences,
            LogRepository(api, database, database.submissionDao(), database.taskDao(), database.localOutgoingSubmissionDao()),
            database.taskDefinitionDao(), database.checklistLayerDao(), gson, context, BranchRepository(api), GroupRepository(api)
        )
    }

    /** Signs the manager in at the stub and stores the token the way the login flow does. */
    fun signInAsManager() = runBlocking {
        val login = AuthRepository(authApi, preferences, gson)
            .login(LoginRequest(MANAGER_NIC, "PASSWORD_PLACEHOLDER", "device-1", "1.0", osVersion = null, deviceBrand = null, deviceModel = null))
        signIn((login.data as LoginResponse).accessToken)
    }

    /** Stores the token the way the login flow does, in the preference store the interceptor reads. */
    fun signIn(token: String) = runBlocking {
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.ACCESS_TOKEN_KEY] = token }
    }

    companion object {
        const val MANAGER_NIC = "951234567V"
    }
}
