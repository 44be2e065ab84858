/*
 * Renders one audit checklist row inside a lazy list: for each key and item it derives display
 * values from the item and the current user, then calls CyleRixItem with them. Change flags
 * computed from the key and item decide whether the body runs or the group is skipped. Five
 * handlers are built from the captured callbacks and kept in the composer's remembered slots,
 * which are read in a fixed order. Each handler is rebuilt only when an input it compares has
 * changed. The remaining captured values go straight to CyleRixItem.
 */
package app.checklist3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.analytics.AuditType;
import app.camera2.MultiLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;
import ixnozo.worknestbarista.data.dto.GroupDto;
import ixnozo.worknestbarista.data.dto.UserDto;
import ixnozo.worknestbarista.data.dto.UserGroupDto;

/**
 * Item-row content for the audit list, run as a Compose lambda with (key, item, composer, changed
 * flags). Every captured callback and state is passed on to CyleRixItem or used to build a
 * cached handler.
 */
public final class AuditListItemContent implements Function4 {
    /**
     * Read only for its groups, to derive the group id text passed to CyleRixItem; a null user
     * leaves that text empty.
     */
    public final UserDto user;
    public final Function2 onRemove;
    public final Function1 onEdit;
    public final List responsibleList;
    public final Function1 onToggle;
    public final Function1 onSelect;
    public final Function1 onDetail;
    /**
     * Compared by equality and captured, with the context, launcher and both states, by the
     * StepActionFactory handler.
     */
    public final r7.f_2 pageContext;
    public final Context appContext;
    public final f.n_2 launcher;
    public final Function2 onSubmit;
    public final Function1 onCancel;
    public final Function1 onMenu;
    public final String title;
    public final String taskId;
    public final AuditType dataState;
    public final Function2 onAnswer;
    public final MutableState attachmentState;
    public final MutableState errorState;

