/*
 * Renders the main content of the checklist item detail screen, named as such in its trace label,
 * from padding supplied at call time. On each pass that is not skipped, it unwraps the captured
 * States into plain values and remembers callbacks bound to the view model, the permission states,
 * the scan view model and the UI states. It then hands everything to MainContent in one call.
 * Remembered slots are read in a fixed order. Most callbacks are rebuilt only when the composer
 * reports that their inputs changed, while the media and option handlers are built once.
 */
package lantalio;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.room.q0_2;

import com.google.accompanist.permissions.MultiplePermissionsState;
import com.google.accompanist.permissions.PermissionState;

import java.time.LocalTime;
import java.util.List;
import java.util.Map;

import app.checklist2.SharedScanViewModel;
import app.audit2.CameraPermissionResultHandler;
import valvivik.components.MainContentKt;
import ixnozo.worknestbarista.data.dto.CompanyTheme;
import ixnozo.worknestbarista.data.dto.UserDto;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

public final class ItemDetailScreenContent implements Function3 {
    public final LocalTime time;
    public final ChecklistViewModel viewModel;
    /**
     * Only compared with 16 during composition; any other value makes the final boolean argument
     * to MainContent false.
     */
    public final int mode;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final LazyListState listState;
    public final float offset;
    public final LazyListState secondListState;
    /**
     * Read for its value on each pass and also captured by the values callback. That callback is
     * rebuilt whenever composer.changed reports this State object as different.
     */
    public final State listValuesState;
    public final Context context;
    public final PermissionState firstRequestState;
    public final MultiplePermissionsState secondRequestState;
    public final SharedScanViewModel sharedScanViewModel;
    public final Function1 scanCallback;
    public final Function1 callback;
    /**
     * Declared as a Map, but the constructor only accepts a SnapshotStateMap; it is passed
     * straight to MainContent.
     */
    public final Map valuesMap;
    public final State themeState;
    public final State userState;
    public final State titleState;
    public final State progressState;
    public final State completedState;
    public final State itemsState;
    public final State dateState;
    public final State mapState;
    public final State firstFlagState;
    public final State secondFlagState;
    public final State pairState;
    public final State messageState;
    public final State thirdFlagState;
    public final State noteState;
    public final State fourthFlagState;
    public final State fifthFlagState;
    /**
     * The three selection states are captured only by the values callback, next to
     * listValuesState.
     */
    public final MutableState selectionState;
    public final MutableState secondSelectionState;
    public final MutableState thirdSelectionState;
    /**
     * Shared by both permission result callbacks, so either one can see a value written by the
     * other.
     */
    public final MutableState pendingUriState;
    public final MutableState firstResultState;
    public final MutableState secondResultState;
    /**
     * These four are captured by both media path handlers, which differ only in the kind they are
     * built with.
     */
    public final MutableState videoPathState;
    public final MutableState showVideoState;
    public final MutableState imagePathState;
    public final MutableState showImageState;
    /**
     * Captured with the two option states by the option callback, which is created on first
     * composition and never rebuilt.
     */
    public final MutableIntState indexState;
    public final MutableState firstOptionState;
    public final MutableState secondOptionState;

