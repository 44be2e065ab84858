/*
 * Builds the composable content for one checklist row from an index, a ChecklistItemDetailData,
 * the Composer and a change-flags int. It renders the row with ChecklistItemView when variant is
 * 0, or with ChecklistCardKt.TordaRaItemView otherwise. Both branches derive the same inputs: the
 * responsible groups as joined text and as a list of id strings, the current user's group id, and
 * the task instance title. They also wrap the stored callbacks in remembered objects that are
 * rebuilt only when their keys change. The remember calls run in a fixed order on every pass, and
 * the conditional ones sit inside replace groups, so the Composer's slots stay aligned across
 * recompositions.
 */
package app.checklist3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.camera2.MultiLambda;
import app.monthlytarget.ComposableLambdaDispatcher;

import app.result.Unit;

import sa.Function1;
import sa.Function2;
import sa.Function4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;
import ixnozo.worknestbarista.data.dto.GroupDto;
import ixnozo.worknestbarista.data.dto.UserDto;
import ixnozo.worknestbarista.data.dto.UserGroupDto;

import ui.components.tordara.ChecklistCardKt;

// Item content of the audit checklist lists: variant 0 renders marshall audit items, any other variant store audit items.
public final class AuditListContent implements Function4 {
    /**
     * A value of 0 selects the ChecklistItemView branch and any other value selects the
     * TordaRaItemView branch. The branches also pass tag 1 or tag 2 into the handler and callback
     * objects they build.
     */
    public final int variant;
    public final UserDto user;
    public final Function1 onClick;
    public final List checklistItems;
    public final Function1 onLongPress;
    public final Function1 onChecked;
    public final Function1 onCancel;
    public final Function1 onEdit;
    public final Function2 onDeleteAction;
    public final Function1 onPhotoClick;
    public final Function1 onNoteClick;
    /**
     * This is the key for the remembered CallbackHandler. changedInstance compares by instance, so
     * passing a different Context object rebuilds the handler.
     */
    public final Context context;
    public final boolean showTaskInstance;
    public final Function2 taskInstanceAction;
    /**
     * Looked up by each item's task instance id, and only when showTaskInstance is true. A null
     * map or an unmapped id gives an empty title.
     */
    public final Map taskInstanceTitles;
    /**
     * Only together with a non-null extraAction does this switch the row's extra callback from a
     * fixed fallback to a wrapper around extraAction.
     */
    public final boolean showExtra;
    public final Function1 extraAction;