    /**
     * Stores the nineteen captured values as given; none is checked for null here.
     */
    public AuditListItemContent(UserDto user, Function2 function2, Function1 function1, List list, Function1 function12, Function1 function13, Function1 function14, r7.f_2 pageContext, Context context, f.n_2 activityLauncher, Function2 function22, Function1 function15, Function1 function16, String str, String str2, AuditType auditType, Function2 function23, MutableState mutableState, MutableState mutableState2) {
        this.user = user;
        this.onRemove = function2;
        this.onEdit = function1;
        this.responsibleList = list;
        this.onToggle = function12;
        this.onSelect = function13;
        this.onDetail = function14;
        this.pageContext = pageContext;
        this.appContext = context;
        this.launcher = activityLauncher;
        this.onSubmit = function22;
        this.onCancel = function15;
        this.onMenu = function16;
        this.title = str;
        this.taskId = str2;
        this.dataState = auditType;
        this.onAnswer = function23;
        this.attachmentState = mutableState;
        this.errorState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String str = (String) obj;
        ChecklistItemDetailData it = (ChecklistItemDetailData) obj2;
        Composer composer = (Composer) obj3;
        int iIntValue = ((Number) obj4).intValue();
        // getClass() on the key and the item throws NullPointerException when either is null,
        // before the composer is touched.
        str.getClass();
        it.getClass();
        // Compose change flags for the key and item arguments
        if ((iIntValue & 6) == 0) {
            // When the caller supplied no flags for the key (values 2 and 4 both clear), the
            // composer is asked: changed sets 4, unchanged sets 2; e.g. flags 0 with a new key
            // become 4.
            iIntValue |= composer.changed(str) ? 4 : 2;
        }
        if ((iIntValue & 48) == 0) {
            // Same for the item in the 16/32 slot, except that when the 64 value is set the check
            // uses changedInstance (identity) instead of changed (equality).
            iIntValue |= ((iIntValue & 64) == 0 ? composer.changed(it) : composer.changedInstance(it)) ? 32 : 16;
        }
        // The body runs only when shouldExecute allows it; otherwise the else branch skips to the
        // group end and the earlier output stays.
        if (composer.shouldExecute((iIntValue & 147) != 146, iIntValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing runs only while a trace is in progress, and start and end must stay
                // paired around the body.
                ComposerKt.traceEventStart(1795245011, iIntValue, -1, "ixnozo.worknestbarista.ui.components.cylerix.CyleRixListContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CyleRixListContent.kt:482)");
            }
            List<UserGroupDto> responsibleBy = it.getResponsibleBy();
            ArrayList arrayList = null;
            String strS0;
            // Each branch opens a replace group with its own key, so the null and non-null cases
            // keep separate slot structures and switching between them does not mix their
            // remembered values.
            if (responsibleBy == null) {
                composer.startReplaceGroup(1213512587);
                composer.endReplaceGroup();
                strS0 = null;
            } else {
                composer.startReplaceGroup(-1346327754);
                Object objRememberedValue0 = composer.rememberedValue();
                // MultiLambda(7) has no inputs to compare, so it is created on first composition
                // and reused from the slot afterwards.
                if (objRememberedValue0 == Composer.Companion.getEmpty()) {
                    objRememberedValue0 = new MultiLambda(7);
                    composer.updateRememberedValue(objRememberedValue0);
                }
                // strS0 stays null when responsibleBy is null; otherwise it is the String this
                // call returns for the list, ", " and the cached lambda.
                strS0 = fa.r_2.s0(responsibleBy, ", ", null, null, (Function1) objRememberedValue0, 30);
                composer.endReplaceGroup();
            }
            String actionDeadlineDate = it.getActionDeadlineDate();
            UserDto user = this.user;
            // The group id text defaults to empty and stays so when the user, the user's groups or
            // the group picked from them is null.
            String string = "";
            if (user != null) {
                List<GroupDto> groups = user.getGroups();
                if (groups != null) {
                    GroupDto groupDto = (GroupDto) fa.r_2.n0(groups);
                    if (groupDto != null) {
                        // Otherwise it is the decimal form of the id, e.g. 12 becomes "12".
                        string = Integer.valueOf(groupDto.getGroupId()).toString();
                    }
                }
            }
            // One string per responsible entry, in list order, e.g. group ids 3 and 7 give ["3",
            // "7"]; null when the item has no responsibleBy list.
            List<UserGroupDto> responsibleBy2 = it.getResponsibleBy();
            if (responsibleBy2 != null) {
                List<UserGroupDto> list = responsibleBy2;
                ArrayList arrayList2 = new ArrayList(fa.s_2.Q(list, 10));
                Iterator<UserGroupDto> it2 = list.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(String.valueOf(it2.next().getGroupId()));
                }
                arrayList = arrayList2;
            }
            Function2 function2 = this.onRemove;
            boolean zChanged = composer.changed(function2);
            // Each rememberedValue call reads the next slot, so the five cache blocks must keep
            // this order on every composition; reordering or skipping one would hand a block
            // another block's cached value.
            Object objRememberedValue = composer.rememberedValue();
            // Each cached handler below is rebuilt only when one of its captured inputs changes.
            // This hands CyleRixItem the same instance on unchanged recompositions.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DispatchingBiCallback(0, function2);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function2 function22 = (Function2) objRememberedValue;
            List list2 = this.responsibleList;
            Function1 function1 = this.onToggle;
            // This handler is rebuilt when the list changes by identity or any of the three
            // callbacks changes by equality.
            boolean zChangedInstance3 = composer.changedInstance(list2) | composer.changed(function1) | composer.changed(this.onSelect) | composer.changed(this.onDetail);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChangedInstance3 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new ChecklistItemActionHandler(list2, function1, this.onSelect, this.onDetail, 0);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function1 function13 = (Function1) objRememberedValue2;
            r7.f_2 pageContext = this.pageContext;
            // Compares pageContext by equality and the context and launcher by identity; the two
            // MutableState values the handler also captures take no part in the check.
            boolean zChangedInstance = composer.changed(pageContext) | composer.changedInstance(this.appContext);
            f.n_2 activityLauncher = this.launcher;
            boolean zChangedInstance1 = zChangedInstance | composer.changedInstance(activityLauncher);
            Object objRememberedValue3 = composer.rememberedValue();
            if (zChangedInstance1 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                objRememberedValue3 = new StepActionFactory(pageContext, this.appContext, activityLauncher, this.attachmentState, this.errorState, 0);
                composer.updateRememberedValue(objRememberedValue3);
            }
            Function1 function14 = (Function1) objRememberedValue3;
            Function1 function15 = this.onCancel;
            Function1 function16 = this.onMenu;
            boolean zChanged2 = composer.changed(function15) | composer.changed(function16);
            Object objRememberedValue4 = composer.rememberedValue();
            if (zChanged2 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                // Built with kind 3 over onCancel and onMenu, and rebuilt when either changes.
                objRememberedValue4 = new androidx.compose.foundation.text.contextmenu.modifier.b_2(3, function15, function16);
                composer.updateRememberedValue(objRememberedValue4);
            }
            Function1 function17 = (Function1) objRememberedValue4;
            Context context = this.appContext;
            boolean zChangedInstance2 = composer.changedInstance(context);
            Object objRememberedValue5 = composer.rememberedValue();
            if (zChangedInstance2 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                // Depends only on the context instance.
                objRememberedValue5 = new CallbackHandler(context, 0);
                composer.updateRememberedValue(objRememberedValue5);
            }
            Function1 function18 = (Function1) objRememberedValue5;
            // First flags word: the stable bits of ChecklistItemDetailData plus the item's change
            // bits moved down from the 16/32 slot, e.g. 32 >> 3 = 4, and & 14 keeps 4.
            int i3 = ChecklistItemDetailData.$stable | ((iIntValue >> 3) & 14);
            // Second flags word carries the key's change bits shifted up by 18, e.g. 4 << 18 =
            // 1048576, which the mask 3670016 keeps; the key is the sixteenth argument, right
            // after dataState.
            CyleRixItemView.CyleRixItem(it, function22, this.onEdit, function13, function14, this.onSubmit, function17, this.title, function18, strS0, actionDeadlineDate, string, arrayList, this.taskId, this.dataState, str, this.onAnswer, composer, i3, (iIntValue << 18) & 3670016);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
