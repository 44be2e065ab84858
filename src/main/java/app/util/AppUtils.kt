package app.util

import app.background.StartActionPlanViewModel
import android.opengl.Matrix
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window
import androidx.activity.BackEventCompat
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.components.tordara.TordaRaListContent
import cache.SharedCache
import ui.components.CommonAlertDialog
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.Flow
import app.analytics.MessageType
import app.sync.NetworkStateHolder
import app.sync.TaggedValueFirst
import app.sync.TaggedValueThird
import app.checklist2.ListViewModel
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Subclasses provide the statement text and the binding, and runStatement fixes the order in which
 * they are used.
 */
abstract class AppUtils {

    /**
     * bind runs before T(), and use closes the statement even if bind or T() throws. i9.d_2.I is
     * called with the connection only after a normal close, so an exception skips it.
     */
    fun runStatement(connection: z5.a_2, entity: Any?) {
        connection.V(sql()).use { statement ->
            this.bind(statement, entity)
            statement.T()
        }

        i9.d_2.I(connection)
    }

    /**
     * Called once per runStatement, before bind.
     */
    abstract fun sql(): String

    /**
     * Receives the same entity passed to runStatement, which may be null.
     */
    abstract fun bind(statement: z5.c_2, entity: Any?)

    companion object {
        // Attaches e2 to e1 as a suppressed exception through reflection. Any failure, including a
        // missing method, is swallowed and e1 is left as it was.
        fun addSuppressedSafely(e1: Throwable, e2: Throwable) {
            try {
                Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java)
                    .invoke(e1, e2)
            } catch (ignored: Exception) {
            }
        }

