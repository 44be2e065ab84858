/*
 * Uses one class to stand in for many single-argument lambdas, where the kind fixed at
 * construction decides which body runs on each invoke call. Some kinds only check that the
 * argument is a String and return Unit. Others log a comment, set navigation options, read a group
 * name, unwrap a Context, capitalize a name, or build a 700 ms fade.
 */
package app.camera2

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavOptionsBuilder
import ixnozo.worknestbarista.data.dto.UserGroupDto
import java.util.Locale

/**
 * Single-argument lambdas sharing one class; [kind] selects the body that runs.
 */
class MultiLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * A wrong argument type for the selected kind throws ClassCastException. Any kind not listed
     * falls to the last branch, which returns the argument.
     */
    override fun invoke(obj: Any?): Any? {
        // Kinds 13, 14, 15, 24 and 26 have no branch here, so they return their argument
        // unchanged, as do negative kinds and kinds above 27.
        when (kind) {
            0 -> {
                // Kinds 0 to 4, 8, 16, 20 and 23 share this shape: the cast only checks the type,
                // the value is discarded, and Unit is returned.
                obj as String
                return Unit
            }
            1 -> {
                obj as String
                return Unit
            }
            2 -> {
                obj as String
                return Unit
            }
            3 -> {
                obj as String
                return Unit
            }
            4 -> {
                obj as String
                return Unit
            }
            5 -> {
                val comment = obj as String
                // Kind 5 writes the comment to standard output and keeps nothing.
                println("Comment submitted: $comment")
                return Unit
            }
            6 -> {
                val options = obj as NavOptionsBuilder
                // This clears the back stack up to and including the "home_screen" route, and
                // launchSingleTop stops a second copy of the destination from landing on top.
                // Kinds 6, 9, 17 and 21 are identical.
                options.popUpTo("home_screen") { inclusive = true }
                options.launchSingleTop = true
                return Unit
            }
            // Kinds 7, 10, 18 and 19 all return the group's name.
            7 -> return (obj as UserGroupDto).groupName
            8 -> {
                obj as String
                return Unit
            }
            9 -> {
                val options = obj as NavOptionsBuilder
                options.popUpTo("home_screen") { inclusive = true }
                options.launchSingleTop = true
                return Unit
            }
            10 -> return (obj as UserGroupDto).groupName
            11 -> {
                val context = obj as Context
                // Kinds 11 and 12 remove one wrapper layer only. A Context that is not a
                // ContextWrapper yields null rather than itself.
                return if (context is ContextWrapper) context.baseContext else null
            }
            12 -> {
                val context2 = obj as Context
                return if (context2 is ContextWrapper) context2.baseContext else null
            }
            16 -> {
                obj as String
                return Unit
            }
            17 -> {
                val options = obj as NavOptionsBuilder
                options.popUpTo("home_screen") { inclusive = true }
                options.launchSingleTop = true
                return Unit
            }
            18 -> return (obj as UserGroupDto).groupName
            19 -> return (obj as UserGroupDto).groupName
            20 -> {
                obj as String
                return Unit
            }
            21 -> {
                val options = obj as NavOptionsBuilder
                options.popUpTo("home_screen") { inclusive = true }
                options.launchSingleTop = true
                return Unit
            }
            22 -> {
                val countryName = obj as String
                // Locale.ROOT keeps the case mapping independent of the device locale. For
                // example, "uNITED kingdom" becomes "united kingdom" and then "United kingdom";
                // only the first character is raised.
                var lowerCase = countryName.lowercase(Locale.ROOT)
                // An empty string skips capitalization and is returned empty.
                if (lowerCase.length > 0) {
                    val upperCase = lowerCase[0].toString().uppercase(Locale.ROOT)
                    lowerCase = upperCase + lowerCase.substring(1)
                }
                return lowerCase
            }
            23 -> {
                obj as String
                return Unit
            }
            25 -> {
                obj as AnimatedContentTransitionScope<*>
                // Kinds 25 and 27 only type-check the transition scope. They return a fade-in and
                // a fade-out respectively, each lasting 700 ms.
                return fadeIn(animationSpec = tween(durationMillis = 700))
            }
            27 -> {
                obj as AnimatedContentTransitionScope<*>
                return fadeOut(animationSpec = tween(durationMillis = 700))
            }
            else -> return obj
        }
    }
}
