/*
 * Supplies the padded body content for two different screens from one Callback3 class, choosing
 * the body by the variant set in whichever constructor ran. The two constructors fill the same
 * fields with different kinds of values, so several fields are shared slots that invoke casts back
 * to the type its branch expects. Variant 0 lays out a full-size column holding a LazyColumn whose
 * content is a remembered ChecklistListBuilder. Variant 1 shows a spinner or
 * ChecklistItemDetailContent, then always composes the text prompt, the image preview check,
 * LoadingOverlay and PanelMenu. Both branches skip their work when the composer reports nothing
 * changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package userdetails

import androidx.appcompat.widget.g0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.room.p0_2
import callbacks.Callback0
import callbacks.Callback1
import callbacks.Callback3
import lantalio.ChecklistItemDetailContent
import components.ImagePreviewDialog
import components.LoadingOverlay
import core.UnitValue
import dialogs.TextInputDialog
import handlers.ChecklistItemHandler
import menus.PanelMenu
import panels.PanelController
import prompts.PromptDismissAction
import reflection.BoundReference
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.UserDto
import userselectchecklist.ChecklistItemDetailViewModel
import userselectchecklist.TripleArgReference

class ScreenContentLambda : Callback3 {
    // 0: body of the user update screen, 1: body of the checklist item detail screen
    val variant: Int
    /**
     * Compared for changes in variant 0; in variant 1 its Boolean value picks the spinner over the
     * detail content.
     */
    val loadingState: State<*>
    val titleState: State<*>
    val progressState: State<*>
    /**
     * Shared slot: holds the UserUpdateViewModel in variant 0 and the section Map in variant 1.
     */
    val sectionMap: Any?
    val userState: State<*>
    val selectionsState: State<*>
    val timeOptionsState: State<*>
    val selectedTimeState: State<*>
    val middleFlagState: State<*>
    val trailingFlagState: State<*>
    val itemDetailState: State<*>
    val noteState: State<*>
    val busyState: State<*>
    /**
     * Shared slot: variant 0 stores completeState here and puts commentState, guideTextState and
     * guideState in titleArg, subtitleArg and detailArg; variant 1 stores the view model and three
     * strings.
     */
    val viewModel: Any?
    val titleArg: Any?
    val subtitleArg: Any?
    val detailArg: Any?
    val leadingFlagState: MutableState<*>
    /**
     * In variant 1 a non-null String value here, together with dialogVisibleState, decides whether
     * the text prompt is visible; variant 0 only forwards it to ChecklistListBuilder.
     */
    val dialogTargetState: MutableState<*>
    val dialogTextState: MutableState<*>
    /**
     * Shared slot: the optionItems list in variant 0, the LazyListState in variant 1.
     */
    val listState: Any?
    val dialogVisibleState: MutableState<*>
    /**
     * Its Boolean value decides in variant 1 whether the image preview branch runs; the remembered
     * DismissStateAction objects are built around it.
     */
    val imageDialogState: MutableState<*>
    /**
     * Shared slot: the sectionItems list in variant 0, the PanelController in variant 1.
     */
    val panelController: Any?
    val menuVisibleState: MutableState<*>

    /**
     * Builds variant 0; values with no matching field are parked in the shared slots so invoke can
     * pass them on to ChecklistListBuilder.
     */
    constructor(
        leadingFlagState: MutableState<*>,
        dialogTargetState: MutableState<*>,
        dialogTextState: MutableState<*>,
        dialogVisibleState: MutableState<*>,
        imageDialogState: MutableState<*>,
        menuVisibleState: MutableState<*>,
        loadingState: State<*>,
        titleState: State<*>,
        progressState: State<*>,
        userState: State<*>,
        selectionsState: State<*>,
        timeOptionsState: State<*>,
        selectedTimeState: State<*>,
        middleFlagState: State<*>,
        trailingFlagState: State<*>,
        itemDetailState: State<*>,
        noteState: State<*>,
        busyState: State<*>,
        completeState: State<*>,
        commentState: State<*>,
        guideTextState: State<*>,
        guideState: State<*>,
        optionItems: List<*>,
        sectionItems: List<*>,
        actions: UserUpdateViewModel,
    ) {
        variant = 0
        this.loadingState = loadingState
        this.titleState = titleState
        this.progressState = progressState
        // The view model is read back from sectionMap by the variant 0 branch, so storing it
        // elsewhere breaks the cast in invoke.
        this.sectionMap = actions
        this.userState = userState
        this.selectionsState = selectionsState
        this.timeOptionsState = timeOptionsState
        this.selectedTimeState = selectedTimeState
        this.middleFlagState = middleFlagState
        this.trailingFlagState = trailingFlagState
        this.itemDetailState = itemDetailState
        this.noteState = noteState
        this.busyState = busyState
        this.viewModel = completeState
        this.titleArg = commentState
        this.subtitleArg = guideTextState
        this.detailArg = guideState
        this.leadingFlagState = leadingFlagState
        this.dialogTargetState = dialogTargetState
        this.dialogTextState = dialogTextState
        this.listState = optionItems
        this.dialogVisibleState = dialogVisibleState
        this.imageDialogState = imageDialogState
        this.panelController = sectionItems
        this.menuVisibleState = menuVisibleState
    }

    /**
     * Builds variant 1, where invoke casts viewModel, the three strings, sectionMap, listState and
     * panelController back to these parameter types.
     */
    constructor(
        viewModel: ChecklistItemDetailViewModel,
        titleArg: String,
        subtitleArg: String,
        detailArg: String,
        sectionMap: Map<*, *>,
        listState: LazyListState,
        panelController: PanelController,
        loadingState: State<*>,
        titleState: State<*>,
        progressState: State<*>,
        userState: State<*>,
        selectionsState: State<*>,
        timeOptionsState: State<*>,
        selectedTimeState: State<*>,
        leadingFlagState: MutableState<*>,
        middleFlagState: State<*>,
        trailingFlagState: State<*>,
        itemDetailState: State<*>,
        noteState: State<*>,
        dialogTargetState: MutableState<*>,
        dialogTextState: MutableState<*>,
        dialogVisibleState: MutableState<*>,
        imageDialogState: MutableState<*>,
        busyState: State<*>,
        menuVisibleState: MutableState<*>,
    ) {
        variant = 1
        this.viewModel = viewModel
        this.titleArg = titleArg
        this.subtitleArg = subtitleArg
        this.detailArg = detailArg
        this.sectionMap = sectionMap
        this.listState = listState
        this.panelController = panelController
        this.loadingState = loadingState
        this.titleState = titleState
        this.progressState = progressState
        this.userState = userState
        this.selectionsState = selectionsState
        this.timeOptionsState = timeOptionsState
        this.selectedTimeState = selectedTimeState
        this.leadingFlagState = leadingFlagState
        this.middleFlagState = middleFlagState
        this.trailingFlagState = trailingFlagState
        this.itemDetailState = itemDetailState
        this.noteState = noteState
        this.dialogTargetState = dialogTargetState
        this.dialogTextState = dialogTextState
        this.dialogVisibleState = dialogVisibleState
        this.imageDialogState = imageDialogState
        this.busyState = busyState
        this.menuVisibleState = menuVisibleState
    }

    /**
     * Called with the PaddingValues, the Composer and the Int change flags; each cast throws
     * ClassCastException if the caller passes other types. Any variant other than 0 takes the
     * detail branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (variant) {
            0 -> {
                val actions = sectionMap as UserUpdateViewModel
                val completeState = viewModel as State<*>
                val commentState = titleArg as State<*>
                val guideTextState = subtitleArg as State<*>
                val guideState = detailArg as State<*>
                val optionItems = listState as List<*>
                val sectionItems = panelController as List<*>
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changedFlags = p3 as Int
                // When the caller has not reported on the padding (the bits masked by 6 are zero),
                // the composer compares it itself and records 4 for changed or 2 for unchanged;
                // flags 0 with unchanged padding become 2.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(padding)) 4 else 2
                }
                // The body is skipped only when the masked flags equal 18; with flags 2 from the
                // example, 2 and 0x13 is 2, so the body runs. The low bit is passed on to
                // shouldExecute as well.
                if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
                    if (isTraceInProgress()) {
                        // Trace events are only emitted while a trace is being recorded, and the
                        // matching end call below is guarded the same way.
                        traceEventStart(
                            1323705004, changedFlags, -1,
                            "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous> (UserUpdateScreen.kt:114)"
                        )
                    }
                    // Padding of 0 dp after the scaffold padding adds no further inset.
                    val noPadding = 0f
                    val outerModifier = Modifier.fillMaxSize().padding(padding).padding(Dp(noPadding))
                    // Children stack from the top and are centred horizontally.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(outerModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // Opens the column's node, created on first insertion and reused otherwise;
                    // endNode below closes it, so every path through this block must reach it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer = composer
                    g0_2.x(nodeCompanion, nodeComposer, policy, nodeComposer, localMap)
                    Updater<ComposeUiNode>(nodeComposer).set(materialized, g0_2.s(nodeCompanion, nodeComposer, hashCode, nodeComposer))
                    val sidePadding = 32f
                    // Insets the list 32 dp at each side and 16 dp at the top with none at the
                    // bottom, then imePadding keeps it clear of the on-screen keyboard.
                    val listModifier = Modifier.fillMaxSize().padding(
                        start = Dp(sidePadding),
                        top = Dp(16f),
                        end = Dp(sidePadding),
                        bottom = Dp(noPadding)
                    ).imePadding()
                    // Items are spaced 8 dp apart.
                    val arrangement = Arrangement.spacedBy(Dp(8f))
                    // The non-short-circuit or makes every changed call run on each pass, so each
                    // one keeps its own remembered slot in order. Only these seventeen values are
                    // compared; the six mutable states and two lists also handed to the builder
                    // are not.
                    val invalid = composer.changed(loadingState) or composer.changed(titleState) or
                        composer.changed(progressState) or composer.changedInstance(actions) or
                        composer.changed(userState) or composer.changed(selectionsState) or
                        composer.changed(timeOptionsState) or composer.changed(selectedTimeState) or
                        composer.changed(middleFlagState) or composer.changed(trailingFlagState) or
                        composer.changed(itemDetailState) or composer.changed(noteState) or
                        composer.changed(busyState) or composer.changed(completeState) or
                        composer.changed(commentState) or composer.changed(guideTextState) or
                        composer.changed(guideState)
                    // The builder is rebuilt when any compared value changed, or on first
                    // composition when the slot still holds Composer.Empty; otherwise the same
                    // instance is reused, so LazyColumn sees an unchanged content lambda.
                    var content = composer.rememberedValue()
                    if (invalid || content === Composer.Empty) {
                        content = ChecklistListBuilder(
                            leadingFlagState, dialogTargetState, dialogTextState, dialogVisibleState,
                            imageDialogState, menuVisibleState, loadingState, titleState, progressState,
                            userState, selectionsState, timeOptionsState, selectedTimeState, middleFlagState,
                            trailingFlagState, itemDetailState, noteState, busyState, completeState,
                            commentState, guideTextState, guideState, optionItems, sectionItems, actions
                        )
                        composer.updateRememberedValue(content)
                    }
                    // The remembered builder is passed as the list content, so its invoke adds the
                    // items whenever LazyColumn runs that content.
                    LazyColumn(
                        listModifier, null, null, false, arrangement, Alignment.CenterHorizontally, null, false,
                        null, content as Callback1, composer, 221184, 462
                    )
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Nothing changed, so the composer jumps past the whole group and the previous
                    // layout stays.
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // The model cast requires a ChecklistItemDetailViewModel, while the three strings,
                // sectionMap, listState and panelController are cast as nullable.
                val model = viewModel as ChecklistItemDetailViewModel
                val titleText = titleArg as String?
                val subtitleText = subtitleArg as String?
                val detailText = detailArg as String?
                val sections = sectionMap as Map<*, *>?
                val scrollState = listState as LazyListState?
                val controller = panelController as PanelController?
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changedFlags = p3 as Int
                // Same padding check as in the variant 0 branch.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(padding)) 4 else 2
                }
                if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1156766967, changedFlags, -1,
                            "ixnozo.worknestbarista.ui.features.userselectchecklist.UserSelectChecklistItemDetailScreen.<anonymous>.<anonymous> (UserSelectChecklistItemDetailScreen.kt:128)"
                        )
                    }
                    // A true loading value shows only a centred spinner in a full-size box with
                    // the scaffold padding, and the detail content is left out until it turns
                    // false. The two replace groups carry different keys, so switching between
                    // them replaces the content rather than reusing it.
                    if (loadingState.value as Boolean) {
                        composer.startReplaceGroup(1572925629)
                        val boxModifier = Modifier.fillMaxSize().padding(padding)
                        val policy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materializeModifier(boxModifier)
                        val nodeCompanion = ComposeUiNode.Companion
                        val constructor = nodeCompanion.Constructor
                        if (composer.applier !is Applier<*>) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val nodeComposer = composer
                        g0_2.x(nodeCompanion, nodeComposer, policy, nodeComposer, localMap)
                        Updater<ComposeUiNode>(nodeComposer).set(materialized, g0_2.s(nodeCompanion, nodeComposer, hashCode, nodeComposer))
                        CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1573328505)
                        val title = titleState.value as String?
                        val progress = (progressState.value as Number).toDouble()
                        val user = userState.value as UserDto?
                        val selections = selectionsState.value as Map<*, *>?
                        var yesNoRef = composer.rememberedValue()
                        if (composer.changedInstance(model) || yesNoRef === Composer.Empty) {
                            yesNoRef = TripleArgReference(
                                3, model, ChecklistItemDetailViewModel::class.java, "updateYesNoSelection",
                                "updateYesNoSelection(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0
                            )
                            composer.updateRememberedValue(yesNoRef)
                        }
                        val onYesNoSelected = yesNoRef as BoundReference
                        val timeOptions = timeOptionsState.value as List<*>?
                        val selectedTime = selectedTimeState.value as String?
                        var timeRef = composer.rememberedValue()
                        if (composer.changedInstance(model) || timeRef === Composer.Empty) {
                            // The references for onTimeSelected, toggleSection and
                            // updateNewUserName each name a method taking one String.
                            timeRef = SingleArgReference(
                                1, model, ChecklistItemDetailViewModel::class.java, "onTimeSelected",
                                "onTimeSelected(Ljava/lang/String;)V", 0, 6
                            )
                            composer.updateRememberedValue(timeRef)
                        }
                        val onTimeSelected = timeRef as BoundReference
                        val leadingFlag = leadingFlagState.value as Boolean
                        val middleFlag = middleFlagState.value as Boolean
                        val trailingFlag = trailingFlagState.value as Boolean
                        var toggleRef = composer.rememberedValue()
                        if (composer.changedInstance(model) || toggleRef === Composer.Empty) {
                            toggleRef = SingleArgReference(
                                1, model, ChecklistItemDetailViewModel::class.java, "toggleSection",
                                "toggleSection(Ljava/lang/String;)V", 0, 7
                            )
                            composer.updateRememberedValue(toggleRef)
                        }
                        val onToggleSection = toggleRef as BoundReference
                        var nameRef = composer.rememberedValue()
                        if (composer.changedInstance(model) || nameRef === Composer.Empty) {
                            nameRef = SingleArgReference(
                                1, model, ChecklistItemDetailViewModel::class.java, "updateNewUserName",
                                "updateNewUserName(Ljava/lang/String;)V", 0, 8
                            )
                            composer.updateRememberedValue(nameRef)
                        }
                        val onNewUserName = nameRef as BoundReference
                        var completeRef = composer.rememberedValue()
                        if (composer.changedInstance(model) || completeRef === Composer.Empty) {
                            // Names completeMainTask, which takes no arguments, and is later
                            // passed on as a Callback0.
                            completeRef = p0_2(
                                0, model, ChecklistItemDetailViewModel::class.java, "completeMainTask",
                                "completeMainTask()V", 0, 26
                            )
                            composer.updateRememberedValue(completeRef)
                        }
                        val onCompleteMainTask = completeRef as BoundReference
                        val itemDetail = itemDetailState.value as ChecklistItemDetailData?
                        val isCompleted = itemDetail?.status == ChecklistItemStatus.completed
                        val note = noteState.value as String?
                        var dialogOpener = composer.rememberedValue()
                        if (composer.changedInstance(model) || dialogOpener === Composer.Empty) {
                            // Remembered with the model and the three dialog states, and rebuilt
                            // only when the model instance changes; the states themselves are not
                            // compared.
                            dialogOpener = androidx.compose.foundation.lazy.layout.j_2(
                                model, dialogTargetState, dialogTextState, dialogVisibleState, 17
                            )
                            composer.updateRememberedValue(dialogOpener)
                        }
                        val onOpenDialog = dialogOpener as Callback1
                        val onYesNo = onYesNoSelected as Callback3
                        var itemHandler = composer.rememberedValue()
                        if (composer.changedInstance(model) || itemHandler === Composer.Empty) {
                            // Rebuilt only for a new model instance, like the references above.
                            itemHandler = ChecklistItemHandler(model, 25)
                            composer.updateRememberedValue(itemHandler)
                        }
                        val onItemAction = itemHandler as Callback1
                        val onTime = onTimeSelected as Callback1
                        val onToggle = onToggleSection as Callback1
                        var showImages = composer.rememberedValue()
                        // Built from imageDialogState alone and kept once created, since nothing
                        // is compared before reuse.
                        if (showImages === Composer.Empty) {
                            showImages = DismissStateAction(imageDialogState, 11)
                            composer.updateRememberedValue(showImages)
                        }
                        // Receives only the scaffold padding's change bits, through changedFlags
                        // and 0xe. The three flags are passed as leading, trailing, then middle.
                        ChecklistItemDetailContent.Show(
                            padding, titleText, user, subtitleText, detailText, title, progress, selections,
                            onOpenDialog, onYesNo, onItemAction, timeOptions, selectedTime, onTime, leadingFlag,
                            trailingFlag, middleFlag, sections, onToggle, showImages as Callback0,
                            onNewUserName as Callback1, onCompleteMainTask as Callback0, isCompleted, scrollState,
                            note, composer, changedFlags and 0xe, 805306368, 0
                        )
                        composer.endReplaceGroup()
                    }
                    // The prompt shows only when the visible flag is true and a target String is
                    // set; visible true with a null target, for example, keeps it hidden.
                    val dialogVisible = (dialogVisibleState.value as Boolean) && (dialogTargetState.value as String?) != null
                    val dialogText = dialogTextState.value as String?
                    var dismissPrompt = composer.rememberedValue()
                    // The dismiss action is built once from the two dialog states and never
                    // rebuilt.
                    if (dismissPrompt === Composer.Empty) {
                        dismissPrompt = PromptDismissAction(dialogVisibleState, dialogTargetState, 6)
                        composer.updateRememberedValue(dismissPrompt)
                    }
                    val onDismissPrompt = dismissPrompt as Callback0
                    var confirmPrompt = composer.rememberedValue()
                    // Rebuilt for a new model instance, and given the target state, the model and
                    // the visible state.
                    if (composer.changedInstance(model) || confirmPrompt === Composer.Empty) {
                        confirmPrompt = androidx.compose.foundation.n_2(dialogTargetState, model, dialogVisibleState, 17)
                        composer.updateRememberedValue(confirmPrompt)
                    }
                    // Composed on every pass in both the spinner and the content case; visibility
                    // is passed as the dialogVisible flag rather than by leaving the call out.
                    TextInputDialog.Show(dialogVisible, onDismissPrompt, confirmPrompt as Callback1, dialogText, composer, 48)
                    // Both outcomes open a replace group with its own key, so the single
                    // endReplaceGroup after this if/else balances either path.
                    if (imageDialogState.value as Boolean) {
                        composer.startReplaceGroup(743573735)
                        val detail = itemDetailState.value as ChecklistItemDetailData?
                        val guideImages: List<String>? = detail?.guideImages
                        // A null guideImages list, or no detail at all, opens an empty group and
                        // shows nothing; otherwise only the first image is shown.
                        if (guideImages == null) {
                            composer.startReplaceGroup(1575988273)
                        } else {
                            composer.startReplaceGroup(1575988274)
                            val firstImage = guideImages[0]
                            var hideImages = composer.rememberedValue()
                            if (hideImages === Composer.Empty) {
                                hideImages = DismissStateAction(imageDialogState, 12)
                                composer.updateRememberedValue(hideImages)
                            }
                            ImagePreviewDialog.Show(firstImage, hideImages as Callback0, composer, 48)
                        }
                        // Closes the inner group opened for the null or non-null guideImages case.
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1567006489)
                    }
                    composer.endReplaceGroup()
                    // The overlay is composed on each pass and receives the busy flag, so it is
                    // present in both the loading and the content state.
                    LoadingOverlay.Show(busyState.value as Boolean, composer, 0)
                    // The menu gets its visibility, the nullable PanelController and a hide action
                    // built once from menuVisibleState.
                    val menuVisible = menuVisibleState.value as Boolean
                    var hideMenu = composer.rememberedValue()
                    if (hideMenu === Composer.Empty) {
                        hideMenu = DismissStateAction(menuVisibleState, 10)
                        composer.updateRememberedValue(hideMenu)
                    }
                    PanelMenu.Show(menuVisible, controller, hideMenu as Callback0, composer, 448)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Nothing changed, so this branch's whole group is skipped.
                    composer.skipToGroupEnd()
                }
                // Both branches return the same UnitValue instance as the Callback3 result.
                return UnitValue.INSTANCE
            }
        }
    }
}
