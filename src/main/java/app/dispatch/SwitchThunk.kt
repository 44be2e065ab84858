package app.dispatch

import android.app.Activity
import android.database.sqlite.SQLiteOpenHelper
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.core.view.q0_2
import androidx.lifecycle.a1_2
import androidx.lifecycle.l1_2
import androidx.lifecycle.n1
import androidx.lifecycle.q1
import androidx.lifecycle.s1
import androidx.room.m1_2
import backstack.BackStackEntryState
import backstack.SavedStateStore
import checks.Logger2
import collections.ListUtils
import app.checklist.ActionDispatcher
import register.CoroutineContinuation
import credit.FranCredViewModel
import database.DatabaseBuilderSpec
import database.DatabaseHelper
import coroutines.CoroutineLauncher
import descriptors.BuiltSerialDescriptor
import descriptors.ContextBoundDescriptor
import descriptors.Descriptor
import serial.descriptor.SerialDescriptorBuilder
import serial.descriptor.SerialKindClass
import serial.descriptor.SerialKindPolymorphic
import functions.NodeFactory
import functions.ValueCallback
import host.LifecycleAttachAction
import host.LifecycleObserverHost
import java.io.File
import java.io.FileInputStream
import java.util.Objects
import java.util.concurrent.Callable
import navigation.BackStackEntry
import navigation.NavRouteArgs
import app.coroutine.QueryRequest
import reflect.ClassRef
import sales.SalesDashboardViewModel
import app.serialization.primitives.SerialDescriptorUtil
import serializers.PolymorphicDescriptorProvider
import storage.CapturedImageFile
import app.support.SyncStatusViewModel
import app.monthlytarget.MonthlyTargetViewModel
import ixnozo.worknestbarista.ui.main.MainActivity
import text.Strings
import app.login.viewmodel.LoginSyncCoroutine
import viewmodel.ThemeViewModelHolder
import app.camera.DelegatingWrapper

/**
 * Runs one of several no-argument bodies on [payload], chosen by [kind].
 */
