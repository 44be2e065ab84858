/*
 * Renders one of four Compose UI parts from a single two-argument lambda, picking the part by a
 * branch code fixed when the object is built. Each of the three constructors packs its arguments
 * into nine untyped fields in its own order. invoke casts those fields back in the order its
 * branch expects, so a constructor and the branch it feeds must agree slot by slot. invoke
 * receives the Composer and the changed flags, and it skips the body when the composer allows.
 * Otherwise it builds an alert card, a drawer sheet, a bottom navigation bar, or the main
 * activity's stacked dialogs with an update overlay, caching callbacks in composer slots and
 * rebuilding them only when the values they capture change.
 */
package ui.components

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.RememberSaveableKt
import androidx.compose.runtime.saveable.SaverKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import actions.NavigationActionLambda
import activity.ActivityActionLambda
import app.analytics.MessageType
import clicks.EmptyClickLambda
import dialog.DialogModel
import dialogs.DialogActionLambda
import app.update.DownloadProgressState
import effects.AppErrorHandler
import effects.ExitBackHandler
import flows.NetworkDetailsLambda
import flows.collectState
import home.HomeActionLambda
import home.HomeBottomNavigationBar
import app.home.HomeViewModel
import hosting.SyncErrorObserver
import hosting.resolveViewModel
import managers.AppManager
import repository.AuditRepository
import restoring.RestoreLambda
import saving.SaveLambda
import scope.ScreenScope
import selection.SelectionLambda
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.UpdateCheckState
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.ui.main.MainActivity
import app.theme.AppColors
import sales.dashboard.UpdateDownloadAction
import viewmodels.SessionViewModel
import java.text.DecimalFormat
import java.util.Arrays

/**
 * Composable lambda body shared by several screens; [branch] selects the part that is rendered:
 * 0 the alert dialog card, 1 the home drawer sheet, 2 the home bottom bar, otherwise the main activity dialogs.
 */
class ComposeLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Picks the part invoke renders. The first two constructors set 0 and 1, and the third passes
     * its own value through. Any value other than 0, 1 and 2 falls into the main activity branch,
     * so 3, for example, shows the dialogs and the overlay.
     */
    val branch: Int
    /**
     * The nine fields below have no fixed meaning. Each constructor writes them in a different
     * order and each branch of invoke reads them back with casts, so a field read as the wrong
     * type throws ClassCastException during composition.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?
    val ninth: Any?

    constructor(
        scrollState: ScrollState,
        type: MessageType,
        model: DialogModel,
        message: String,
        onConfirm: Function0<*>,
        onDismiss: Function0<*>,
        confirmText: String,
        onCancel: Function0<*>,
        cancelText: String
    ) {
        // Branch 0 layout: the values are stored out of parameter order, for example message in
        // seventh and confirmText in fourth. Branch 0 of invoke reads them back from exactly these
        // slots.
        this.branch = 0
        this.first = scrollState
        this.second = type
        this.third = model
        this.seventh = message
        this.sixth = onConfirm
        this.eighth = onDismiss
        this.fourth = confirmText
        this.ninth = onCancel
        this.fifth = cancelText
    }

    /**
     * Builds the drawer sheet variant. companyTheme must hold a CompanyTheme, because branch 1
     * reads its primary color on every composition.
     */
    constructor(
        context: Context,
        drawerState: DrawerState,
        mutableState: MutableState<*>,
        companyTheme: State<*>,
        state: State<*>,
        appManager: AppManager,
        scope: ScreenScope,
        navController: NavController,
        title: String
    ) {
        // companyTheme goes to first and navController to second, the order branch 1 unpacks them
        // in.
        this.branch = 1
        this.first = companyTheme
        this.second = navController
        this.third = scope
        this.fourth = drawerState
        this.fifth = appManager
        this.sixth = context
        this.seventh = title
        this.eighth = state
        this.ninth = mutableState
    }

    /**
     * General constructor for branch 2 and for the main activity branch. The caller picks the
     * branch, and each untyped argument's meaning depends on it: third is the tab list for branch
     * 2 but the session-expired state otherwise.
     */
    constructor(
        context: Context,
        second: Any?,
        third: Any?,
        seventh: Any?,
        fourth: Any?,
        state: State<*>,
        state1: State<*>,
        state2: State<*>,
        ninth: Any?,
        branch: Int
    ) {
        // The three State arguments land in fifth, sixth and eighth. Branch 2 reads them as user,
        // selected index and flag; the main activity branch reads them as update check state,
        // downloading flag and download progress.
        this.branch = branch
        this.first = context
        this.second = second
        this.third = third
        this.seventh = seventh
        this.fourth = fourth
        this.fifth = state
        this.sixth = state1
        this.eighth = state2
        this.ninth = ninth
    }

    /**
     * Compose calls this with the Composer as p1 and the changed bit flags as p2. It returns Unit
     * in every branch except when the main activity branch finds no ViewModelStoreOwner, where it
     * returns null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.branch) {
            0 -> {
                val scrollState = this.first as ScrollState
                val type = this.second as MessageType
                val model = this.third as DialogModel
                val message = this.seventh as String
                val onConfirm = this.sixth as Function0<*>
                val onDismiss = this.eighth as Function0<*>
                val confirmText = this.fourth as String
                val onCancel = this.ninth as Function0<*>
                val cancelText = this.fifth as String
                // p1 and p2 arrive untyped and must be a Composer and an Int, or these casts
                // throw.
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs unless the low two bits of changed equal 2, which marks the inputs
                // as unchanged, and the composer permits skipping. With changed 0 or 3 the body
                // composes; with 2 it may skip. In that case skipToGroupEnd keeps what the last
                // pass emitted.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Trace start and end are paired and run only while a trace is recording, so
                    // the emitted UI is the same either way.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1810861890, changed, -1, "ixnozo.worknestbarista.ui.components.CommonAlertDialog.<anonymous> (CommonAlertDialog.kt:81)")
                    }
                    // The same 16 dp value serves as both the corner radius and the outer padding
                    // of the card.
                    val padding = 16f
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(padding))
                    // The container is white; the other card colors are left at their defaults.
                    val colors = CardDefaults.cardColors_ro_MJ88(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, 0L, composer, (CardDefaults.`$stable` shl 12) or 6, 14)
                    // The card fills the width minus 16 dp on each side and is capped at 600 dp
                    // tall. scrollState and the other dialog values are handed to the content
                    // lambda in the constructor's parameter order.
                    CardKt.Card(
                        SizeKt.`heightIn_VpY3zN4$default`(PaddingKt.padding_3ABfNKs(SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null), Dp.constructor_impl(padding)), 0.0f, Dp.constructor_impl(600f), 1, null),
                        shape, colors, null, null,
                        ComposableLambdaKt.rememberComposableLambda(-883187280, true, ContentLambda(scrollState, type, model, message, onConfirm, onDismiss, confirmText, onCancel, cancelText), composer, 54),
                        composer, 196614, 24
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Nothing new is emitted, and the card from the previous pass stays in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val companyTheme = this.first as State<*>
                val navController = this.second as NavController
                val scope = this.third as ScreenScope
                val drawerState = this.fourth as DrawerState
                val appManager = this.fifth as AppManager
                val context = this.sixth as Context
                val title = this.seventh as String
                val state = this.eighth as State<*>
                val mutableState = this.ninth as MutableState<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1671979901, changed, -1, "ixnozo.worknestbarista.ui.features.home.HomeScreen.<anonymous> (HomeScreen.kt:217)")
                    }
                    // Reading companyTheme.value subscribes this lambda to theme changes, so a new
                    // primary color recomposes the drawer with that container color.
                    val primaryColor = (companyTheme.value as CompanyTheme).getPrimaryColor_0d7_KjU()
                    // The drawer sheet is a fixed 300 dp wide. Its content lambda is remembered
                    // under a constant key and receives the same nine values the constructor got,
                    // in parameter order.
                    NavigationDrawerKt.ModalDrawerSheet_afqeVBk(
                        SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(300f)), null, primaryColor, 0L, 0.0f, null,
                        ComposableLambdaKt.rememberComposableLambda(-43085529, true, ContentLambda(context, drawerState, mutableState, state, companyTheme, appManager, scope, navController, title), composer, 54),
                        composer, 1572870, 58
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val context = this.first as Context
                val navController = this.second as NavController
                val list = this.third as List<*>
                val appManager = this.seventh as AppManager
                val homeViewModel = this.fourth as HomeViewModel
                val userState = this.fifth as State<*>
                val selectedIndex = this.sixth as MutableState<*>
                val flagState = this.eighth as State<*>
                val companyTheme = this.ninth as State<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1609740845, changed, -1, "ixnozo.worknestbarista.ui.features.home.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:467)")
                    }
                    // All four state reads subscribe this lambda, so a change to the user,
                    // selected index, flag or theme recomposes the bar.
                    val user = userState.value as UserDto
                    // The index is read as a Number and narrowed to Int, so the state may hold any
                    // numeric type.
                    val index = (selectedIndex.value as Number).toInt()
                    val flag = flagState.value as Boolean
                    val primaryColor = (companyTheme.value as CompanyTheme).getPrimaryColor_0d7_KjU()
                    // Each rememberedValue call reads the next slot in this group, so the three
                    // callbacks below must be requested in the same order on every pass. On the
                    // first pass the slot holds Composer.Empty.
                    var onSelect = composer.rememberedValue()
                    // The select callback has no keys. It is created once and kept for as long as
                    // this call site stays in the composition.
                    if (onSelect === Composer.Companion.getEmpty()) {
                        onSelect = SelectionLambda(selectedIndex, 3)
                        composer.updateRememberedValue(onSelect)
                    }
                    val selectCallback = onSelect as Function1<*, *>
                    // Plain or is used rather than || so that changedInstance runs for all three
                    // values. Each call consumes a slot, so skipping one would shift every later
                    // slot read.
                    val actionChanged = composer.changedInstance(appManager) or composer.changedInstance(navController) or composer.changedInstance(context)
                    var onAction = composer.rememberedValue()
                    // The callback is rebuilt when the manager, controller or context is a
                    // different instance, so it captures the current ones.
                    if (actionChanged || onAction === Composer.Companion.getEmpty()) {
                        onAction = NavigationActionLambda(appManager, navController, context, 10)
                        composer.updateRememberedValue(onAction)
                    }
                    val actionCallback = onAction as Function0<*>
                    val viewModelChanged = composer.changedInstance(homeViewModel)
                    var onHomeAction = composer.rememberedValue()
                    // The home action is rebuilt only when a different HomeViewModel instance
                    // arrives.
                    if (viewModelChanged || onHomeAction === Composer.Companion.getEmpty()) {
                        onHomeAction = HomeActionLambda(homeViewModel, 3)
                        composer.updateRememberedValue(onHomeAction)
                    }
                    // The bar receives the unpacked values together with the three cached
                    // callbacks, so recomposing it does not hand it fresh lambda instances.
                    HomeBottomNavigationBar(
                        user, context, navController, list, index, selectCallback, actionCallback, flag, primaryColor, appManager,
                        onHomeAction as Function0<*>, composer, UserDto.`$stable` or 0x40030000, 0
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The first slot must be a MainActivity here, because the error message, the
                // managers and the date flag are all read from it.
                val activity = this.first as MainActivity
                val errorMessage = activity.errorMessage
                val tokenExpired = this.second as MutableState<*>
                val sessionExpired = this.third as State<*>
                val updateAvailable = this.seventh as MutableState<*>
                val auditRepository = this.fourth as AuditRepository
                val updateCheckState = this.fifth as State<*>
                val isDownloading = this.sixth as State<*>
                val downloadProgress = this.eighth as State<*>
                val context = this.ninth as Context
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1855802710, changed, -1, "ixnozo.worknestbarista.ui.main.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:260)")
                    }
                    // The navigator array is empty, so the loop that adds navigators to the
                    // controller further down does nothing.
                    val navigators = arrayOf<Navigator<*>>()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-342848815, 0, -1, "androidx.navigation.compose.rememberNavController (NavHostController.android.kt:33)")
                    }
                    // The controller's context comes from LocalContext, not from the ninth slot.
                    val localContext = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
                    val inputs = Arrays.copyOf(navigators, navigators.size)
                    // The saver lets rememberSaveable store the controller's state and rebuild it
                    // with the local context after the activity is recreated.
                    val saver = SaverKt.Saver(SaveLambda(16), RestoreLambda(localContext, 4))
                    val contextChanged = composer.changedInstance(localContext)
                    var initializer = composer.rememberedValue()
                    // The initializer produces the controller when nothing was saved. It is
                    // rebuilt when the local context changes.
                    if (contextChanged || initializer === Composer.Companion.getEmpty()) {
                        initializer = ContextLambda(localContext, 1)
                        composer.updateRememberedValue(initializer)
                    }
                    // rememberSaveable restores the saved controller if there is one and otherwise
                    // calls the initializer. The inputs are empty, so no key change resets it.
                    val navController = RememberSaveableKt.rememberSaveable(inputs, saver, null, initializer as Function0<*>, composer, 0, 4) as NavHostController
                    for (navigator in navigators) {
                        navController.navigatorProvider.addNavigator(navigator)
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // SessionViewModel needs a ViewModelStoreOwner to be scoped to. Without one,
                    // control goes to the else branch at the end.
                    val owner = LocalViewModelStoreOwner.getCurrent(composer, 0)
                    if (owner != null) {
                        val factory = b0.d_2.o(owner, composer)
                        // Owners that provide default creation extras pass them on; any other
                        // owner uses CreationExtras.Empty.
                        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                        // Returns the SessionViewModel held by this owner, creating it with the
                        // factory on first use, so later passes see the same instance.
                        val viewModel = resolveViewModel(SessionViewModel::class, owner, factory, extras, composer) as SessionViewModel
                        // Both error observers share the NavController created above.
                        SyncErrorObserver(navController, activity.appErrorManager, activity.syncManager, composer, 0)
                        AppErrorHandler(navController, activity.appErrorViewModel, viewModel, composer, 0)
                        // loggingOut is read below as a State holding a Boolean, and reading it
                        // subscribes this lambda to logout changes.
                        val loggingOut = collectState(viewModel.isLoggingOut, composer)
                        val expired = tokenExpired.value as Boolean
                        val type = MessageType.ATTENTION
                        // The token dialog shows only when the token or the session has expired
                        // and no logout is running. For example, expired true with loggingOut
                        // false shows it; once loggingOut turns true the dialog hides even though
                        // expired is still true. Both branches open a replace group so the slots
                        // that follow stay aligned.
                        if ((!expired && !(sessionExpired.value as Boolean)) || (loggingOut.value as Boolean)) {
                            composer.startReplaceGroup(-1410782504)
                        } else {
                            composer.startReplaceGroup(-1398816814)
                            val tokenChanged = composer.changedInstance(activity) or composer.changedInstance(viewModel) or composer.changed(loggingOut)
                            var onTokenConfirm = composer.rememberedValue()
                            if (tokenChanged || onTokenConfirm === Composer.Companion.getEmpty()) {
                                // The action is rebuilt when the activity, the view model or the
                                // loggingOut state object differs. tokenExpired is captured as
                                // well, but it is not a key.
                                onTokenConfirm = SessionResetLambda(activity, viewModel, loggingOut, tokenExpired, 5)
                                composer.updateRememberedValue(onTokenConfirm)
                            }
                            // The same fixed text is shown whether the token or the session
                            // expired.
                            CommonAlertDialog(onTokenConfirm as Function0<*>, type, "Token expired. Please login again", null, null, null, null, true, false, composer, 113246640, 120)
                        }
                        composer.endReplaceGroup()
                        // Reading dateTimeChanged recomposes this lambda when the flag flips.
                        // While it is true, the date dialog is shown with its own cached confirm
                        // action.
                        if (activity.dateTimeChanged.value as Boolean) {
                            composer.startReplaceGroup(-1397750259)
                            val dateChanged = composer.changedInstance(viewModel) or composer.changedInstance(activity)
                            var onDateConfirm = composer.rememberedValue()
                            if (dateChanged || onDateConfirm === Composer.Companion.getEmpty()) {
                                onDateConfirm = DialogActionLambda(13, viewModel, activity)
                                composer.updateRememberedValue(onDateConfirm)
                            }
                            CommonAlertDialog(onDateConfirm as Function0<*>, type, "You have changed date or time. You must login again", null, null, null, null, true, false, composer, 113246640, 120)
                        } else {
                            composer.startReplaceGroup(-1410782504)
                        }
                        composer.endReplaceGroup()
                        // A non-null error message opens a dialog that shows the message. The
                        // second read further down relies on it still being non-null in the same
                        // pass.
                        if (errorMessage.value as String? != null) {
                            composer.startReplaceGroup(-1396933626)
                            val activityChanged = composer.changedInstance(activity)
                            var onErrorConfirm = composer.rememberedValue()
                            if (activityChanged || onErrorConfirm === Composer.Companion.getEmpty()) {
                                onErrorConfirm = ActivityActionLambda(activity, 28)
                                composer.updateRememberedValue(onErrorConfirm)
                            }
                            val message = errorMessage.value as String
                            CommonAlertDialog(onErrorConfirm as Function0<*>, type, message, null, null, null, null, true, false, composer, 113246256, 120)
                        } else {
                            composer.startReplaceGroup(-1410782504)
                        }
                        composer.endReplaceGroup()
                        // updateAvailable holds either an UpdateAvailable or null, and null means
                        // no update dialog.
                        val available = updateAvailable.value as UpdateCheckState.UpdateAvailable?
                        if (available == null) {
                            composer.startReplaceGroup(-1396130882)
                        } else {
                            composer.startReplaceGroup(-1396130881)
                            val updateContext = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
                            val packageManager = updateContext.packageManager
                            val packageName = updateContext.packageName
                            var info: PackageInfo? = null
                            // A missing package throws NameNotFoundException. That leaves info
                            // null and the installed version empty in the message.
                            try {
                                info = packageManager.getPackageInfo(packageName, 0)
                            } catch (e: PackageManager.NameNotFoundException) {
                                // the current version is then shown as empty
                            }
                            val versionName = info?.versionName
                            // auditRepository and the update value are compared by equality, while
                            // the activity and the context are compared by instance.
                            val updateChanged = composer.changedInstance(activity) or composer.changed(auditRepository) or composer.changed(available) or composer.changedInstance(updateContext)
                            var onUpdateConfirm = composer.rememberedValue()
                            if (updateChanged || onUpdateConfirm === Composer.Companion.getEmpty()) {
                                // The download action also receives updateAvailable, the same
                                // state that decides whether this dialog is shown.
                                onUpdateConfirm = UpdateDownloadAction(activity, auditRepository, available, updateContext, updateAvailable)
                                composer.updateRememberedValue(onUpdateConfirm)
                            }
                            // The text joins the installed versionName and latestVersion with a
                            // dot. For example, versionName 1.4 and latestVersion 7 give New
                            // version 1.4.7 is available. Download now?, and a null versionName
                            // gives New version .7.
                            val updateMessage = "New version " + (versionName ?: "") + "." + available.latestVersion + " is available. Download now?"
                            CommonAlertDialog(onUpdateConfirm as Function0<*>, MessageType.UPDATE, updateMessage, null, null, null, null, true, false, composer, 113246256, 120)
                        }
                        composer.endReplaceGroup()
                        // The overlay shows while an update check is running, or while a download
                        // is running and its progress is active. For example, Checking false with
                        // isDownloading true and isActive false shows nothing, while Checking true
                        // alone shows it.
                        if (updateCheckState.value !is UpdateCheckState.Checking &&
                            (!(isDownloading.value as Boolean) || !(downloadProgress.value as DownloadProgressState).isActive)
                        ) {
                            composer.startReplaceGroup(-1410782504)
                        } else {
                            composer.startReplaceGroup(-1392609126)
                            val companion = Modifier.Companion
                            val modifier = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
                            val colors = Color.Companion
                            // A full-screen black fill at 70 percent alpha dims everything drawn
                            // before this point.
                            val modifier1 = BackgroundKt.`background_bw27NRU$default`(modifier, Color.`copy_wmQWz5c$default`(colors.getBlack_0d7_KjU(), 0.7f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null)
                            // The interaction source and the no-op click handler are cached once
                            // with no keys and reused on every pass.
                            var source = composer.rememberedValue()
                            if (source === Composer.Companion.getEmpty()) {
                                source = InteractionSourceKt.MutableInteractionSource()
                                composer.updateRememberedValue(source)
                            }
                            val interactionSource = source as MutableInteractionSource
                            var onClick = composer.rememberedValue()
                            if (onClick === Composer.Companion.getEmpty()) {
                                onClick = EmptyClickLambda(5)
                                composer.updateRememberedValue(onClick)
                            }
                            // the overlay swallows clicks so the screen below can't be used
                            val modifier2 = ClickableKt.`clickable_O2vRcR0$default`(modifier1, interactionSource, null, false, null, null, onClick as Function0<*>, 28, null)
                            // The box centers its content, and its measure policy comes from a
                            // cache for that alignment.
                            val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                            // The inline Box gathers the composite key hash, the composition
                            // locals and the materialized modifier before its node opens.
                            val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                            val localMap = composer.currentCompositionLocalMap
                            val modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2)
                            val nodes = ComposeUiNode.Companion
                            val constructor = nodes.Constructor
                            // invalidApplier throws when there is no applier, since no layout node
                            // could be attached.
                            if (composer.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            // On the first composition a new layout node is created; on later
                            // passes the existing one is reused. Each startReusableNode therefore
                            // needs a matching endNode.
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            val boxComposer = Updater.constructor_impl(composer)
                            androidx.appcompat.widget.g0_2.x(nodes, boxComposer, policy, boxComposer, localMap)
                            Updater.set_impl(boxComposer, modifier3, androidx.appcompat.widget.g0_2.s(nodes, boxComposer, hashCode, boxComposer))
                            // The back handler exists only during an active download. It routes
                            // back presses to the callback built from the ninth slot's context,
                            // which is rebuilt when that context changes.
                            if ((isDownloading.value as Boolean) && (downloadProgress.value as DownloadProgressState).isActive) {
                                composer.startReplaceGroup(1818789258)
                                val backContextChanged = composer.changedInstance(context)
                                var onBack = composer.rememberedValue()
                                if (backContextChanged || onBack === Composer.Companion.getEmpty()) {
                                    onBack = ContextLambda(context, 4)
                                    composer.updateRememberedValue(onBack)
                                }
                                ExitBackHandler(true, onBack as Function0<*>, composer, 6)
                            } else {
                                composer.startReplaceGroup(1799540862)
                            }
                            composer.endReplaceGroup()
                            val centerHorizontally = Alignment.CenterHorizontally
                            val center = Arrangement.Center
                            // The panel takes 80 percent of the width and uses the theme's surface
                            // variant color and medium shape. It is padded 24 dp left and right
                            // and 32 dp top and bottom.
                            val modifier4 = SizeKt.fillMaxWidth(companion, 0.8f)
                            val theme = MaterialTheme
                            val stable = MaterialTheme.`$stable`
                            val modifier5 = PaddingKt.padding_VpY3zN4(
                                BackgroundKt.background_bw27NRU(modifier4, theme.getColorScheme(composer, stable).getSurfaceVariant_0d7_KjU(), theme.getShapes(composer, stable).medium),
                                Dp.constructor_impl(24f), Dp.constructor_impl(32f)
                            )
                            // The column centers its children both ways and opens its node with
                            // the same reuse pattern as the box.
                            val policy1 = ColumnKt.columnMeasurePolicy(center, centerHorizontally, composer, 54)
                            val hashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                            val localMap1 = composer.currentCompositionLocalMap
                            val modifier6 = ComposedModifierKt.materializeModifier(composer, modifier5)
                            val constructor1 = nodes.Constructor
                            if (composer.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor1)
                            } else {
                                composer.useNode()
                            }
                            val columnComposer = Updater.constructor_impl(composer)
                            androidx.appcompat.widget.g0_2.x(nodes, columnComposer, policy1, columnComposer, localMap1)
                            Updater.set_impl(columnComposer, modifier6, androidx.appcompat.widget.g0_2.s(nodes, columnComposer, hashCode1, columnComposer))
                            // The download view is chosen with the same condition as the back
                            // handler. When an update check and a download are both active, the
                            // download view wins.
                            if ((isDownloading.value as Boolean) && (downloadProgress.value as DownloadProgressState).isActive) {
                                composer.startReplaceGroup(-2051615926)
                                TextKt.Text__4IGK_g(
                                    "Downloading Update...", null, theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(),
                                    TextUnitKt.getSp(18), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    composer, 199686, 0, 131026
                                )
                                val spacing = 16f
                                SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(spacing)), composer, 6)
                                // The progress lambda is rebuilt only when the downloadProgress
                                // state object changes, not when its value changes.
                                val progressChanged = composer.changed(downloadProgress)
                                var progressValue = composer.rememberedValue()
                                if (progressChanged || progressValue === Composer.Companion.getEmpty()) {
                                    progressValue = androidx.compose.foundation.lazy.staggeredgrid.g_2(downloadProgress, 2)
                                    composer.updateRememberedValue(progressValue)
                                }
                                ProgressIndicatorKt.LinearProgressIndicator_GJbTh5U(
                                    progressValue as Function0<*>, SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), AppColors.accent,
                                    Color.`copy_wmQWz5c$default`(colors.getLightGray_0d7_KjU(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null), 0, 0.0f, null,
                                    composer, 3504, 112
                                )
                                SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(8f)), composer, 6)
                                // number and profileId are divided by 1048576, labeled MB and
                                // shown with two decimals, so 5242880 gives 5.00. id is multiplied
                                // by 100 and shown with one decimal, so 0.456 gives 45.6.
                                // String.format uses the default locale's decimal separator.
                                val downloaded = String.format("%.2f", (downloadProgress.value as DownloadProgressState).number / 1.048576E06f)
                                val total = String.format("%.2f", (downloadProgress.value as DownloadProgressState).profileId / 1.048576E06f)
                                val percent = DecimalFormat("#0.0").format((downloadProgress.value as DownloadProgressState).id * 100)
                                // A positive profileId shows sizes and a percent, such as 5.00 MB
                                // / 20.00 MB (25.0%). Otherwise a positive id shows Processing...,
                                // and with both at zero the text is Starting download...
                                TextKt.Text__4IGK_g(
                                    if ((downloadProgress.value as DownloadProgressState).profileId > 0L) downloaded + " MB / " + total + " MB (" + percent + "%)"
                                    else if ((downloadProgress.value as DownloadProgressState).id > 0.0f) "Processing..."
                                    else "Starting download...",
                                    null, theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(),
                                    TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    composer, 3072, 0, 131058
                                )
                                val networkContext = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
                                // The network text starts as Checking network details... and is
                                // kept in a remembered state. That state is handed to the effect
                                // and shown in the text below.
                                var networkText = composer.rememberedValue()
                                if (networkText === Composer.Companion.getEmpty()) {
                                    networkText = SnapshotStateKt.`mutableStateOf$default`("Checking network details...", null, 2, null)
                                    composer.updateRememberedValue(networkText)
                                }
                                val networkState = networkText as MutableState<*>
                                val networkContextChanged = composer.changedInstance(networkContext)
                                var networkEffect = composer.rememberedValue()
                                if (networkContextChanged || networkEffect === Composer.Companion.getEmpty()) {
                                    networkEffect = NetworkDetailsLambda(networkContext, networkState, null, 3)
                                    composer.updateRememberedValue(networkEffect)
                                }
                                // Keyed on Unit, the effect starts when the download view enters
                                // the composition and runs until it leaves. A new effect lambda
                                // built for a changed context does not restart it.
                                EffectsKt.LaunchedEffect(Unit, networkEffect as Function2<*, *, *>, composer, 6)
                                SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(spacing)), composer, 6)
                                TextKt.Text__4IGK_g(
                                    networkState.value as String, null, theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(),
                                    TextUnitKt.getSp(13), null, null, null, 0L, null,
                                    TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null,
                                    composer, 3072, 0, 130546
                                )
                                composer.endReplaceGroup()
                            } else {
                                // While the update check runs, this shows a heading and an
                                // indeterminate bar that takes no progress lambda.
                                if (updateCheckState.value is UpdateCheckState.Checking) {
                                    composer.startReplaceGroup(-2047512208)
                                    TextKt.Text__4IGK_g(
                                        "Checking for updates...", null, theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(),
                                        TextUnitKt.getSp(18), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                        composer, 199686, 0, 131026
                                    )
                                    com.google.android.gms.measurement.internal.a_2.q(16, 6, composer, companion)
                                    ProgressIndicatorKt.LinearProgressIndicator_rIrjwxo(
                                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), AppColors.accent,
                                        Color.`copy_wmQWz5c$default`(colors.getLightGray_0d7_KjU(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null), 0, 0.0f,
                                        composer, 438, 24
                                    )
                                } else {
                                    composer.startReplaceGroup(-2072594680)
                                }
                                composer.endReplaceGroup()
                            }
                            // The two endNode calls close the column and then the box, matching
                            // the two startReusableNode calls above in reverse order.
                            composer.endNode()
                            composer.endNode()
                        }
                        // Closes the overlay replace group opened by either side of the overlay
                        // condition.
                        composer.endReplaceGroup()
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                    } else {
                        // Without a ViewModelStoreOwner this call is made with the message, and
                        // invoke returns null instead of Unit.
                        okio.a_2.n("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        return null
                    }
                } else {
                    // The dialogs and the overlay from the previous pass stay as they were.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
