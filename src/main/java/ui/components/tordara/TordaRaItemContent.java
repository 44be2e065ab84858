/*
 * Lazy-list item content for one checklist entry. Given an item name, its ChecklistItemDetailData,
 * the Composer and changed flags, it derives display values: joined responsible names, the
 * deadline, the current user's first group id and the responsible group ids. It then remembers the
 * callbacks the row needs and calls TordaRaItemViewKt.TordaRaItem. The captured fields carry
 * screen-level state and callbacks, and each remembered callback is rebuilt only when the inputs
 * checked by changed or changedInstance differ from the last composition. The remember calls must
 * run in a fixed order on every composition, because Compose matches remembered slots by position.
 */
package ui.components.tordara;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.modifier.CallbackPair;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.analytics.AuditMode;
import app.camera2.MultiLambda;
import app.collections.CollectionUtils;
import app.collections.ListUtils2;
import app.functions.Function2;
import app.functions.LazyItemContent;
import app.functions.ValueCallback;
import app.launcher.ActivityLauncher;
import data.repository.AuditRepository;

import app.checklist3.CallbackHandler;
import app.checklist3.ChecklistItemActionHandler;
import app.checklist3.DispatchingBiCallback;
import app.checklist3.StepActionFactory;

import java.util.ArrayList;
import java.util.List;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;
import ixnozo.worknestbarista.data.dto.GroupDto;
import ixnozo.worknestbarista.data.dto.UserDto;
import ixnozo.worknestbarista.data.dto.UserGroupDto;

import app.result.Unit;

public final class TordaRaItemContent implements LazyItemContent {
    public final UserDto user;
    public final AuditMode mode;
    public final String auditName;
    public final AuditRepository repository;
    public final Context appContext;
    public final ActivityLauncher navigator;
    public final Function2 onSave;
    public final ValueCallback onItemClick;
    public final List steps;
    public final ValueCallback onStepChange;
    public final ValueCallback onSubmit;
    public final ValueCallback onReset;
    public final Function2 onAction;
    public final ValueCallback onDismiss;
    public final ValueCallback onConfirm;
    public final String searchQuery;
    /**
     * Both MutableState holders are used only when building StepActionFactory and are not among
     * its remember keys.
     */
    public final MutableState stateHolder1;
    public final MutableState stateHolder2;

    public TordaRaItemContent(UserDto userDto, AuditMode auditMode, String str, AuditRepository auditRepository,
            Context context, ActivityLauncher activityLauncher, Function2 function2, ValueCallback valueCallback,
            List list, ValueCallback valueCallback2, ValueCallback valueCallback3, ValueCallback valueCallback4,
            Function2 function22, ValueCallback valueCallback5, ValueCallback valueCallback6, String str2,
            MutableState mutableState, MutableState mutableState2) {
        this.user = userDto;
        this.mode = auditMode;
        this.auditName = str;
        this.repository = auditRepository;
        this.appContext = context;
        this.navigator = activityLauncher;
        this.onSave = function2;
        this.onItemClick = valueCallback;
        this.steps = list;
        this.onStepChange = valueCallback2;
        this.onSubmit = valueCallback3;
        this.onReset = valueCallback4;
        this.onAction = function22;
        this.onDismiss = valueCallback5;
        this.onConfirm = valueCallback6;
        this.searchQuery = str2;
        this.stateHolder1 = mutableState;
        this.stateHolder2 = mutableState2;
    }

