package app.camera2

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import ixnozo.worknestbarista.data.dto.UserGroupDto
import java.util.Locale

/**
 * Single-argument lambdas sharing one class; [kind] selects the body that runs.
 */
class MultiLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * A wrong argument type for the selected kind throws ClassCastException. Any kind above 28
     * falls to the last branch, which returns the argument cast to k6.c_2.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0 to 4, 8, 16, 20 and 23 only check that the argument is a String, then
                // return Unit.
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
                println("Comment submitted: $comment")
                return Unit
            }
            6 -> {
                // Kinds 6, 9, 17 and 21 run the same body.
                val options = obj as j5.l0
                com.google.android.gms.measurement.internal.a_2.u(options, "home_screen", -1)
                // The flags are assigned after the a_2.u call, so on return they hold these values
                // whatever that call set.
                options.e = true
                options.f = false
                options.b = true
                return Unit
            }
            7 -> return (obj as UserGroupDto).groupName
            8 -> {
                obj as String
                return Unit
            }
            9 -> {
                val options = obj as j5.l0
                com.google.android.gms.measurement.internal.a_2.u(options, "home_screen", -1)
                options.e = true
                options.f = false
                options.b = true
                return Unit
            }
            10 -> return (obj as UserGroupDto).groupName
            11 -> {
                val context = obj as Context
                // This unwraps only one level. A Context that is not a ContextWrapper gives null.
                return if (context is ContextWrapper) context.baseContext else null
            }
            12 -> {
                val context2 = obj as Context
                return if (context2 is ContextWrapper) context2.baseContext else null
            }
            13 -> {
                obj as w2.d_2
                return j5.p_2()
            }
            14 -> return (obj as j5.z).c
            15 -> {
                val destination = obj as j5.z
                // Any destination that is not a c0_2 gives null.
                return if (destination is j5.c0_2) {
                    val nodes = destination.e
                    nodes.d(nodes.a)
                } else {
                    null
                }
            }
            16 -> {
                obj as String
                return Unit
            }
            17 -> {
                val options = obj as j5.l0
                com.google.android.gms.measurement.internal.a_2.u(options, "home_screen", -1)
                options.e = true
                options.f = false
                options.b = true
                return Unit
            }
            18 -> return (obj as UserGroupDto).groupName
            19 -> return (obj as UserGroupDto).groupName
            20 -> {
                obj as String
                return Unit
            }
            21 -> {
                val options = obj as j5.l0
                com.google.android.gms.measurement.internal.a_2.u(options, "home_screen", -1)
                options.e = true
                options.f = false
                options.b = true
                return Unit
            }
            22 -> {
                val countryName = obj as String
                // Locale.ROOT keeps the case mapping the same on every device locale. For example,
                // "uNITED kingdom" becomes "United kingdom", and only the first character is
                // upper-cased.
                var lowerCase = countryName.lowercase(Locale.ROOT)
                // Without this guard, an empty name would make lowerCase[0] throw. An empty string
                // is returned unchanged.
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
            24 -> return k5.a_2(androidx.lifecycle.a1_2.b(obj as w2.d_2))
            25 -> {
                obj as AnimatedContentTransitionScope<*>
                return fadeIn(animationSpec = tween(durationMillis = 700))
            }
            26 -> {
                val destination = ((obj as AnimatedContentTransitionScope<*>).targetState as j5.j_2).b
                val composeDestination = destination as k5.i_2
                // Walks the hierarchy without matching anything, so no transition is returned
                for (parent in j5.x_2.b(composeDestination)) {
                }
                return null
            }
            27 -> {
                obj as AnimatedContentTransitionScope<*>
                // This uses the same 700 ms as the fade-in, so enter and exit take equally long.
                return fadeOut(animationSpec = tween(durationMillis = 700))
            }
            28 -> return (obj as j5.j_2).x
            else -> return obj as k6.c_2
        }
    }
}
