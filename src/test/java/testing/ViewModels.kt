package testing

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.ActivityRetainedComponentImpl
import app.di.ViewModelCImpl
import app.di.ViewModelComponentBuilderImpl
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import javax.inject.Provider
import kotlinx.coroutines.job
import org.robolectric.Shadows.shadowOf

/**
 * A view model as Hilt's factory makes it for a screen: a view-model component of the app's own
 * graph (app/di) with the screen's saved state, and the view model's provider from its map.
 */
@Suppress("UNCHECKED_CAST")
fun <T> DataLayer.viewModel(type: Class<T>, vararg savedState: Pair<String, Any?>): T {
    val retained = component.retainedComponentBuilder().build() as ActivityRetainedComponentImpl
    val viewModels = ViewModelComponentBuilderImpl(component, retained)
        .savedStateHandle(SavedStateHandle(mapOf(*savedState)))
        .viewModelLifecycle(RetainedLifecycleImpl())
        .build() as ViewModelCImpl
    return (viewModels.hiltViewModelMap[type] as Provider<*>).get() as T
}

/** Runs the main looper (where view-model coroutines resume) until [condition] holds. */
fun awaitMain(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not reached in 10 s" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Runs the main looper until every coroutine the view model launched has ended. */
fun ViewModel.awaitIdle() = awaitMain { viewModelScope.coroutineContext.job.children.none() }
