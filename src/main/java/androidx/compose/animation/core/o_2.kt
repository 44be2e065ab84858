package androidx.compose.animation.core

import android.database.sqlite.SQLiteDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.reflect.Method

// Selects which of the merged bodies runs.
class o_2(val a: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Set by branch 17 and left null when a lookup throws, so callers must handle
        // a null Method.
        var method: Method? = null
        // An a outside 0–28 falls to the else branch rather than failing.
        return when (a) {
            15 -> Unit
            16 -> true
            17 -> {
                try {
                    // Reflective lookup on SQLiteDatabase. Any Throwable, including a missing
                    // method or refused access, yields null instead of propagating.
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    // Lets the declared method be invoked whatever its visibility.
                    declaredMethod.isAccessible = true
                    method = declaredMethod
                } catch (e: Throwable) {
                    // Not available: null is returned.
                }
                method
            }
            19 -> FirebaseCrashlytics.getInstance()
            20 -> Unit
            21 -> {
                Unit
            }
            22 -> Unit
            23 -> 3
            24 -> 5
            25 -> {
                Unit
            }
            26 -> Unit
            else -> {
                Unit
            }
        }
    }
}
