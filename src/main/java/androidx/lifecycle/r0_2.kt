/*
 * Packs up to seven untyped arguments and a kind code into one suspend function of a coroutine
 * scope, so one class can serve as the body of several unrelated coroutines. The two secondary
 * constructors fix the slot order for kinds 0 and 2, and each run method casts the slots it reads
 * back to the types it expects. The lifecycle variant stays suspended until the continuation it
 * hands to its observer is resumed or cancelled, then always cleans up.
 */
package androidx.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import coil.memory.MemoryCache
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Suspend block with four variants selected by [kind]:
 *
 *   0: registers a lifecycle observer built from the target state and waits until it resumes,
 *   1: loads the drawing screen's bitmap on the IO dispatcher,
 *   2: decodes a fetched image,
 *   3: executes an image request, writes it to the memory cache and builds the success result.
 */
@Suppress("UNCHECKED_CAST")
class r0_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Slots one to three stay null here, and scope, lifecycle, target state and block fill slots
     * four to seven, where runRepeatOnLifecycle reads them.
     */
    constructor(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: androidx.room.t_2,
    ) : this(null, null, null, scope, lifecycle, state, block, 0)

    /**
     * Reorders the arguments so that the fetch-result holder comes first and the interceptor
     * third, matching the slots runRequest unpacks.
     */
    constructor(
        interceptor: t6.h_2,
        fetchResult: Ref.ObjectRef<*>,
        components: Ref.ObjectRef<*>,
        request: y6.i_2,
        mappedData: Any?,
        options: Ref.ObjectRef<*>,
        eventListener: n6.g_2,
    ) : this(fetchResult, components, interceptor, request, mappedData, options, eventListener, 2)

    /**
     * Any kind other than 0, 1 or 2 falls through to runImageResult, and the scope argument is not
     * used.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> runRepeatOnLifecycle()
        1 -> runLoadBitmap()
        2 -> runRequest()
        else -> runImageResult()
    }

    private suspend fun runRepeatOnLifecycle() {
        val lifecycle = fifth as Lifecycle
        // A destroyed lifecycle never moves up again, so it returns at once without registering an
        // observer.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) { return }
        // Both holders are declared outside the try, so the finally block can reach whatever the
        // observer stored even after cancellation.
        val launchedJob = Ref.ObjectRef<Job>()
        val observer = Ref.ObjectRef<LifecycleObserver>()
        try {
            val minState = sixth as Lifecycle.State
            val observerScope = fourth as CoroutineScope
            val block = seventh as androidx.room.t_2
            suspendCancellableCoroutine<Unit> { continuation ->
                val event = when (minState) {
                    // Maps the minimum state to the event that enters it; for example, STARTED
                    // gives ON_START, while INITIALIZED and DESTROYED give null.
                    Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
                    Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
                    Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
                    else -> null
                }
                // downFrom gives the event that leaves the state, for example ON_STOP for STARTED,
                // and null where no such event exists.
                val cancelEvent = Lifecycle.Event.downFrom(minState)
                val mutex = Mutex()
                val ls = q0_2(event, launchedJob, observerScope, cancelEvent, continuation, mutex, block)
                // The observer is stored before it is added, so the finally block can remove it
                // even if cancellation comes right after registration.
                observer.element = ls
                lifecycle.addObserver(ls)
            }
        } finally {
            // Runs on normal resume, exception or cancellation: any job left in the holder is
            // cancelled before the observer is detached.
            launchedJob.element?.cancel(null)
            observer.element?.let { lifecycle.removeObserver(it) }
        }
    }

    private suspend fun runLoadBitmap() {
        val loading = third as MutableState<Boolean>
        val error = fourth as MutableState<String?>
        val bitmap = fifth as MutableState<Bitmap?>
        // Resets the state before loading, so an error from an earlier run does not linger.
        loading.value = true
        error.value = null
        try {
            // Suspends while the loader runs on the IO dispatcher; a null result leaves both
            // bitmap states null.
            val loaded = withContext(Dispatchers.IO, r_2(first as Context, second as Uri, null, 14)) as Bitmap?
            bitmap.value = loaded
            (sixth as MutableState<Bitmap?>).value = loaded?.copy(Bitmap.Config.ARGB_8888, true)
            // The copy above is a separate mutable ARGB_8888 bitmap, so edits to it leave the
            // loaded one untouched. A null load keeps the previous size.
            val current = bitmap.value
            if (current != null) {
                (seventh as MutableState<IntSize>).value = IntSize(current.width, current.height)
            }
        } catch (e: Exception) {
            Log.e("DrawingScreen", "Error loading or rotating bitmap", e)
            // Bitmap states keep whatever was set before the throw.
            error.value = "Could not load image: ${e.message}"
        } finally {
            // Runs on every outcome, so loading never stays true.
            loading.value = false
        }
    }

    /**
     * The holders are unwrapped only now, so this passes whatever each holds when the coroutine
     * runs, not when it was built.
     */
    private suspend fun runRequest(): Any? = t6.h_2.a(
        third as t6.h_2,
        (first as Ref.ObjectRef<*>).element as s6.p_2,
        (second as Ref.ObjectRef<*>).element as n6.b_2,
        fourth as y6.i_2,
        fifth,
        (sixth as Ref.ObjectRef<*>).element as y6.m_2,
        seventh as n6.g_2,
    )

    private suspend fun runImageResult(): Any? {
        val interceptor = first as t6.h_2
        val result = t6.h_2.b(interceptor, second as y6.i_2, third, fourth as y6.m_2, fifth as n6.g_2)

        // Register the memory pressure callbacks while the image loader is alive, else shut them down.
        val callbacks = interceptor.b
        // Locking makes the check and the registration one step, so a later run sees the stored
        // application and does not register again.
        synchronized(callbacks) {
            val imageLoader = callbacks.a.get()
            if (imageLoader != null) {
                if (callbacks.b == null) {
                    val application = imageLoader.a
                    callbacks.b = application
                    application.registerComponentCallbacks(callbacks)
                }
            } else {
                callbacks.b()
            }
        }

        val cacheService = interceptor.d
        val cacheKey = sixth as MemoryCache.Key?
        var isCached = false
        // Storing happens only when this flag is set, a memory cache exists, a key was given and
        // the drawable is a BitmapDrawable; otherwise isCached stays false.
        if ((second as y6.i_2).n.b) {
            val memoryCache = cacheService.a.c.value as w6.d_2?
            if (memoryCache != null && cacheKey != null) {
                val bitmap = (result.a as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    // The extras hold the sampled flag and, only when present, the disk cache key.
                    val extras = LinkedHashMap<String, Any>()
                    extras["coil#is_sampled"] = result.b
                    val diskCacheKey = result.d
                    if (diskCacheKey != null) {
                        extras["coil#disk_cache_key"] = diskCacheKey
                    }
                    memoryCache.a.b(
                        MemoryCache.Key(cacheKey.key, g0.r_2.Y(cacheKey.extras)),
                        bitmap,
                        g0.r_2.Y(extras),
                    )
                    // Only a stored result carries the key back; otherwise the key in the result
                    // is null.
                    isCached = true
                }
            }
        }

        // The last flag is true only when this slot is non-null and its own flag is set.
        val chain = seventh as b0.c1_2?
        return y6.p_2(
            result.a,
            second as y6.i_2,
            result.c,
            if (isCached) cacheKey else null,
            result.d,
            result.b,
            chain != null && chain.b,
        )
    }
}
