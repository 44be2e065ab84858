/*
 * Composable bodies for the text fields of a user form inside a lazy list, the field chosen by the
 * constructor's kind. Each body reads the current value from valueState and the error map from
 * errorsState. It builds a change callback that forwards to the matching view-model method and
 * emits one AppStyledTextField with that field's label, icon, error flag and error text. Kinds 0
 * to 3 cover first name, last name, NIC number and contact number; any other kind covers the
 * device ID.
 */
package userdetails;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import ixnozo.worknestbarista.R;

import ui.components.AppStyledTextFieldKt;

import java.util.List;
import java.util.Map;

public final class UserFormFields implements Function3 {
    /**
     * 0 is first name, 1 last name, 2 NIC and 3 contact number; every other value, negative ones
     * included, renders the device ID field.
     */
    public final int kind;
    /**
     * Must hold a Map from field key to message; the keys read are firstName, lastName, nic,
     * contactNo and deviceId, and a missing key means the field shows no error.
     */
    public final State errorsState;
    public final UserManagementViewModel viewModel;
    /**
     * Holds a String for kinds 0 to 3 but a List for the device ID kind, whose first element is
     * shown; a mismatched type throws ClassCastException.
     */
    public final State valueState;

    public UserFormFields(UserManagementViewModel userManagementViewModel, State state, State errors, int kind) {
        this.kind = kind;
        this.viewModel = userManagementViewModel;
        this.valueState = state;
        this.errorsState = errors;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Every branch returns Unit.INSTANCE; the branches differ only in trace key, label, icon,
        // callback target and error key.
        switch (kind) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                // getClass() here only forces a NullPointerException on a null scope; the scope is
                // otherwise unused.
                lazyItemScope.getClass();
                // The field is redrawn unless the masked flag bits equal 16 and skipping is
                // allowed: flags 16 gives 16 & 17 = 16 and may skip, while flags 1 gives 1 and
                // must run.
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1881743382, flags, -1, "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserUpdateScreen.kt:167)");
                    }
                    // Both State values are read during composition, so changes to the text or to
                    // the error map run this body again.
                    String str = (String) this.valueState.getValue();
                    // The callback is keyed only on the view model instance, not on the text, so
                    // typing does not create a new callback; a different view model or an empty
                    // slot does.
                    boolean viewModelChanged = composer.changedInstance(this.viewModel);
                    UserManagementViewModel userManagementViewModel = this.viewModel;
                    Object remembered = composer.rememberedValue();
                    if (viewModelChanged || remembered == Composer.Companion.getEmpty()) {
                        // The arguments name onFirstNameChanged(String) on the view model; the
                        // resulting object is the Function1 the text field calls with new text.
                        remembered = new FieldUpdateLambda(1, userManagementViewModel, UserManagementViewModel.class, "onFirstNameChanged", "onFirstNameChanged(Ljava/lang/String;)V", 0, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    // The error flag and the message come from the same map: with errors
                    // {firstName=Required} the field gets true and Required, and with an empty map
                    // it gets false and null.
                    AppStyledTextFieldKt.AppStyledTextField(str, (Function1) remembered, "First Name", null, R.mipmap.user, null, null, false, ((Map) this.errorsState.getValue()).containsKey("firstName"), false, (String) ((Map) this.errorsState.getValue()).get("firstName"), null, null, composer, 384, 0, 6888);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the field emitted in the last composition stays unchanged.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                lazyItemScope.getClass();
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-865523255, flags, -1, "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserUpdateScreen.kt:178)");
                    }
                    String str = (String) this.valueState.getValue();
                    boolean viewModelChanged = composer.changedInstance(this.viewModel);
                    UserManagementViewModel userManagementViewModel = this.viewModel;
                    Object remembered = composer.rememberedValue();
                    if (viewModelChanged || remembered == Composer.Companion.getEmpty()) {
                        // Same pattern as the first-name field, forwarding to onLastNameChanged
                        // and reading the lastName error key.
                        remembered = new FieldUpdateLambda(1, userManagementViewModel, UserManagementViewModel.class, "onLastNameChanged", "onLastNameChanged(Ljava/lang/String;)V", 0, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    // The last-name field uses the same icon and flag masks as the first-name
                    // field.
                    AppStyledTextFieldKt.AppStyledTextField(str, (Function1) remembered, "Last Name", null, R.mipmap.user, null, null, false, ((Map) this.errorsState.getValue()).containsKey("lastName"), false, (String) ((Map) this.errorsState.getValue()).get("lastName"), null, null, composer, 384, 0, 6888);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                lazyItemScope.getClass();
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(150696872, flags, -1, "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserUpdateScreen.kt:189)");
                    }
                    String str = (String) this.valueState.getValue();
                    boolean viewModelChanged = composer.changedInstance(this.viewModel);
                    UserManagementViewModel userManagementViewModel = this.viewModel;
                    Object remembered = composer.rememberedValue();
                    if (viewModelChanged || remembered == Composer.Companion.getEmpty()) {
                        // Forwards edits to onNicChanged; errors are read under the nic key.
                        remembered = new FieldUpdateLambda(1, userManagementViewModel, UserManagementViewModel.class, "onNicChanged", "onNicChanged(Ljava/lang/String;)V", 0, 3);
                        composer.updateRememberedValue(remembered);
                    }
                    // Unlike the other fields, NIC passes true in the argument after the error
                    // flag, and its two flag masks differ to match that argument.
                    AppStyledTextFieldKt.AppStyledTextField(str, (Function1) remembered, "NIC No.", null, R.mipmap.user, null, null, false, ((Map) this.errorsState.getValue()).containsKey("nic"), true, (String) ((Map) this.errorsState.getValue()).get("nic"), null, null, composer, 805306752, 0, 6376);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                lazyItemScope.getClass();
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1166916999, flags, -1, "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserUpdateScreen.kt:201)");
                    }
                    String str = (String) this.valueState.getValue();
                    boolean viewModelChanged = composer.changedInstance(this.viewModel);
                    UserManagementViewModel userManagementViewModel = this.viewModel;
                    Object remembered = composer.rememberedValue();
                    if (viewModelChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new FieldUpdateLambda(1, userManagementViewModel, UserManagementViewModel.class, "onContactNoChanged", "onContactNoChanged(Ljava/lang/String;)V", 0, 4);
                        composer.updateRememberedValue(remembered);
                    }
                    // Only this field uses the call icon; the name and NIC fields use the user
                    // icon and the device ID field the password icon.
                    AppStyledTextFieldKt.AppStyledTextField(str, (Function1) remembered, "Contact No.", null, R.mipmap.call, null, null, false, ((Map) this.errorsState.getValue()).containsKey("contactNo"), false, (String) ((Map) this.errorsState.getValue()).get("contactNo"), null, null, composer, 384, 0, 6888);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                lazyItemScope.getClass();
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(936830211, flags, -1, "ixnozo.worknestbarista.ui.features.userdetails.UserUpdateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserUpdateScreen.kt:322)");
                    }
                    // Shows only the list's first element: [A1, B2] shows A1, and an empty list
                    // makes firstOrNull return null, which is replaced by an empty string.
                    String str = (String) CollectionsKt.firstOrNull((List) this.valueState.getValue());
                    if (str == null) {
                        str = "";
                    }
                    boolean viewModelChanged = composer.changedInstance(this.viewModel);
                    UserManagementViewModel userManagementViewModel = this.viewModel;
                    Object remembered = composer.rememberedValue();
                    if (viewModelChanged || remembered == Composer.Companion.getEmpty()) {
                        // Edits go to onDeviceIDChanged as a single String, even though the state
                        // holds a list.
                        remembered = new FieldUpdateLambda(1, userManagementViewModel, UserManagementViewModel.class, "onDeviceIDChanged", "onDeviceIDChanged(Ljava/lang/String;)V", 0, 5);
                        composer.updateRememberedValue(remembered);
                    }
                    // Errors for this field are read under the deviceId key.
                    AppStyledTextFieldKt.AppStyledTextField(str, (Function1) remembered, "Device ID", null, R.mipmap.password, null, null, false, ((Map) this.errorsState.getValue()).containsKey("deviceId"), false, (String) ((Map) this.errorsState.getValue()).get("deviceId"), null, null, composer, 384, 0, 6888);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
