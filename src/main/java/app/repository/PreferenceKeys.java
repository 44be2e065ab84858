/*
 * Defines the typed DataStore keys that the save and clear actions use to address stored entries.
 * Each constant pairs a stored name with a value type, and all of them are built once when the
 * class loads, some inline and the rest in the static block.
 */
package app.repository;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class PreferenceKeys {
    /**
     * DataStore keys match by name, so this string is the stored identifier: renaming it leaves
     * data saved under the old name unreachable.
     */
    public static final Preferences.Key<String> ACCESS_TOKEN_KEY = PreferencesKeys.stringKey("access_token");

    public static final Preferences.Key<String> BRANCH_LIST_KEY;
    public static final Preferences.Key<String> BUILD_ENVIRONMENT_KEY;
    public static final Preferences.Key<String> GROUPS_LIST_KEY;
    public static final Preferences.Key<Boolean> LAST_TIME_CHANGED_KEY;
    public static final Preferences.Key<Long> LOGOUT_TIME_KEY = PreferencesKeys.longKey("logout_time_ms");
    public static final Preferences.Key<String> MASTER_CATEGORIES_MAP_KEY;
    public static final Preferences.Key<String> MASTER_LAYERS_KEY;
    public static final Preferences.Key<String> SELECTED_USER_OBJECT_KEY = PreferencesKeys.stringKey("selected_user_object");
    public static final Preferences.Key<String> USER_GROUP_NAMES_KEY = PreferencesKeys.stringKey("user_group_names");
    public static final Preferences.Key<String> USERS_LIST_KEY;
    public static final Preferences.Key<String> USER_OBJECT_KEY = PreferencesKeys.stringKey("user_object");

    static {
        PreferencesKeys.longKey("last_known_time");
        BRANCH_LIST_KEY = PreferencesKeys.stringKey("branch_list");
        GROUPS_LIST_KEY = PreferencesKeys.stringKey("groups_list");
        USERS_LIST_KEY = PreferencesKeys.stringKey("users_list");
        // A boolean key; SaveLastTimeChangedAction writes it through Boolean.valueOf.
        LAST_TIME_CHANGED_KEY = PreferencesKeys.booleanKey("last_time_changed");
        BUILD_ENVIRONMENT_KEY = PreferencesKeys.stringKey("build_environment");
        MASTER_LAYERS_KEY = PreferencesKeys.stringKey("master_layers");
        MASTER_CATEGORIES_MAP_KEY = PreferencesKeys.stringKey("master_categories_map");
    }
}
