package app.repository

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import app.analytics.AnalyticsTracker
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * UserPreferencesRepository manages user session and app preferences
 * (like tokens, role) stored in [UserSettingsDataStore].
 */
class UserPreferencesRepository(
    private val context: Context
) : AnalyticsTracker {

    /**
     * Each flow emits null while its key is absent, and re-emits on every store update even when
     * its own value is unchanged. The key read decides the value, e.g. pinFlow emits
     * REFRESH_TOKEN.
     */
    val loginFlow: Flow<String?> = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.ACCESS_TOKEN] }
    val pinFlow: Flow<String?>   = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.REFRESH_TOKEN] }
    val localeFlow: Flow<String?>  = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.USER_LANGUAGE] }
    val tokenFlow: Flow<String?>     = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.DEVICE_ID] }
    val roleFlow: Flow<String?>  = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.USER_GROUP_NAMES] }
    val nameFlow: Flow<String?>      = UserSettingsDataStore.getDataStore(context).data.map{ it[PreferenceKeys.USER_DISPLAY_NAME] }
    val emailFlow: Flow<String?>  = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.USER_EMAIL] }
    val branchIdsFlow: Flow<String?> = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.BRANCH_IDS] }
    val branchesFlow: Flow<String?>     = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.ALL_USER_BRANCHES] }
    // All layer IDs for the current user
    val layersFlow: Flow<String?> = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.GROUP_IDS] }
    val settingsFlow: Flow<String?>  = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.APP_SETTINGS_JSON] }

    suspend fun clearSession() {
        // All removals happen in one edit, so collectors never see a half-cleared session. Keys
        // not listed, such as USERS_LIST, survive.
        UserSettingsDataStore.getDataStore(context).edit { prefs ->
            prefs.remove(PreferenceKeys.ACCESS_TOKEN)
            prefs.remove(PreferenceKeys.REFRESH_TOKEN)
            prefs.remove(PreferenceKeys.USER_DISPLAY_NAME)
            prefs.remove(PreferenceKeys.USER_EMAIL)
            prefs.remove(PreferenceKeys.DEVICE_ID)
            prefs.remove(PreferenceKeys.BRANCH_IDS)
            prefs.remove(PreferenceKeys.ALL_USER_BRANCHES)
            prefs.remove(PreferenceKeys.USER_GROUP_NAMES)
            prefs.remove(PreferenceKeys.APP_SETTINGS_JSON)
            prefs.remove(PreferenceKeys.USER_LANGUAGE)
            prefs.remove(PreferenceKeys.GROUP_IDS)
        }
    }

    /**
     * Gson resolves element types at runtime; an empty list is stored as "[]".
     */
    suspend fun saveTasks(tasks: List<*>) {
        val jsonTasks = Gson().toJson(tasks)
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.USERS_LIST] = jsonTasks }
    }

    suspend fun saveBranches(branches: List<*>) {
        val jsonTasks = Gson().toJson(branches)
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.ALL_USER_BRANCHES] = jsonTasks }
    }

    /**
     * Stored under GROUP_IDS, the key layersFlow emits.
     */
    suspend fun saveLayers(layers: List<*>) {
        val jsonTasks = Gson().toJson(layers)
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.GROUP_IDS] = jsonTasks }
    }

    /**
     * The JSON is stored under DEVICE_ID, the key that tokenFlow emits and clearTokens removes.
     */
    suspend fun saveSettings(settings: Map<*, *>) {
        val jsonTasks = Gson().toJson(settings)
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.DEVICE_ID] = jsonTasks }
    }

    suspend fun saveIds(ids: List<*>) {
        val jsonTasks = Gson().toJson(ids)
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.BRANCH_IDS] = jsonTasks }
    }

    suspend fun saveRole(jsonTasks: String) {
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.USER_GROUP_NAMES] = jsonTasks }
        Log.d("UserPreferencesRepo", "Role save attempt complete for: $jsonTasks")
    }

    suspend fun clearPreferences() {
        // Removes only ALL_USER_BRANCHES; every other key is kept.
        UserSettingsDataStore.getDataStore(context).edit { it.remove(PreferenceKeys.ALL_USER_BRANCHES)  }
    }

    suspend fun resetOnboarding() {
        UserSettingsDataStore.getDataStore(context).edit { it.remove(PreferenceKeys.USER_GROUP_NAMES) }
    }

    suspend fun clearTokens() {
        UserSettingsDataStore.getDataStore(context).edit { it.remove(PreferenceKeys.DEVICE_ID) }
    }
}