    @Override // app.functions.LazyItemContent
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String str = (String) obj;
        ChecklistItemDetailData checklistItemDetailData = (ChecklistItemDetailData) obj2;
        Composer composer = (Composer) obj3;
        int intValue = (Integer) obj4;
        // Both the name and the item must be non-null; getClass throws NullPointerException
        // otherwise.
        str.getClass();
        checklistItemDetailData.getClass();
        // Paired with the traceEventEnd check before returning, so both run only while tracing is
        // on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(61424888, intValue, -1, "ixnozo.worknestbarista.ui.components.tordara.TordaRaListContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TordaRaListContent.kt:464)");
        }
        String actionDeadlineDate = checklistItemDetailData.getActionDeadlineDate();
        List<UserGroupDto> responsibleBy = checklistItemDetailData.getResponsibleBy();
        ArrayList arrayList = null;
        String joinToString;
        // Each branch opens and closes its own replace group, so the remembered formatter slot
        // exists only when responsibleBy is present and slot positions stay consistent whichever
        // branch runs.
        if (responsibleBy == null) {
            composer.startReplaceGroup(253006502);
            composer.endReplaceGroup();
            joinToString = null;
        } else {
            composer.startReplaceGroup(-1100217157);
            Object rememberedValue = composer.rememberedValue();
            // The formatter has no keys, so it is created the first time this slot is empty and
            // reused on every later composition.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new MultiLambda(19);
                composer.updateRememberedValue(rememberedValue);
            }
            // Joins the responsible entries with a comma and a space, each formatted by the
            // remembered lambda.
            joinToString = ListUtils2.joinToString(responsibleBy, ", ", null, null, (ValueCallback) rememberedValue, 30);
            composer.endReplaceGroup();
        }
        // Group id of the current user's first group, or empty when unavailable.
        UserDto userDto = this.user;
        List<GroupDto> groups;
        GroupDto groupDto;
        String str3;
        // Example: a user whose first group has id 42 gives "42"; a null user, null groups or no
        // first group all give "".
        if (userDto == null || (groups = userDto.getGroups()) == null
                || (groupDto = (GroupDto) ListUtils2.firstOrNull(groups)) == null
                || (str3 = Integer.valueOf(groupDto.getGroupId()).toString()) == null) {
            str3 = "";
        }
        List<UserGroupDto> responsibleBy2 = checklistItemDetailData.getResponsibleBy();
        // Responsible group ids as strings; the list stays null when responsibleBy is null, and an
        // empty responsibleBy yields an empty ArrayList.
        if (responsibleBy2 != null) {
            List<UserGroupDto> list = responsibleBy2;
            ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
            for (UserGroupDto userGroupDto : list) {
                arrayList2.add(String.valueOf(userGroupDto.getGroupId()));
            }
            arrayList = arrayList2;
        }
        boolean z = this.mode == AuditMode.ACTION_PLAN;
        String str4 = this.auditName;
        // auditName must be non-null, since equals is called on it; the match is exact and
        // case-sensitive.
        boolean equals = str4.equals("Start Audit");
        Context context = this.appContext;
        ValueCallback valueCallback;
        // Outside action-plan mode and for any audit not named "Start Audit", the row gets a
        // keyless MultiLambda(20) that is created once; otherwise it gets a StepActionFactory.
        if (!equals && !z) {
            composer.startReplaceGroup(255793403);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new MultiLambda(20);
                composer.updateRememberedValue(rememberedValue);
            }
            valueCallback = (ValueCallback) rememberedValue;
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(255656197);
            // The non-short-circuit | makes every check run, so each key's slot is read on every
            // composition; with || a true first check would skip the later slots and shift them.
            boolean changed = composer.changed(this.repository) | composer.changedInstance(context) | composer.changedInstance(this.navigator);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // Rebuilt whenever repository, context or navigator changes; the two state holders
                // are passed in but not checked.
                rememberedValue = new StepActionFactory(this.repository, context, this.navigator, this.stateHolder1, this.stateHolder2, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            valueCallback = (ValueCallback) rememberedValue;
            composer.endReplaceGroup();
        }
        Function2 function2 = this.onSave;
        boolean changed2 = composer.changed(function2);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // onSave is wrapped once per distinct value, so TordaRaItem keeps the same wrapper
            // while onSave is unchanged.
            rememberedValue2 = new DispatchingBiCallback(3, function2);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function2 function22 = (Function2) rememberedValue2;
        List list2 = this.steps;
        ValueCallback valueCallback2 = this.onStepChange;
        ValueCallback valueCallback3 = this.onSubmit;
        ValueCallback valueCallback7 = this.onReset;
        // changedInstance compares the steps list by identity, so a new list object with equal
        // contents still rebuilds the handler.
        boolean changedInstance = composer.changedInstance(list2) | composer.changed(valueCallback2) | composer.changed(valueCallback3) | composer.changed(valueCallback7);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance || rememberedValue3 == Composer.Companion.getEmpty()) {
            // This is the app.checklist3 handler named in the imports, which shadows the
            // same-named class in this package; it takes the steps and three callbacks rather than
            // an item.
            rememberedValue3 = new ChecklistItemActionHandler(list2, valueCallback2, valueCallback3, valueCallback7, 3);
            composer.updateRememberedValue(rememberedValue3);
        }
        ValueCallback valueCallback4 = (ValueCallback) rememberedValue3;
        ValueCallback valueCallback5 = this.onDismiss;
        boolean changed3 = composer.changed(valueCallback5) | composer.changed(this.onConfirm);
        Object rememberedValue4 = composer.rememberedValue();
        if (changed3 || rememberedValue4 == Composer.Companion.getEmpty()) {
            // Combines onDismiss and onConfirm into one callback, rebuilt when either changes by
            // equality.
            rememberedValue4 = new CallbackPair(6, valueCallback5, this.onConfirm);
            composer.updateRememberedValue(rememberedValue4);
        }
        ValueCallback valueCallback6 = (ValueCallback) rememberedValue4;
        boolean changedInstance2 = composer.changedInstance(context);
        Object rememberedValue5 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue5 == Composer.Companion.getEmpty()) {
            // Context-bound handler, rebuilt only when a different Context instance arrives.
            rememberedValue5 = new CallbackHandler(context, 3);
            composer.updateRememberedValue(rememberedValue5);
        }
        // Masking with 126 keeps bits 1 to 6, the three-bit changed slots of the first two
        // parameters, name and item, which sit in the same positions in TordaRaItem; the force bit
        // and all higher bits are dropped, and the second flags word is 0.
        TordaRaItemViewKt.TordaRaItem(str, checklistItemDetailData, function22, this.onItemClick, valueCallback4, valueCallback, this.onAction, valueCallback6, this.searchQuery, (ValueCallback) rememberedValue5, joinToString, actionDeadlineDate, str3, arrayList, str4, this.mode, composer, intValue & 126, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