        // Copies in 8 KiB chunks until read returns -1. Neither stream is closed or flushed here,
        // and a read returning 0 just loops again.
        fun copyStream(input: InputStream, output: OutputStream) {
            val buffer = ByteArray(8192)
            while (true) {
                val bytesRead = input.read(buffer)
                if (bytesRead == -1) break
                output.write(buffer, 0, bytesRead)
            }
        }
        // A null closeable is ignored. Runtime exceptions from close still propagate, and only
        // checked ones such as IOException are dropped.
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (ignored: Exception) {
            }
        }

        // An IntArray is widened element by element into a new array, so [1, 2] becomes [1L, 2L].
        // A LongArray comes back as the same instance, and null or any other type yields null.
        fun toLongArray(value: Serializable?): LongArray? {
            if (value is IntArray) return value.map { it.toLong() }.toLongArray()
            if (value is LongArray) return value
            return null
        }

        // Nulls sort first: (null, x) gives -1 and (x, null) gives 1. Two nulls, or the same
        // reference twice, give 0 without calling compareTo.
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }

        // Copies exactly nBytes in chunks of at most 8 KiB, and each read must return the full
        // chunk it asked for. With nBytes 10000 it asks for 8192 and then 1808. If a read returns
        // fewer, okio.a_2.h is called and the loop ends without writing that chunk, so the sink
        // holds only the chunks completed before it.
        @Throws(IOException::class)
        fun copyBytes(source: n2.b_2, sink: g0.c_2, nBytes: Int) {
            val buf = ByteArray(8 * 1024)

            var remaining = nBytes
            while (remaining > 0) {
                val read = source.read(buf, 0, minOf(remaining, buf.size))
                if (read != minOf(remaining, buf.size)) {
                    okio.a_2.h("Failed to copy the given amount of bytes from the input" +
                            "stream to the output stream.")
                    break
                }
                remaining -= read
                sink.write(buf, 0, read)
            }
        }

        // Each of the four column lookups runs once, before the row loop. One entry is added per
        // row while T() returns true, with id and seq narrowed to Int and the from value passed as
        // the first constructor argument. The list is returned in t5.i_2's natural order, not in
        // row order.
        fun readForeignKeys(statement: z5.c_2): List<t5.i_2> {
            val idColumnIndex = ua.a_2.m(statement, "id")
            val seqColumnIndex = ua.a_2.m(statement, "seq")
            val tableColumnIndex = ua.a_2.m(statement, "from")
            val toColumnIndex = ua.a_2.m(statement, "to")
            val list = buildList {
                while (statement.T()) {
                    val id = statement.getLong(idColumnIndex).toInt()
                    val sequence = statement.getLong(seqColumnIndex).toInt()
                    val table = statement.N(tableColumnIndex)
                    val toColumn = statement.N(toColumnIndex)
                    add(t5.i_2(table, id, sequence, toColumn))
                }
            }
            return list.sorted()
        }

        fun readIndexInfo(connection: z5.a_2, index: String, unique: Boolean): t5.p_2? {
            return connection.V("PRAGMA index_xinfo(`$index`)")
                .use { cursor ->
                    val seqnoColumnIndex = ua.a_2.m(cursor, "seqno")
                    val cidColumnIndex = ua.a_2.m(cursor, "cid")
                    val nameColumnIndex = ua.a_2.m(cursor, "name")
                    val descColumnIndex = ua.a_2.m(cursor, "desc")
                    if (seqnoColumnIndex != -1 && cidColumnIndex != -1 && nameColumnIndex != -1 && descColumnIndex != -1) {
                        // Both maps are keyed by seqno and sorted by it afterwards, so names and
                        // orders stay aligned position by position whatever order the rows arrive
                        // in. For example, seqno 1 → b and 0 → a gives [a, b].
                        val columnNames = mutableMapOf<Int, String>()
                        val columnOrders = mutableMapOf<Int, String>()
                        while (cursor.T()) {
                            val cid = cursor.getLong(cidColumnIndex).toInt()
                            if (cid < 0) continue
                            val seqno = cursor.getLong(seqnoColumnIndex).toInt()
                            val columnName = cursor.N(nameColumnIndex)
                            // Any positive desc value counts as descending, and 0 gives ASC.
                            val columnOrder = if (cursor.getLong(descColumnIndex) > 0) "DESC" else "ASC"
                            columnNames[seqno] = columnName
                            columnOrders[seqno] = columnOrder
                        }
                        t5.p_2(index, unique, columnNames.entries.sortedBy { it.key }.map(Map.Entry<Int, String>::value).toList(), columnOrders.entries.sortedBy { it.key }.map(Map.Entry<Int, String>::value).toList())
                    } else {
                        null
                    }
                }
        }

        // Picks one of three paths by API level. Levels 35 and up and levels 30 to 34 each
        // delegate to a different androidx.core.view.e_2 method, and below 30 the legacy flags are
        // edited directly.
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                androidx.core.view.e_2.i(window, decorFitsSystemWindows)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                androidx.core.view.e_2.h(window, decorFitsSystemWindows)
            } else {
                @Suppress("DEPRECATION")
                val decorView: View = window.decorView
                @Suppress("DEPRECATION")
                var flags = decorView.systemUiVisibility
                // Layout flags that let the content draw behind the system bars
                @Suppress("DEPRECATION")
                val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Fitting clears the three layout flags and not fitting sets them. Other bits,
                // such as visibility flags, are kept because the edit starts from the current
                // value.
                if (decorFitsSystemWindows) {
                    flags = flags and layoutFlags.inv()
                } else {
                    flags = flags or layoutFlags
                }
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = flags
            }
        }

        fun pairOf(a: Number, b: Any): Pair<Number, Any> = Pair(a, b)

        // Ordinary values are ordered with < and >, and 0.0 and -0.0 compare as equal. NaN sorts
        // before every number: (NaN, 1.0) returns -1 and (1.0, NaN) returns 1. Two NaNs compare as
        // 0.
        fun compareDoubles(a: Double, b: Double): Int {
            if (a < b) return -1
            if (a > b) return 1
            if (a == b) return 0
            if (!b.isNaN()) return -1
            if (!a.isNaN()) return 1
            return 0
        }

        // With no varargs the initial value is returned, and (3, 7, 5) gives 7.
        fun maxOfInts(initial: Int, vararg values: Int): Int {
            var result = initial
            for (value in values) {
                result = maxOf(result, value)
            }
            return result
        }

        // Sets k and j to the lowest Float and Int values. Then, for Spanned text only, it strips
        // every AbsoluteSizeSpan and RelativeSizeSpan. Spanned text that is not Spannable is first
        // copied into a SpannableString, and b is cleared with it. Text that is not Spanned is
        // left unchanged.
        fun resetTextSizeSpans(holder: d3.a_2) {
            holder.k = -Float.MAX_VALUE
            holder.j = Int.MIN_VALUE
            val t = holder.a
            if (t is Spanned) {
                if (t is Spannable) {
                } else {
                    holder.a = SpannableString.valueOf(t)
                    holder.b = null
                }

                val s = holder.a
                val spans: Spannable = s as Spannable
                // getSpans returns an array, so removing spans while looping over it does not
                // disturb the iteration.
                for (span in spans.getSpans(0, spans.length, Any::class.java)) {

                    when (span) {
                        is AbsoluteSizeSpan, is RelativeSizeSpan -> spans.removeSpan(span)
                    }
                }
            }
        }

        // -Float.MAX_VALUE passes through unchanged. Mode 2 returns value as is, mode 1 multiplies
        // by iWidth and mode 0 by iHeight; any other mode returns -Float.MAX_VALUE. For example,
        // 0.5 with mode 1 and iWidth 200 gives 100.
        fun scaleBySize(
            value: Float,
            mode: Int,
            iWidth: Int,
            iHeight: Int
        ): Float {
            if (value == -Float.MAX_VALUE) return -Float.MAX_VALUE
            val dimension = when (mode) {
                2 -> return value
                1 -> iWidth.toFloat()
                0 -> iHeight.toFloat()
                else -> return -Float.MAX_VALUE
            }
            return value * dimension
        }

        // On a tie a is returned.
        fun maxDp(a: Dp, b: Dp): Dp = if (a >= b) a else b

        // The three calls compose so that the rotation about the z axis pivots on (0.5, 0.5), the
        // centre of a unit square, rather than on the origin. With 90 degrees the point (1, 0.5)
        // maps to (0.5, 1).
        fun rotateAroundCenter(matrix: FloatArray, degrees: Float) {
            Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f)
            Matrix.rotateM(matrix, 0, degrees, 0f, 0f, 1f)
            Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f)
        }

        // Mirrors y about 0.5 while keeping x, so a point maps to (x, 1 - y); for example, y 0.25
        // becomes 0.75.
        fun flipVertically(matrix: FloatArray) {
            Matrix.translateM(matrix, 0, 0f, 0.5f, 0f)
            Matrix.scaleM(matrix, 0, 1f, -1f, 1f)
            Matrix.translateM(matrix, 0, 0f, -0.5f, 0f)
        }


        // From API 28, androidx.core.view.d_2.b handles the looper. Below that, the
        // Handler(Looper, Callback, boolean) constructor is called reflectively with a null
        // callback and true. Access, instantiation or missing-constructor failures are logged and
        // fall through to a plain Handler(looper).
        fun createHandler(looper: Looper): Handler? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return androidx.core.view.d_2.b(looper)
            }
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
                return constructor.newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                // Log and ignore
                Log.w(
                    "HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor", e
                )
            } catch (e: InstantiationException) {
                Log.w(
                    "HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor", e
                )
            } catch (e: NoSuchMethodException) {
                Log.w(
                    "HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor", e
                )
            } catch (e: InvocationTargetException) {
                // Exceptions thrown inside the constructor are unwrapped: runtime exceptions and
                // Errors are rethrown as they are. Any other cause goes to k2.x_2.m, after which
                // null is returned instead of the fallback.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                k2.x_2.m(cause)
                return null
            }
            // fallback for all above cases
            return Handler(looper)
        }


        const val FLAG_K = 0
        const val FLAG_L = 0
        const val FLAG_I = 0
        const val FLAG_G = 0
        const val FLAG_H = 0
        const val FLAG_J = 0
        const val FLAG_F = 0
        const val FLAG_N = 0
        const val FLAG_M = 0

        // Builds one destination from route and content and appends it to graphBuilder.h. Each
        // argument's b is stored under its a in the builder's c map, so a later argument with the
        // same a replaces an earlier one. The deep-link list is always empty, so nothing is added
        // to builder.d.
        fun addDestination(
            graphBuilder: j5.d0_2,
            route: String,
            arguments: List<j5.f_2> = emptyList(),
            content: ComposableLambda
        ) {
            val deepLinks: List<j5.u_2> = emptyList()
            val navigator = graphBuilder.f.b(j5.v0_2.a(k5.j_2::class.java)) as k5.j_2
            val builder = k5.k(navigator, route, content)
            arguments.forEach { argument ->
                builder.c[argument.a] = argument.b
            }
            deepLinks.forEach { deepLink -> builder.d.add(deepLink) }
            // Add to the navigation graph
            graphBuilder.h.add(builder.a())
        }

        // Base64-decodes the payload with the DEFAULT flags and decrypts it as AES in CBC mode
        // with PKCS5 padding, using the UTF-8 bytes of the two strings as IV and key. The result
        // is read as UTF-8. Any failure, such as malformed Base64 or bad padding, prints the stack
        // trace and returns an empty string, so callers cannot tell a failure from an empty
        // plaintext.
        fun decryptHandshake(shuffledPayload: String): String {
            return try {
                val IV_KEY = "HandshakeVector!"
                val SECRET_KEY = "YOUR_32_BYTE_HANDSHAKE_KEY_HERE!"

                val iv = IvParameterSpec(Objects.requireNonNull(IV_KEY.toByteArray(Charsets.UTF_8)))
                val skeySpec = SecretKeySpec(Objects.requireNonNull(SECRET_KEY.toByteArray(Charsets.UTF_8)), "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv)
                val decoded = Base64.decode(shuffledPayload, Base64.DEFAULT)
                val decrypted = cipher.doFinal(decoded)
                String(Objects.requireNonNull(decrypted), Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        // Does nothing when condition is true. Otherwise it throws androidx.fragment.app.z built
        // from ua.a_2.C(message, value), so value only matters on failure.
        fun requireCondition(value: Any?, message: String, condition: Boolean) {
            if (!condition) {
                throw androidx.fragment.app.z(ua.a_2.C(message, value), 0)
            }
        }

        // The effect restarts whenever tokenExpiry or userDto changes. It calls onNavigateToLogin,
        // passing the current expiry, which may be null, only when userDto is null; a non-null
        // user does nothing.
        @Composable
        fun LogoutEffect(userDto: UserDto?, tokenExpiry: Long?, onNavigateToLogin: (Long?) -> Unit) {

            LaunchedEffect(key1 = tokenExpiry, key2 = userDto) {
                if (userDto == null) {
                    onNavigateToLogin(tokenExpiry)
                }
            }
        }


        // Registers one back callback for the composable's lifetime and keeps it in step with the
        // newest onBack, scope and enabled value.
        @Composable
        fun PredictiveBackHandler(
            enabled: Boolean,
            onBack: suspend (swipeEvents: Flow<BackEventCompat>) -> Unit,
        ) {
            // rememberUpdatedState lets the callback, which is created only once, read the latest
            // onBack without being rebuilt.
            val currentOnBack by rememberUpdatedState(onBack)
            val scope = rememberCoroutineScope()
            val backCallback = remember {
                f.o_2(enabled).apply {
                    this.d = scope
                    this.e = currentOnBack
                }
            }

            // Keep the callback pointed at the latest handler and scope.
            remember(currentOnBack, scope) {
                // This block reruns during composition whenever currentOnBack or scope changes,
                // and reassigns both fields on the same callback object.
                backCallback.e = currentOnBack
                backCallback.d = scope
            }

            // This effect runs after the composition that changed enabled, so the callback picks
            // up the new flag only then.
            LaunchedEffect(enabled) {
                // When enabled updates, make sure our callback model is enabled as well.
                backCallback.isEnabled = enabled
            }

            val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
            // Without an owner, okio.a_2.n is called and the function returns before any callback
            // is added.
            if (dispatcherOwner == null) {
                okio.a_2.n(
                    "No OnBackPressedDispatcherOwner was provided via " +
                            "LocalOnBackPressedDispatcherOwner"
                )
                return
            }
            val dispatcher = dispatcherOwner.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current

            // Keyed on both the lifecycle owner and the dispatcher, so a change to either removes
            // the old registration and adds the callback again. Passing lifecycleOwner to
            // addCallback makes the dispatcher treat the callback as active only while that
            // lifecycle is at least STARTED.
            DisposableEffect(lifecycleOwner, dispatcher) {
                // Add our callback to the Dispatcher
                dispatcher.addCallback(lifecycleOwner, backCallback)

                // When the effect leaves the Composition, remove the callback
                onDispose {
                    backCallback.remove()
                }
            }
        }




        // The five cache fields are process-wide and stay null until assigned elsewhere. @Volatile
        // makes a write on one thread visible to reads on other threads, and @JvmField exposes
        // each field to Java as a plain static field.
        @Volatile
        @JvmField
        var sharedStateCache: SharedCache? = null

        @Volatile
        @JvmField
        var sharedAssetCache: SharedCache? = null

        @Volatile
        @JvmField
        var sharedFlowCache: SharedCache? = null

        @Volatile
        @JvmField
        var sharedScopeCache: SharedCache? = null

        @Volatile
        @JvmField
        var sharedHandlerCache: SharedCache? = null

        // Collects the view-model flows as Compose state and passes their current values to
        // TordaRaListContent, along with setter lambdas for the local dialog state. The local
        // flags survive recomposition through remember, but not the screen leaving the
        // composition.
        @Composable
        fun StartActionPlanScreen(
            navigator: j5.n_2,
            taskId: Int,
            taskName: String,
            taskTypeId: String,
            actionPlanViewModel: StartActionPlanViewModel = hiltViewModel(),
            listViewModel: ListViewModel,
            selectedBranchId: Long,
            selectedBranchName: String,
            networkState: NetworkStateHolder
        ) {
            val listState = actionPlanViewModel.listData.collectAsState()
            val isLoading = actionPlanViewModel.isLoading.collectAsState()
            val serverTime = actionPlanViewModel.serverTime.collectAsState()
            val requestState = actionPlanViewModel.requestState.collectAsState()

            val userData = listViewModel.userData.collectAsState()

            // Name of the selected branch among the user's branches, or empty when not found
            val branchName = userData.value?.branches
                ?.firstOrNull { it.branchId == selectedBranchId.toInt() }
                ?.branchName ?: ""

            val networkStatusData = networkState.stateFlow.collectAsState()
            val manualState = listViewModel.manualState.collectAsState()
            val savedAuditId = actionPlanViewModel.savedAuditId.collectAsState()
            val saleFields = actionPlanViewModel.saleFields.collectAsState()

            var showConfirmationDialog by remember { mutableStateOf(false) }

            // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED,
            // unlike the plain collectAsState calls.
            val tokenExpiredFlow = listViewModel.tokenExpired.collectAsStateWithLifecycle()
            val submitState = actionPlanViewModel.submitState.collectAsState()
            val saveStateFlow = actionPlanViewModel.saveState.collectAsStateWithLifecycle()
            actionPlanViewModel.uploadState.collectAsStateWithLifecycle()

            // States for transaction-type tasks
            var showTransactionDialog by remember { mutableStateOf(false) }
            var transactionPeriod by remember { mutableStateOf<String?>(null) }
            var transactionConfirmedTaskIds by remember { mutableStateOf("") }

            var showCompletionDialog by remember { mutableStateOf(false) }
            var completionMessage by remember { mutableStateOf<String?>(null) }

            val downloadProgress = actionPlanViewModel.downloadProgress.collectAsState()


            // Loads the plans on first composition and again whenever the task or branch keys
            // change.
            LaunchedEffect(key1 = taskId, key2 = selectedBranchId, key3 = selectedBranchName) {
                actionPlanViewModel.loadTaskPlans(taskId, selectedBranchId, selectedBranchName)
            }

            LaunchedEffect(key1 = manualState.value) {
                listViewModel.handleManualState(manualState.value, navigator)
            }

            // Prompt for a new login once the token has expired
            LaunchedEffect(tokenExpiredFlow.value, userData.value) {
                // The check runs only when the expiry value or the user changes, not on a timer.
                // Expiry is compared with epoch milliseconds: with expiry 1000 and a current time
                // of 2000 the dialog is shown. With no user or a null expiry it is not shown.
                val expiry = tokenExpiredFlow.value
                if (userData.value != null && expiry != null && expiry <= System.currentTimeMillis()) {
                    showConfirmationDialog = true
                }
            }

            TordaRaListContent(
                navigator,
                taskTypeId,
                listState.value,
                isLoading.value,
                serverTime.value,
                requestState.value,
                userData.value,
                networkStatusData.value,
                savedAuditId.value,
                saleFields.value,
                { first, second -> actionPlanViewModel.saveAuditAction(first, second) },
                null,
                {},
                {},
                { first, second -> actionPlanViewModel.syncAuditAction(first, second) },
                { showCompletionDialog = it },
                {},
                showTransactionDialog,
                { showTransactionDialog = it },
                transactionPeriod,
                { transactionPeriod = it },
                transactionConfirmedTaskIds,
                { transactionConfirmedTaskIds = it },
                { first, second -> actionPlanViewModel.submitAllTaskPlans(first, second) },
                showCompletionDialog,
                { showCompletionDialog = it },
                completionMessage,
                { completionMessage = it },
                "Action Plan",
                selectedBranchName,
                branchName,
                saveStateFlow.value,
                { actionPlanViewModel.fetchSales(it) },
                {
                    actionPlanViewModel.submitDelayedAction(
                        taskId,
                        selectedBranchId,
                        selectedBranchName
                    )
                },
                downloadProgress.value,
                { actionPlanViewModel.resetRequestState() }
            )

            val lifecycleOwner = LocalLifecycleOwner.current
            // An observer added to a lifecycle that is already resumed receives ON_RESUME at once,
            // so on first display refresh runs in addition to the loadTaskPlans effect. The effect
            // is also keyed on navigator, so a new navigator registers the observer again.
            DisposableEffect(lifecycleOwner, navigator) {
                // Refresh the plans whenever the screen comes back to the foreground
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        actionPlanViewModel.refresh()
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }

            // A TaggedValueThird submit state reloads the plans, and the branch below shows the
            // success dialog for the same state.
            LaunchedEffect(submitState.value) {
                if (submitState.value is TaggedValueThird) {
                    actionPlanViewModel.loadTaskPlans(taskId, selectedBranchId, selectedBranchName)
                }
            }

            // Only TaggedValueThird and TaggedValueFirst show a dialog, and any other state shows
            // nothing. Confirming either dialog calls resetSubmitState, which is what dismisses
            // it. The error dialog uses the state's message, or a fallback text when the message
            // is null.
            when (val currentSubmitState = submitState.value) {
                is TaggedValueThird -> CommonAlertDialog(
                    onConfirm = {
                        actionPlanViewModel.resetSubmitState()
                    },
                    messageType = MessageType.SUCCESS,
                    message = "Task submitted successfully!"
                )
                is TaggedValueFirst -> CommonAlertDialog(
                    onConfirm = {
                        actionPlanViewModel.resetSubmitState()
                    },
                    messageType = MessageType.ERROR,
                    message = currentSubmitState.message ?: "An unknown error occurred."
                )
                else -> {}
            }

            // Confirming logs out through the list view model and clears the flag. No other code
            // here sets the flag back to false.
            if (showConfirmationDialog) {
                CommonAlertDialog(
                    onConfirm = {
                        listViewModel.logout()
                        showConfirmationDialog = false
                    },
                    messageType = MessageType.ATTENTION,
                    message = "Token expired. Please login again",
                    isNetwork = true
                )
            }
        }
    }
}