    /**
     * Stores every argument as given. Nothing is read or called until invoke runs inside
     * composition.
     */
    public ItemDetailScreenContent(final LocalTime time, final ChecklistViewModel viewModel, final int mode, final String firstText, final String secondText, final String thirdText,
                                   final LazyListState listState, final float offset, final LazyListState secondListState, final State listValuesState, final Context context,
                                   final PermissionState firstRequestState, final MultiplePermissionsState secondRequestState, final SharedScanViewModel sharedScanViewModel,
                                   final Function1 scanCallback, final Function1 callback, final SnapshotStateMap valuesMap,
                                   final State themeState, final State userState, final State titleState, final State progressState, final State completedState, final State itemsState, final State dateState, final State mapState,
                                   final State firstFlagState, final State secondFlagState, final State pairState, final State messageState, final State thirdFlagState, final State noteState, final State fourthFlagState, final State fifthFlagState,
                                   final MutableState selectionState, final MutableState secondSelectionState, final MutableState thirdSelectionState, final MutableState pendingUriState,
                                   final MutableState firstResultState, final MutableState secondResultState,
                                   final MutableState videoPathState, final MutableState showVideoState, final MutableState imagePathState, final MutableState showImageState,
                                   final MutableIntState indexState, final MutableState firstOptionState, final MutableState secondOptionState) {
        this.time = time;
        this.viewModel = viewModel;
        this.mode = mode;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.listState = listState;
        this.offset = offset;
        this.secondListState = secondListState;
        this.listValuesState = listValuesState;
        this.context = context;
        this.firstRequestState = firstRequestState;
        this.secondRequestState = secondRequestState;
        this.sharedScanViewModel = sharedScanViewModel;
        this.scanCallback = scanCallback;
        this.callback = callback;
        this.valuesMap = valuesMap;
        this.themeState = themeState;
        this.userState = userState;
        this.titleState = titleState;
        this.progressState = progressState;
        this.completedState = completedState;
        this.itemsState = itemsState;
        this.dateState = dateState;
        this.mapState = mapState;
        this.firstFlagState = firstFlagState;
        this.secondFlagState = secondFlagState;
        this.pairState = pairState;
        this.messageState = messageState;
        this.thirdFlagState = thirdFlagState;
        this.noteState = noteState;
        this.fourthFlagState = fourthFlagState;
        this.fifthFlagState = fifthFlagState;
        this.selectionState = selectionState;
        this.secondSelectionState = secondSelectionState;
        this.thirdSelectionState = thirdSelectionState;
        this.pendingUriState = pendingUriState;
        this.firstResultState = firstResultState;
        this.secondResultState = secondResultState;
        this.videoPathState = videoPathState;
        this.showVideoState = showVideoState;
        this.imagePathState = imagePathState;
        this.showImageState = showImageState;
        this.indexState = indexState;
        this.firstOptionState = firstOptionState;
        this.secondOptionState = secondOptionState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The three arguments are the padding, the composer and the incoming change flags; only
        // the padding's bits of the flags are checked here.
        final PaddingValues mainContent = (PaddingValues)p1;
        final Composer composer = (Composer)p2;
        int dirty = (Integer)p3;
        // getClass throws NullPointerException for a null padding before any composer work starts.
        mainContent.getClass();
        // When bits 1-2 are both zero, the padding's status is unknown, so the composer is asked:
        // changed sets 4 and unchanged sets 2. Example: flags 0 with new padding become 4.
        if ((0x6 & dirty) == 0x0) {
            dirty |= (composer.changed(mainContent) ? 4 : 2);
        }
        // The body is skipped only when the masked flags equal 0x12. Example: 0x12 & 0x13 = 0x12,
        // so the pass skips; 0x14 & 0x13 = 0x10, so the body runs. Bit 0 goes to shouldExecute as
        // its second argument.
        if (composer.shouldExecute((dirty & 0x13) != 0x12, dirty & 0x1)) {
            // Tracing calls happen only while a trace is running; the matching traceEventEnd comes
            // right after MainContent.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(497897425, dirty, -1, "ixnozo.worknestbarista.ui.features.valvivik.ChecklistItemDetailScreen.<anonymous>.<anonymous> (ChecklistItemDetailScreen.kt:204)");
            }
            // Each getValue here is a read during composition, so a later change to any of these
            // States re-runs this lambda. The casts are unchecked: a wrong type throws
            // ClassCastException, and a null Number or Boolean throws NullPointerException on
            // unboxing.
            final CompanyTheme theme = (CompanyTheme) this.themeState.getValue();
            final UserDto user = (UserDto) this.userState.getValue();
            final String title = (String) this.titleState.getValue();
            final double progress = ((Number) this.progressState.getValue()).doubleValue();
            final boolean completed = (Boolean) this.completedState.getValue();
            final List items = (List) this.itemsState.getValue();
            final LocalTime time = this.time;
            // Null check only; the time is passed on unchanged.
            time.getClass();
            final String date = (String) this.dateState.getValue();
            final Map map = (Map) this.mapState.getValue();
            final State valuesState = this.listValuesState;
            final List values = (List) valuesState.getValue();
            final boolean firstFlag = (Boolean) this.firstFlagState.getValue();
            final boolean secondFlag = (Boolean) this.secondFlagState.getValue();
            final Pair pair = (Pair) this.pairState.getValue();
            final String message = (String) this.messageState.getValue();
            final ChecklistViewModel itemDetailViewModel = this.viewModel;

            // Function references to the view model are remembered until the view model changes
            final boolean changedInstance = composer.changedInstance(itemDetailViewModel);
            // rememberedValue returns the next slot in call order, so every remember block below
            // must run in the same order on every pass. Making one of them conditional would make
            // the later blocks read the wrong slots.
            Object rememberedValue = composer.rememberedValue();
            // A new reference is built when the view model instance differs or the slot is still
            // empty on first composition. It is then stored back, so later passes reuse it.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new q0_2(1, itemDetailViewModel, ChecklistViewModel.class, "submitCompletedTask", "submitCompletedTask(Ltellko/worknestbarista/data/dto/ChecklistItemDetailData;)V", 0, 28);
                composer.updateRememberedValue(rememberedValue);
            }
            final KFunction submitFunction = (KFunction) rememberedValue;
            final boolean changedInstance1 = composer.changedInstance(itemDetailViewModel);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance1 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new q0_2(2, itemDetailViewModel, ChecklistViewModel.class, "removePhoto", "removePhoto(Ljava/lang/String;I)V", 0, 2);
                composer.updateRememberedValue(rememberedValue2);
            }
            final KFunction removePhotoFunction = (KFunction) rememberedValue2;
            final boolean thirdFlag = (Boolean) this.thirdFlagState.getValue();
            final String note = (String) this.noteState.getValue();
            final boolean fourthFlag = (Boolean) this.fourthFlagState.getValue();
            final boolean changedInstance2 = composer.changedInstance(itemDetailViewModel);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new q0_2(2, itemDetailViewModel, ChecklistViewModel.class, "updateYesNoSelection", "updateYesNoSelection(Ljava/lang/String;Ljava/lang/String;)V", 0, 3);
                composer.updateRememberedValue(rememberedValue3);
            }
            final KFunction yesNoFunction = (KFunction) rememberedValue3;
            final boolean fifthFlag = (Boolean) this.fifthFlagState.getValue();
            final boolean changedInstance3 = composer.changedInstance(itemDetailViewModel);
            Object rememberedValue4 = composer.rememberedValue();
            if (changedInstance3 || rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new q0_2(1, itemDetailViewModel, ChecklistViewModel.class, "toggleSection", "toggleSection(Ljava/lang/String;)V", 0, 29);
                composer.updateRememberedValue(rememberedValue4);
            }
            final KFunction toggleSectionFunction = (KFunction) rememberedValue4;
            // True only when mode is exactly 16.
            final boolean modeMatches = this.mode == 16;
            final Function1 onSubmit = (Function1) submitFunction;

            // Only the list State is compared; the three selection states it also captures are not
            // checked, so the callback keeps whatever it captured when it was built.
            final boolean changed = composer.changed(valuesState);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed || rememberedValue5 == Composer.Companion.getEmpty()) {
                rememberedValue5 = new androidx.compose.foundation.lazy.layout.j_2(valuesState, this.selectionState, this.secondSelectionState, this.thirdSelectionState, 11);
                composer.updateRememberedValue(rememberedValue5);
            }
            final Function1 valuesCallback = (Function1) rememberedValue5;

            final Context context = this.context;
            final PermissionState firstRequestState = this.firstRequestState;
            // The non-short-circuit | makes both changed checks run on every pass, so the composer
            // updates both stored comparisons. With ||, the second check would be skipped whenever
            // the first is true.
            final boolean firstChanged = composer.changedInstance(context) | composer.changed(firstRequestState);
            Object rememberedValue6 = composer.rememberedValue();
            final MutableState pendingUriState = this.pendingUriState;
            if (firstChanged || rememberedValue6 == Composer.Companion.getEmpty()) {
                // Rebuilt when the context instance or the permission state changes; the pending
                // URI and result states are captured but not compared.
                rememberedValue6 = new CameraPermissionResultHandler(context, firstRequestState, pendingUriState, this.firstResultState, 1);
                composer.updateRememberedValue(rememberedValue6);
            }
            final Function1 firstResultCallback = (Function1) rememberedValue6;

            final MultiplePermissionsState secondRequestState = this.secondRequestState;
            final boolean secondChanged = composer.changedInstance(context) | composer.changed(secondRequestState);
            Object rememberedValue7 = composer.rememberedValue();
            if (secondChanged || rememberedValue7 == Composer.Companion.getEmpty()) {
                // Same pattern for the multi-permission state. It shares the pending URI state
                // with the callback above and writes its own result state.
                rememberedValue7 = new androidx.compose.foundation.lazy.layout.j_2(context, secondRequestState, pendingUriState, this.secondResultState, 12);
                composer.updateRememberedValue(rememberedValue7);
            }
            final Function1 secondResultCallback = (Function1) rememberedValue7;

            final SharedScanViewModel sharedScanViewModel = this.sharedScanViewModel;
            final Function1 scanCallback = this.scanCallback;
            // Rebuilt when the scan view model instance or the scan callback differs from the
            // values seen on the last pass.
            final boolean thirdChanged = composer.changedInstance(sharedScanViewModel) | composer.changed(scanCallback);
            Object rememberedValue8 = composer.rememberedValue();
            if (thirdChanged || rememberedValue8 == Composer.Companion.getEmpty()) {
                // A task's scan button (sales/dashboard SwitchLambda kind 20, a merged class that is out):
                // the task becomes the scan's target, then the scanner opens through the screen's action.
                rememberedValue8 = (Function1) data -> { if (sharedScanViewModel != null) sharedScanViewModel.setCurrentItemId((String) data); scanCallback.invoke(data); return Unit.INSTANCE; };
                composer.updateRememberedValue(rememberedValue8);
            }
            // The lambda checks only the scan view model for null. Without one it still calls
            // scanCallback, which must not be null, and a non-String argument throws
            // ClassCastException.
            final Function1 scanResultCallback = (Function1) rememberedValue8;
            // The remembered KFunction values are cast to the plain function types MainContent
            // takes; a mismatched arity would throw ClassCastException here.
            final Function2 onRemovePhoto = (Function2) removePhotoFunction;

            final Composer.Companion companion = Composer.Companion;
            // The next three are remembered with an empty-slot check only. They are built on first
            // composition and kept afterwards, even if the captured states held by this object are
            // later replaced.
            Object rememberedValue9 = composer.rememberedValue();
            if (rememberedValue9 == companion.getEmpty()) {
                rememberedValue9 = new MediaPathHandler(this.videoPathState, this.showVideoState, this.imagePathState, this.showImageState, 0);
                composer.updateRememberedValue(rememberedValue9);
            }
            final Function1 firstMediaHandler = (Function1) rememberedValue9;
            final Function2 onYesNo = (Function2) yesNoFunction;
            final Function1 onToggleSection = (Function1) toggleSectionFunction;
            Object rememberedValue10 = composer.rememberedValue();
            if (rememberedValue10 == companion.getEmpty()) {
                rememberedValue10 = new MediaPathHandler(this.videoPathState, this.showVideoState, this.imagePathState, this.showImageState, 1);
                composer.updateRememberedValue(rememberedValue10);
            }
            final Function1 secondMediaHandler = (Function1) rememberedValue10;
            Object rememberedValue11 = composer.rememberedValue();
            if (rememberedValue11 == companion.getEmpty()) {
                rememberedValue11 = new androidx.compose.foundation.contextmenu.j_2(this.indexState, this.firstOptionState, this.secondOptionState, 9);
                composer.updateRememberedValue(rememberedValue11);
            }
            final Function2 optionCallback = (Function2) rememberedValue11;

            // Keeps bits 1-3 of dirty, which carry the padding's status, and ORs in
            // UserDto.$stable shifted left by 9. Example: dirty 0x14 gives 0x4 before the OR.
            final int flags = dirty & 0xE | UserDto.$stable << 9;
            // Argument order must match MainContent exactly. Many neighbours share a type
            // (Strings, booleans, Function1 values), so a swap would compile. The three trailing
            // integers are passed as given.
            MainContentKt.MainContent(mainContent, theme, this.firstText, user, this.secondText, this.thirdText, title, progress, completed, items, time, date, itemDetailViewModel, this.listState, this.offset, this.secondListState, map, values, firstFlag, secondFlag, pair, message, onSubmit, valuesCallback, firstResultCallback, secondResultCallback, scanResultCallback, onRemovePhoto, firstMediaHandler, this.callback, onYesNo, fifthFlag, this.valuesMap, onToggleSection, thirdFlag, note, fourthFlag, secondMediaHandler, optionCallback, modeMatches, composer, flags, 24576, 100663296, 113246208);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            // Skipping jumps past this group's slots and keeps the previous output. No State is
            // read and no remembered callback is rebuilt on this path.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
