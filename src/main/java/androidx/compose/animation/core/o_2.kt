package androidx.compose.animation.core

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionRegistrarKt
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt
import androidx.compose.runtime.tooling.CompositionErrorContextKt
import androidx.compose.runtime.tooling.InspectionTablesKt
import androidx.compose.ui.text.SpanStyleKt
import androidx.lifecycle.d1_2
import androidx.room.o0_2
import androidx.room.p_2
import app.dailysales.HomeItemMapper
import app.database.MethodCache
import app.state.SavedStateStore
import ui.components.ChipComposableLambdas
import app.login.viewmodel.ComposeLambdas
import sales.dashboard.DepositComposables
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.reflect.Method

// Selects which of the merged bodies runs.
class o_2(val a: Int) : () -> Any? {

    /**
     * source is ignored; this instance always takes branch 15 and returns Unit.
     */
    constructor(source: p_2) : this(15)

    override fun invoke(): Any? {
        // Shared by branches 17 and 18 and left null when a lookup throws, so callers must handle
        // a null Method.
        var method: Method? = null
        // An a outside 0–28 falls to the else branch rather than failing.
        return when (a) {
            0 -> TransitionKt.a()
            1 -> ReceiveContentConfigurationKt.a()
            2 -> ContextMenuAreaKt.a()
            3 -> TextContextMenuProviderKt.a()
            4 -> TextContextMenuProviderKt.b()
            5 -> PlatformSelectionBehaviors_androidKt.a()
            6 -> SelectionContainerKt.e()
            7 -> SelectionRegistrarKt.a()
            8 -> TextSelectionColorsKt.a()
            9 -> LocalRetainedValuesStoreKt.b()
            10 -> ManagedRetainedValuesStoreKt.a()
            11 -> RetainedValuesStoreRegistryKt.a()
            12 -> CompositionErrorContextKt.a()
            13 -> InspectionTablesKt.a()
            14 -> SpanStyleKt.a()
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
            18 -> {
                try {
                    // Relies on MethodCache.threadSessionMethod being a Lazy holding the branch-17
                    // result. If that is null, this lookup returns null too.
                    val value = (MethodCache.threadSessionMethod as Lazy<*>).value as Method?
                    if (value != null) {
                        val returnType = value.returnType
                        if (returnType != null) {
                            // Looks up beginTransaction(int, SQLiteTransactionListener, int,
                            // CancellationSignal) on the type that method returns.
                            method = returnType.getDeclaredMethod(
                                "beginTransaction",
                                Int::class.javaPrimitiveType,
                                SQLiteTransactionListener::class.java,
                                Int::class.javaPrimitiveType,
                                CancellationSignal::class.java,
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Not available: null is returned.
                }
                method
            }
            19 -> FirebaseCrashlytics.getInstance()
            20 -> Unit
            21 -> {
                // The read is kept for the holder's class initialization.
                DepositComposables.content
                Unit
            }
            22 -> Unit
            23 -> 3
            24 -> 5
            25 -> {
                // The read is kept for the same reason as in branch 21.
                ChipComposableLambdas.content
                Unit
            }
            26 -> Unit
            27 -> d1_2()
            28 -> {
                // Registers the initializer under SavedStateStore and returns whatever d()
                // produces.
                val builder = o0_2(1)
                val initializer = HomeItemMapper(3)
                builder.b(SavedStateStore::class, initializer)
                builder.d()
            }
            else -> {
                ComposeLambdas.content
                Unit
            }
        }
    }
}