    /**
     * The parameter order differs from the field order, so call sites must follow the order
     * declared here. Two Function1 arguments swapped at a call site compile but deliver events to
     * the wrong callback.
     */
    public AuditListContent(int variant, Context context, List checklistItems, Map taskInstanceTitles, Function1 onClick, Function1 onLongPress, Function1 onChecked, Function1 onCancel, Function1 onEdit, Function1 onPhotoClick, Function1 onNoteClick, Function1 extraAction, Function2 onDeleteAction, Function2 taskInstanceAction, UserDto user, boolean showTaskInstance, boolean showExtra) {
        this.variant = variant;
        this.user = user;
        this.onClick = onClick;
        this.checklistItems = checklistItems;
        this.onLongPress = onLongPress;
        this.onChecked = onChecked;
        this.onCancel = onCancel;
        this.onEdit = onEdit;
        this.onDeleteAction = onDeleteAction;
        this.onPhotoClick = onPhotoClick;
        this.onNoteClick = onNoteClick;
        this.context = context;
        this.showTaskInstance = showTaskInstance;
        this.taskInstanceAction = taskInstanceAction;
        this.taskInstanceTitles = taskInstanceTitles;
        this.showExtra = showExtra;
        this.extraAction = extraAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String strJoinToString;
        String groupId;
        List<UserGroupDto> responsibleBy;
        Function1 extraAction;
        switch (this.variant) {
            case 0:
                int intValue = ((Number) obj).intValue();
                ChecklistItemDetailData checklistItemDetailData = (ChecklistItemDetailData) obj2;
                Composer composer = (Composer) obj3;
                int iIntValue = ((Number) obj4).intValue();
                // Dereferences the item so that a null item fails here with NullPointerException
                // before any group is opened or any slot is read.
                checklistItemDetailData.getClass();
                // Trace events are emitted only while a trace is recording. Each start is matched
                // by the traceEventEnd just before the return.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1920181713, iIntValue, -1, "ixnozo.worknestbarista.ui.components.cylerix.StartCyleRixListContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StartCyleRixListContent.kt:393)");
                }
                String actionDeadlineDate = checklistItemDetailData.getActionDeadlineDate();
                List<UserGroupDto> responsibleBy2 = checklistItemDetailData.getResponsibleBy();
                ArrayList arrayList = null;
                if (responsibleBy2 != null) {
                    // Each branch opens its own replace group with a distinct key, including the
                    // empty one in the else branch. When responsibleBy flips between null and
                    // non-null, the group is replaced instead of reading slots that belong to the
                    // other branch.
                    composer.startReplaceGroup(-1541303884);
                    Iterable iterable = (Iterable) responsibleBy2;
                    // The transform has no keys, so it is created only on the first pass, when the
                    // slot is Empty, and reused on later passes.
                    Object objConsume = composer.rememberedValue();
                    if (objConsume == Composer.Companion.getEmpty()) {
                        objConsume = new MultiLambda(10);
                        composer.updateRememberedValue(objConsume);
                    }
                    // The group list goes in with ", " as the separator and the remembered
                    // transform. When responsibleBy is null the text stays null rather than
                    // becoming an empty string.
                    strJoinToString = fa.r_2.s0(
                            iterable, ", ", null, null, (Function1) objConsume, 30);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-535780147);
                    composer.endReplaceGroup();
                    strJoinToString = null;
                }
                UserDto userDto = this.user;
                List<GroupDto> groups;
                GroupDto groupDto;
                // Any link of this chain may be null. A null user, null groups or no group found
                // gives "", while a group with id 7 gives "7".
                if (userDto == null || (groups = userDto.getGroups()) == null || (groupDto = (GroupDto) fa.r_2.n0(groups)) == null || (groupId = Integer.valueOf(groupDto.getGroupId()).toString()) == null) {
                    groupId = "";
                }
                responsibleBy = checklistItemDetailData.getResponsibleBy();
                if (responsibleBy != null) {
                    Iterable iterable2 = (Iterable) responsibleBy;
                    // The list is presized from a call on the responsible groups and 10. Each
                    // group becomes its id as a string, so groups 3 and 12 give ["3", "12"]; a
                    // null responsibleBy leaves the list null.
                    ArrayList arrayList2 = new ArrayList(fa.s_2.Q(iterable2, 10));
                    Iterator it = iterable2.iterator();
                    while (it.hasNext()) {
                        arrayList2.add(String.valueOf(((UserGroupDto) it.next()).getGroupId()));
                    }
                    arrayList = arrayList2;
                }
                List list = this.checklistItems;
                // The handler depends on the list and three callbacks, so a change in any of them
                // rebuilds it. The non-short-circuit | makes every changed call run on each pass,
                // because each call reads a slot and skipping one would shift the slots that
                // follow.
                boolean z = composer.changedInstance(list) | composer.changed(this.onLongPress) | composer.changed(this.onChecked) | composer.changed(this.onCancel);
                Object objRememberedValue = composer.rememberedValue();
                if (z || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new ChecklistItemActionHandler(list, this.onLongPress, this.onChecked, this.onCancel, 1);
                    composer.updateRememberedValue(objRememberedValue);
                }
                Function1 valueCallback = (Function1) objRememberedValue;
                Function1 valueCallback2 = this.onEdit;
                // Rebuilt only when onEdit changes, so a stable onEdit keeps the same wrapper
                // instance across recompositions.
                boolean editChanged = composer.changed(valueCallback2);
                Object objRememberedValue2 = composer.rememberedValue();
                if (editChanged || objRememberedValue2 == Composer.Companion.getEmpty()) {
                    objRememberedValue2 = new androidx.compose.runtime.snapshots.b_2(valueCallback2, 2);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                Function1 valueCallback3 = (Function1) objRememberedValue2;
                Function1 valueCallback4 = this.onPhotoClick;
                // A single wrapper serves both the photo and the note click, so it is keyed on
                // both callbacks.
                boolean photoChanged = composer.changed(valueCallback4) | composer.changed(this.onNoteClick);
                Object objRememberedValue3 = composer.rememberedValue();
                if (photoChanged || objRememberedValue3 == Composer.Companion.getEmpty()) {
                    objRememberedValue3 = new androidx.compose.foundation.text.contextmenu.modifier.b_2(4, valueCallback4, this.onNoteClick);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                Function1 valueCallback5 = (Function1) objRememberedValue3;
                Context context = this.context;
                boolean contextChanged = composer.changedInstance(context);
                Object objRememberedValue4 = composer.rememberedValue();
                if (contextChanged || objRememberedValue4 == Composer.Companion.getEmpty()) {
                    objRememberedValue4 = new CallbackHandler(context, 1);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                Function1 valueCallback7 = (Function1) objRememberedValue4;
                boolean z2 = this.showTaskInstance;
                Function2 function2 = this.taskInstanceAction;
                Function2 composableLambdaDispatcher;
                // The real wrapper is used only when the task instance section is on and an action
                // exists. Otherwise a keyless fallback, created once, is passed, so the row always
                // receives a non-null Function2.
                if (z2 && function2 != null) {
                    composer.startReplaceGroup(-533359387);
                    boolean zChanged = composer.changed(function2);
                    Object objRememberedValue5 = composer.rememberedValue();
                    if (zChanged || objRememberedValue5 == Composer.Companion.getEmpty()) {
                        objRememberedValue5 = new DispatchingBiCallback(1, function2);
                        composer.updateRememberedValue(objRememberedValue5);
                    }
                    composer.endReplaceGroup();
                    composableLambdaDispatcher = (Function2) objRememberedValue5;
                } else {
                    composer.startReplaceGroup(-533215826);
                    Object objRememberedValue6 = composer.rememberedValue();
                    if (objRememberedValue6 == Composer.Companion.getEmpty()) {
                        objRememberedValue6 = new ComposableLambdaDispatcher(10);
                        composer.updateRememberedValue(objRememberedValue6);
                    }
                    composableLambdaDispatcher = (Function2) objRememberedValue6;
                    composer.endReplaceGroup();
                }
                Function2 function22 = composableLambdaDispatcher;
                Map map = this.taskInstanceTitles;
                String str;
                // With showTaskInstance false the title is "" even when the map holds the item's
                // id. With it true and the id mapped to "Closing", the title is "Closing".
                String string2 = (!z2 || map == null || (str = (String) map.get(checklistItemDetailData.getTaskInstanceId())) == null) ? "" : str;
                Function2 onDeleteAction = this.onDeleteAction;
                Function1 extraCallback;
                // Same pattern as the task instance choice: the fallback applies when showExtra is
                // false or extraAction is null, and otherwise a wrapper keyed on extraAction is
                // used. Each case has its own group key.
                if (!this.showExtra || (extraAction = this.extraAction) == null) {
                    composer.startReplaceGroup(-532512746);
                    Object objRememberedValue7 = composer.rememberedValue();
                    if (objRememberedValue7 == Composer.Companion.getEmpty()) {
                        objRememberedValue7 = new MultiLambda(8);
                        composer.updateRememberedValue(objRememberedValue7);
                    }
                    extraCallback = (Function1) objRememberedValue7;
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-532648371);
                    boolean zChanged2 = composer.changed(extraAction);
                    Object objRememberedValue8 = composer.rememberedValue();
                    if (zChanged2 || objRememberedValue8 == Composer.Companion.getEmpty()) {
                        objRememberedValue8 = new androidx.compose.runtime.snapshots.b_2(extraAction, 1);
                        composer.updateRememberedValue(objRememberedValue8);
                    }
                    extraCallback = (Function1) objRememberedValue8;
                    composer.endReplaceGroup();
                }
                // 126 is binary 1111110: it keeps the three-bit change fields of the first two
                // parameters, the index and the item, and drops bit 0. Only those two arguments
                // come unchanged from this lambda's own parameters, which is what the incoming
                // flags describe.
                ChecklistItemViewKt.ChecklistItemView(
                        intValue, checklistItemDetailData, this.onClick, valueCallback, valueCallback3, onDeleteAction,
                        valueCallback5, valueCallback7, function22, string2, extraCallback, strJoinToString, actionDeadlineDate, groupId, arrayList, composer,
                        iIntValue & 126, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                // Follows the same steps as variant 0, with its own group keys, transform
                // instances and constructor tags. The differences are the shifted index and the
                // narrower flags mask.
                int intValue2 = ((Number) obj).intValue();
                ChecklistItemDetailData checklistItemDetailData2 = (ChecklistItemDetailData) obj2;
                Composer composer2 = (Composer) obj3;
                int iIntValue2 = ((Number) obj4).intValue();
                checklistItemDetailData2.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1309556974, iIntValue2, -1, "ixnozo.worknestbarista.ui.components.tordara.StartTordaRaListContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StartTordaRaListContent.kt:344)");
                }
                String actionDeadlineDate2 = checklistItemDetailData2.getActionDeadlineDate();
                List<UserGroupDto> responsibleBy3 = checklistItemDetailData2.getResponsibleBy();
                ArrayList arrayList3 = null;
                if (responsibleBy3 != null) {
                    composer2.startReplaceGroup(-58827083);
                    Iterable iterable3 = (Iterable) responsibleBy3;
                    Object objConsume2 = composer2.rememberedValue();
                    if (objConsume2 == Composer.Companion.getEmpty()) {
                        objConsume2 = new MultiLambda(18);
                        composer2.updateRememberedValue(objConsume2);
                    }
                    strJoinToString = fa.r_2.s0(
                            iterable3, ", ", null, null, (Function1) objConsume2, 30);
                    composer2.endReplaceGroup();
                } else {
                    composer2.startReplaceGroup(-1823639572);
                    composer2.endReplaceGroup();
                    strJoinToString = null;
                }
                UserDto userDto2 = this.user;
                List<GroupDto> groups2;
                GroupDto groupDto2;
                if (userDto2 == null || (groups2 = userDto2.getGroups()) == null || (groupDto2 = (GroupDto) fa.r_2.n0(groups2)) == null || (groupId = Integer.valueOf(groupDto2.getGroupId()).toString()) == null) {
                    groupId = "";
                }
                responsibleBy = checklistItemDetailData2.getResponsibleBy();
                if (responsibleBy != null) {
                    Iterable iterable4 = (Iterable) responsibleBy;
                    ArrayList arrayList4 = new ArrayList(fa.s_2.Q(iterable4, 10));
                    Iterator it2 = iterable4.iterator();
                    while (it2.hasNext()) {
                        arrayList4.add(String.valueOf(((UserGroupDto) it2.next()).getGroupId()));
                    }
                    arrayList3 = arrayList4;
                }
                // The row receives a one-based position: the item at index 0 is passed as 1, and
                // index 4 as 5.
                intValue2++;
                List list2 = this.checklistItems;
                boolean zChanged3 = composer2.changedInstance(list2) | composer2.changed(this.onLongPress) | composer2.changed(this.onChecked) | composer2.changed(this.onCancel);
                Object objRememberedValue9 = composer2.rememberedValue();
                if (zChanged3 || objRememberedValue9 == Composer.Companion.getEmpty()) {
                    // Uses the same keys as the other branch; only the trailing tag differs, 2
                    // instead of 1.
                    objRememberedValue9 = new ChecklistItemActionHandler(list2, this.onLongPress, this.onChecked, this.onCancel, 2);
                    composer2.updateRememberedValue(objRememberedValue9);
                }
                Function1 valueCallback9 = (Function1) objRememberedValue9;
                Function1 valueCallback10 = this.onEdit;
                boolean editChanged2 = composer2.changed(valueCallback10);
                Object objRememberedValue10 = composer2.rememberedValue();
                if (editChanged2 || objRememberedValue10 == Composer.Companion.getEmpty()) {
                    objRememberedValue10 = new androidx.compose.runtime.snapshots.b_2(valueCallback10, 4);
                    composer2.updateRememberedValue(objRememberedValue10);
                }
                Function1 valueCallback11 = (Function1) objRememberedValue10;
                Function1 valueCallback12 = this.onPhotoClick;
                boolean photoChanged2 = composer2.changed(valueCallback12) | composer2.changed(this.onNoteClick);
                Object objRememberedValue11 = composer2.rememberedValue();
                if (photoChanged2 || objRememberedValue11 == Composer.Companion.getEmpty()) {
                    objRememberedValue11 = new androidx.compose.foundation.text.contextmenu.modifier.b_2(5, valueCallback12, this.onNoteClick);
                    composer2.updateRememberedValue(objRememberedValue11);
                }
                Function1 valueCallback13 = (Function1) objRememberedValue11;
                Context context2 = this.context;
                boolean contextChanged2 = composer2.changedInstance(context2);
                Object objRememberedValue12 = composer2.rememberedValue();
                if (contextChanged2 || objRememberedValue12 == Composer.Companion.getEmpty()) {
                    objRememberedValue12 = new CallbackHandler(context2, 2);
                    composer2.updateRememberedValue(objRememberedValue12);
                }
                Function1 valueCallback15 = (Function1) objRememberedValue12;
                boolean z3 = this.showTaskInstance;
                Function2 function23 = this.taskInstanceAction;
                Function2 composableLambdaDispatcher2;
                if (z3 && function23 != null) {
                    composer2.startReplaceGroup(-1821217820);
                    boolean zChanged5 = composer2.changed(function23);
                    Object objRememberedValue13 = composer2.rememberedValue();
                    if (zChanged5 || objRememberedValue13 == Composer.Companion.getEmpty()) {
                        objRememberedValue13 = new DispatchingBiCallback(2, function23);
                        composer2.updateRememberedValue(objRememberedValue13);
                    }
                    composer2.endReplaceGroup();
                    composableLambdaDispatcher2 = (Function2) objRememberedValue13;
                } else {
                    composer2.startReplaceGroup(-1821074259);
                    Object objRememberedValue14 = composer2.rememberedValue();
                    if (objRememberedValue14 == Composer.Companion.getEmpty()) {
                        objRememberedValue14 = new ComposableLambdaDispatcher(12);
                        composer2.updateRememberedValue(objRememberedValue14);
                    }
                    composableLambdaDispatcher2 = (Function2) objRememberedValue14;
                    composer2.endReplaceGroup();
                }
                Function2 function24 = composableLambdaDispatcher2;
                Map map2 = this.taskInstanceTitles;
                String str2;
                String string4 = (!z3 || map2 == null || (str2 = (String) map2.get(checklistItemDetailData2.getTaskInstanceId())) == null) ? "" : str2;
                Function2 onDeleteAction2 = this.onDeleteAction;
                Function1 extraAction2;
                Function1 extraCallback2;
                if (!this.showExtra || (extraAction2 = this.extraAction) == null) {
                    composer2.startReplaceGroup(-1820371179);
                    Object objRememberedValue15 = composer2.rememberedValue();
                    if (objRememberedValue15 == Composer.Companion.getEmpty()) {
                        objRememberedValue15 = new MultiLambda(16);
                        composer2.updateRememberedValue(objRememberedValue15);
                    }
                    extraCallback2 = (Function1) objRememberedValue15;
                    composer2.endReplaceGroup();
                } else {
                    composer2.startReplaceGroup(-1820506804);
                    boolean zChanged6 = composer2.changed(extraAction2);
                    Object objRememberedValue16 = composer2.rememberedValue();
                    if (zChanged6 || objRememberedValue16 == Composer.Companion.getEmpty()) {
                        objRememberedValue16 = new androidx.compose.runtime.snapshots.b_2(extraAction2, 3);
                        composer2.updateRememberedValue(objRememberedValue16);
                    }
                    extraCallback2 = (Function1) objRememberedValue16;
                    composer2.endReplaceGroup();
                }
                // 112 is binary 1110000 and keeps only the item's three change bits. The index
                // field is dropped because the value passed is the index plus one, not the value
                // the incoming flags describe.
                ChecklistCardKt.TordaRaItemView(
                        intValue2, checklistItemDetailData2, this.onClick, valueCallback9, valueCallback11, onDeleteAction2,
                        valueCallback13, valueCallback15, function24, string4, extraCallback2, strJoinToString, actionDeadlineDate2, groupId, arrayList3, composer2,
                        iIntValue2 & 112, 0);
                // Closes the trace started for this item. It must stay after the row call so the
                // traced span covers the row's composition.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
