/*
 * Gives every caller one shared preferences DataStore named "user_settings", built by a Context
 * delegate, so all reads and edits see the same store.
 */
package app.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Extension property on Context backing the "user_settings" preferences DataStore
private val Context.userSettingsDataStore by preferencesDataStore(name = "user_settings")

object UserSettingsDataStore {
    // The delegate creates the store once per process, so repeated calls return that instance.
    fun getDataStore(context :Context): DataStore<Preferences> = context.userSettingsDataStore
}
