package app.repository

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import ixnozo.worknestbarista.data.dto.UserDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * UserPreferencesRepository manages user session and app preferences
 * (like tokens, role) stored in [UserSettingsDataStore].
 */
class UserPreferencesRepository(
    val context: Context
) {

    /**
     * Each flow emits null while its key is absent, and re-emits on every store update even when
     * its own value is unchanged. The key read decides the value, e.g. pinFlow emits
     * LAST_TIME_CHANGED_KEY.
     */
    val loginFlow: Flow<String?> = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.ACCESS_TOKEN_KEY] }
    val pinFlow: Flow<Boolean?>   = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.LAST_TIME_CHANGED_KEY] }
    val localeFlow: Flow<Long?>  = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.LOGOUT_TIME_KEY] }
    val tokenFlow: Flow<String?>     = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.MASTER_CATEGORIES_MAP_KEY] }
    val roleFlow: Flow<String?>  = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.USER_GROUP_NAMES_KEY] }
    val nameFlow: Flow<String?>      = UserSettingsDataStore.getDataStore(context).data.map{ it[PreferenceKeys.BUILD_ENVIRONMENT_KEY] }
    val emailFlow: Flow<String?>  = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.SELECTED_USER_OBJECT_KEY] }
    val branchIdsFlow: Flow<String?> = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.GROUPS_LIST_KEY] }
    // The stored user JSON parsed, so its branches come with it; a blank value emits null.
    val branchesFlow: Flow<UserDto?>     = UserSettingsDataStore.getDataStore(context).data.map { prefs ->
        prefs[PreferenceKeys.USER_OBJECT_KEY]?.takeUnless { it.isBlank() }?.let { Gson().fromJson(it, UserDto::class.java) }
    }
    // All layer IDs for the current user
    val layersFlow: Flow<String?> = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.MASTER_LAYERS_KEY] }
    val settingsFlow: Flow<String?>  = UserSettingsDataStore.getDataStore(context).data.map { it[PreferenceKeys.BRANCH_LIST_KEY] }
    // The same user as branchesFlow, under the name other callers read.
    val userFlow: Flow<UserDto?> = branchesFlow
    // The users saved by saveTasks (USERS_LIST_KEY), parsed; null while nothing is saved.
    val userList: Flow<List<UserDto>?> = UserSettingsDataStore.getDataStore(context).data.map { prefs ->
        prefs[PreferenceKeys.USERS_LIST_KEY]?.let { Gson().fromJson(it, Array<UserDto>::class.java)?.toList() }
    }

    suspend fun clearSession() {
        // All removals happen in one edit, so collectors never see a half-cleared session. Keys
        // not listed, such as USERS_LIST_KEY, survive.
        UserSettingsDataStore.getDataStore(context).edit { prefs ->
            prefs.remove(PreferenceKeys.ACCESS_TOKEN_KEY)
            prefs.remove(PreferenceKeys.LAST_TIME_CHANGED_KEY)
            prefs.remove(PreferenceKeys.BUILD_ENVIRONMENT_KEY)
            prefs.remove(PreferenceKeys.SELECTED_USER_OBJECT_KEY)
            prefs.remove(PreferenceKeys.MASTER_CATEGORIES_MAP_KEY)
            prefs.remove(PreferenceKeys.GROUPS_LIST_KEY)
            prefs.remove(PreferenceKeys.BRANCH_LIST_KEY)
            prefs.remove(PreferenceKeys.USER_GROUP_NAMES_KEY)
            prefs.remove(PreferenceKeys.USER_OBJECT_KEY)
            prefs.remove(PreferenceKeys.LOGOUT_TIME_KEY)
            prefs.remove(PreferenceKeys.MASTER_LAYERS_KEY)
        }
    }

    /**
     * Gson resolves element types at runtime; an empty list is stored as "[]".
     */
    suspend fun saveTasks(tasks: List<*>) {
        val jsonTasks = Gson().toJson(tasks)
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.USERS_LIST_KEY] = jsonTasks }
    }

    suspend fun saveBranches(branches: List<*>) {
        val jsonTasks = Gson().toJson(branches)
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.BRANCH_LIST_KEY] = jsonTasks }
    }

    /**
     * Stored under MASTER_LAYERS_KEY, the key layersFlow emits.
     */
    suspend fun saveLayers(layers: List<*>) {
        val jsonTasks = Gson().toJson(layers)
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.MASTER_LAYERS_KEY] = jsonTasks }
    }

    /**
     * The JSON is stored under MASTER_CATEGORIES_MAP_KEY, the key that tokenFlow emits and
     * clearTokens removes.
     */
    suspend fun saveSettings(settings: Map<*, *>) {
        val jsonTasks = Gson().toJson(settings)
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.MASTER_CATEGORIES_MAP_KEY] = jsonTasks }
    }

    suspend fun saveIds(ids: List<*>) {
        val jsonTasks = Gson().toJson(ids)
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.GROUPS_LIST_KEY] = jsonTasks }
    }

    suspend fun saveRole(jsonTasks: String) {
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.USER_GROUP_NAMES_KEY] = jsonTasks }
        Log.d("UserPreferencesRepo", "Role save attempt complete for: $jsonTasks")
    }

    /**
     * Stored under LAST_TIME_CHANGED_KEY, the key pinFlow emits.
     */
    suspend fun saveLastTimeChanged(changed: Boolean) {
        UserSettingsDataStore.getDataStore(context).edit { it[PreferenceKeys.LAST_TIME_CHANGED_KEY] = changed }
    }

    suspend fun clearPreferences() {
        // Removes only BRANCH_LIST_KEY; every other key is kept.
        UserSettingsDataStore.getDataStore(context).edit { it.remove(PreferenceKeys.BRANCH_LIST_KEY)  }
    }

    suspend fun resetOnboarding() {
        UserSettingsDataStore.getDataStore(context).edit { it.remove(PreferenceKeys.USER_GROUP_NAMES_KEY) }
    }

    suspend fun clearTokens() {
        UserSettingsDataStore.getDataStore(context).edit { it.remove(PreferenceKeys.MASTER_CATEGORIES_MAP_KEY) }
    }
}