class SwitchThunk(
    val payload: Any?,
    val kind: Int,
) : NodeFactory {

    /**
     * A payload whose type does not match its branch throws ClassCastException. Any kind outside
     * 0..27 falls to the last branch, which expects a MainActivity.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> payload
        1 -> TextAnnotatedStringNode.d(payload as TextAnnotatedStringNode)
        2 -> TextStringSimpleNode.c(payload as TextStringSimpleNode)
        3 -> SnapshotStateObserver.a(payload as SnapshotStateObserver)
        4 -> a1_2.f(payload as s1)
        5 -> {
            val db = (payload as androidx.room.p_2).a
            // This is false only when the database is in compatibility mode and not open
            // internally. Every other combination yields true.
            if (db.inCompatibilityMode() && !db.isOpenInternal) false else true
        }
        6 -> {
            (payload as Runnable).run()
            Unit
        }
        7 -> (payload as Callable<*>).call()
        8 -> (payload as m1_2).a()
        9 -> {
            val spec = payload as DatabaseBuilderSpec
            // A null name skips both file branches, so the helper is built with a null file.
            // noBackup takes effect only when a name is present, and a null noBackup counts as
            // false.
            val openHelper: SQLiteOpenHelper = spec.name?.let { name ->
                if (spec.noBackup == true)
                    // requireNonNull throws NullPointerException if noBackupFilesDir is null, so
                    // the helper is never built with a null parent directory.
                    DatabaseHelper(
                        context = spec.context,
                        file = File(
                            Objects.requireNonNull(spec.context.noBackupFilesDir),
                            name
                        ).absolutePath,
                        callback = DelegatingWrapper(0.toByte(), 18),
                        converterSpec = spec.converterSpec,
                        databaseFlags = spec.flag
                    )
                else
                    DatabaseHelper(
                        context = spec.context,
                        file = spec.name,
                        callback = DelegatingWrapper(0.toByte(), 18),
                        converterSpec = spec.converterSpec,
                        databaseFlags = spec.flag
                    )
            } ?: DatabaseHelper(
                context = spec.context,
                file = spec.name,
                callback = DelegatingWrapper(0.toByte(), 18),
                converterSpec = spec.converterSpec,
                databaseFlags = spec.flag
            )
            // Write-ahead logging is applied to whichever of the three helpers was built, before
            // it is returned.
            openHelper.setWriteAheadLoggingEnabled(spec.writeAheadLogging)
            openHelper
        }
        10 -> FileInputStream(payload as File)
        11 -> {
            (payload as SalesDashboardViewModel).refresh()
            Unit
        }
        12 -> q0_2(payload as Array<*>)
        13 -> (payload as Iterable<*>).iterator()
        14 -> {
            val state = payload as MutableIntState
            // This toggles between 2 and 1. Any value other than 2 becomes 2, for example 0 -> 2,
            // 2 -> 1, 1 -> 2.
            state.intValue = if (state.intValue != 2) 2 else 1
            Unit
        }
        15 -> {
            (payload as MonthlyTargetViewModel).pendingSelection.set(null)
            Unit
        }
        16 -> {
            val state: BackStackEntryState = (payload as BackStackEntry).state
            var handle: Any? = null
            // The handle is read only when the entry is attached and its lifecycle is not
            // DESTROYED. If the reporting call in either other branch returns, the result is null.
            if (state.attached) {
                if (state.lifecycle.currentState != androidx.lifecycle.p_2.DESTROYED) {
                    handle = (l1_2.b(q1.Companion, state.owner, state.defaultFactory.value as n1, 4)
                        .a(SavedStateStore::class) as SavedStateStore).handle
                } else {
                    okio.a_2.n("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
            } else {
                okio.a_2.n("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            handle
        }
        17 -> {
            (payload as FranCredViewModel).loadingState.update(null, false)
            Unit
        }
        18 -> NavRouteArgs(payload as String)
        19 -> {
            (payload as Activity?)?.finish()
            Unit
        }
        20 -> {
            val model = payload as ThemeViewModelHolder
            CoroutineLauncher.launch(a1_2.g(model), null, null, LoginSyncCoroutine(model, null, 2), 3)
            Unit
        }
        21 -> {
            val source = payload as PolymorphicDescriptorProvider
            val kind = SerialKindPolymorphic
            val typeParameters: Array<Descriptor> = emptyArray()
            val builderAction: ValueCallback = ActionDispatcher(source, 20)

            var descriptor: BuiltSerialDescriptor? = null
            // The name is a non-blank constant and the kind is polymorphic rather than class, so
            // both checks pass and the descriptor is built.
            if (!Strings.isBlank("kotlinx.serialization.Polymorphic")) {
                if (kind != SerialKindClass) {
                    val builder = SerialDescriptorBuilder("kotlinx.serialization.Polymorphic")
                    // The builder action must run before elements.size is read, so the count
                    // includes the elements it adds.
                    builderAction.invoke(builder)
                    descriptor = BuiltSerialDescriptor(
                        "kotlinx.serialization.Polymorphic", kind, builder.elements.size,
                        ListUtils.toList(typeParameters),
                        builder
                    )
                } else {
                    Logger2.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
            } else {
                Logger2.fail("Blank serial names are prohibited")
            }
            val baseClass = source.baseClass as ClassRef
            ContextBoundDescriptor(descriptor, baseClass)
        }
        22 -> {
            val descriptor = payload as BuiltSerialDescriptor
            // The hash covers the descriptor together with its type parameter descriptors.
            SerialDescriptorUtil.hashCodeOf(descriptor, descriptor.typeParameterDescriptors)
        }
        23 -> (payload as CapturedImageFile).open(":memory:")
        24 -> (payload as QueryRequest).run { driver.open(fileName) }
        25 -> ShaderBrushSpan.a(payload as ShaderBrushSpan)
        26 -> {
            val model = payload as SyncStatusViewModel
            CoroutineLauncher.launch(a1_2.g(model), null, null, CoroutineContinuation(model, null, 19), 3)
            Unit
        }
        27 -> {
            val obs = payload as LifecycleObserverHost
            obs.lifecycle.a(
                LifecycleAttachAction(obs)
            )
            Unit
        }
        else -> {
            val activity = payload as MainActivity
            // The activity is finished before the pending error message is cleared.
            activity.finish()
            activity.pendingErrorMessage.value = null
            Unit
        }
    }
}
