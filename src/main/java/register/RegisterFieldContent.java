/*
 * Draws one of four text-field rows of the register form inside a lazy list, chosen by kind: first
 * name, last name, NIC and contact number. Each row reads the field text from valueState and the
 * error map from errorsState. It remembers a change handler that forwards typed text to the
 * matching RegisterViewModel method. It passes text, handler, label, icon, error flag and message
 * to AppStyledTextField. The four branches differ only in trace key, handler target, error key,
 * label and icon.
 */
package register;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.functions.ComposableFunction3;
import app.functions.ValueCallback;

import app.reflect.ReflectFunction;

import app.result.Unit;

import ixnozo.worknestbarista.R;

import ui.components.AppStyledTextFieldKt;

public final class RegisterFieldContent implements ComposableFunction3 {
    /**
     * Selects the row: 0 first name, 1 last name, 2 NIC, any other value contact number.
     */
    public final int kind;
    public final RegisterViewModel viewModel;
    /**
     * Read on each composition. Its value is cast to String, and errorsState's value to a Map
     * keyed by field name.
     */
    public final State valueState;
    public final State errorsState;

    /**
     * Captures the view model and both states, while kind only picks the branch at invoke time.
     */
    public RegisterFieldContent(RegisterViewModel registerViewModel, State state, State state2, int i) {
        this.kind = i;
        this.viewModel = registerViewModel;
        this.valueState = state;
        this.errorsState = state2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The arguments arrive in this order: the lazy item scope, the Composer, then the change
        // flags as an Integer.
        switch (this.kind) {
            case 0:
                LazyItemScope LazyColumn = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = ((java.lang.Integer) obj3).intValue();
                // getClass() is only a null check: a null scope throws NullPointerException before
                // anything is composed.
                LazyColumn.getClass();
                // The body runs unless the flags under mask 17 equal 16 and the composer chooses
                // to skip, and bit 0 is handed on as the force flag. With flags 16 the row may be
                // skipped, and with 17 it always runs. A skipped row calls skipToGroupEnd so the
                // composer's group stays balanced.
                if (composer.shouldExecute((iIntValue & 17) != 16, iIntValue & 1)) {
                    // Tracing calls are paired: traceEventStart here and traceEventEnd after the
                    // field, each only while a trace is in progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1375609971, iIntValue, -1, "ixnozo.worknestbarista.ui.features.register.RegisterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegisterScreen.kt:163)");
                    }
                    String str = (String) this.valueState.getValue();
                    RegisterViewModel registerViewModel = this.viewModel;
                    // The handler is rebuilt only when the view model instance changes or nothing
                    // was remembered yet. Recompositions therefore reuse the same callback object,
                    // and the text field is not handed a new lambda each time.
                    boolean zChanged = composer.changedInstance(registerViewModel);
                    Object next = composer.rememberedValue();
                    if (zChanged || next == Composer.Companion.getEmpty()) {
                        next = new StringChangeHandler(1, registerViewModel, RegisterViewModel.class, "onFirstNameChanged", "onFirstNameChanged(Ljava/lang/String;)V", 0, 0);
                        composer.updateRememberedValue(next);
                    }
                    ReflectFunction reflectFunction = (ReflectFunction) next;
                    State state = this.errorsState;
                    // containsKey sets the error flag and get supplies the message. A key mapped
                    // to null shows the error state with no message, and an absent key gives false
                    // and null.
                    boolean zContainsKey = ((java.util.Map) state.getValue()).containsKey("firstName");
                    String str2 = (String) ((java.util.Map) state.getValue()).get("firstName");
                    int i = R.mipmap.user;
                    // Only the text, handler, label, icon, error flag and message vary between
                    // rows; the remaining arguments are fixed and shared with the other three
                    // rows.
                    AppStyledTextFieldKt.AppStyledTextField(str, (ValueCallback) reflectFunction, "First Name", null, i, null, null, false, zContainsKey, false, str2, null, null, composer, 384, 0, 6888);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the previously emitted field as it was.
                    composer.skipToGroupEnd();
                }
                // Every branch returns Unit whether it composed or skipped.
                return Unit.INSTANCE;
            case 1:
                LazyItemScope LazyColumn2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = ((java.lang.Integer) obj3).intValue();
                LazyColumn2.getClass();
                if (composer2.shouldExecute((iIntValue2 & 17) != 16, iIntValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-115629388, iIntValue2, -1, "ixnozo.worknestbarista.ui.features.register.RegisterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegisterScreen.kt:174)");
                    }
                    String str3 = (String) this.valueState.getValue();
                    RegisterViewModel registerViewModel2 = this.viewModel;
                    boolean zChanged2 = composer2.changedInstance(registerViewModel2);
                    Object next2 = composer2.rememberedValue();
                    if (zChanged2 || next2 == Composer.Companion.getEmpty()) {
                        // Same remembering rule as case 0, bound to onLastNameChanged, with errors
                        // read from the "lastName" key.
                        next2 = new StringChangeHandler(1, registerViewModel2, RegisterViewModel.class, "onLastNameChanged", "onLastNameChanged(Ljava/lang/String;)V", 0, 1);
                        composer2.updateRememberedValue(next2);
                    }
                    ReflectFunction reflectFunction2 = (ReflectFunction) next2;
                    State state2 = this.errorsState;
                    boolean zContainsKey2 = ((java.util.Map) state2.getValue()).containsKey("lastName");
                    String str4 = (String) ((java.util.Map) state2.getValue()).get("lastName");
                    int i2 = R.mipmap.user;
                    AppStyledTextFieldKt.AppStyledTextField(str3, (ValueCallback) reflectFunction2, "Last Name", null, i2, null, null, false, zContainsKey2, false, str4, null, null, composer2, 384, 0, 6888);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                LazyItemScope LazyColumn3 = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int iIntValue3 = ((java.lang.Integer) obj3).intValue();
                LazyColumn3.getClass();
                if (composer3.shouldExecute((iIntValue3 & 17) != 16, iIntValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1606868747, iIntValue3, -1, "ixnozo.worknestbarista.ui.features.register.RegisterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegisterScreen.kt:185)");
                    }
                    String str5 = (String) this.valueState.getValue();
                    RegisterViewModel registerViewModel3 = this.viewModel;
                    boolean zChanged3 = composer3.changedInstance(registerViewModel3);
                    Object next3 = composer3.rememberedValue();
                    if (zChanged3 || next3 == Composer.Companion.getEmpty()) {
                        // Routes typed text to onNicChanged, which normalises it before storing,
                        // and the row's errors come from the "nic" key.
                        next3 = new StringChangeHandler(1, registerViewModel3, RegisterViewModel.class, "onNicChanged", "onNicChanged(Ljava/lang/String;)V", 0, 2);
                        composer3.updateRememberedValue(next3);
                    }
                    ReflectFunction reflectFunction3 = (ReflectFunction) next3;
                    State state3 = this.errorsState;
                    boolean zContainsKey3 = ((java.util.Map) state3.getValue()).containsKey("nic");
                    String str6 = (String) ((java.util.Map) state3.getValue()).get("nic");
                    int i3 = R.mipmap.user;
                    AppStyledTextFieldKt.AppStyledTextField(str5, (ValueCallback) reflectFunction3, "NIC No.", null, i3, null, null, false, zContainsKey3, false, str6, null, null, composer3, 384, 0, 6888);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Covers every kind other than 0, 1 and 2, so an unexpected kind renders the
            // contact-number row.
            default:
                LazyItemScope LazyColumn4 = (LazyItemScope) obj;
                Composer composer4 = (Composer) obj2;
                int iIntValue4 = ((java.lang.Integer) obj3).intValue();
                LazyColumn4.getClass();
                if (composer4.shouldExecute((iIntValue4 & 17) != 16, iIntValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1196859190, iIntValue4, -1, "ixnozo.worknestbarista.ui.features.register.RegisterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegisterScreen.kt:196)");
                    }
                    String str7 = (String) this.valueState.getValue();
                    RegisterViewModel registerViewModel4 = this.viewModel;
                    boolean zChanged4 = composer4.changedInstance(registerViewModel4);
                    Object next4 = composer4.rememberedValue();
                    if (zChanged4 || next4 == Composer.Companion.getEmpty()) {
                        // Routes to onContactNoChanged, which drops input longer than 10
                        // characters.
                        next4 = new StringChangeHandler(1, registerViewModel4, RegisterViewModel.class, "onContactNoChanged", "onContactNoChanged(Ljava/lang/String;)V", 0, 3);
                        composer4.updateRememberedValue(next4);
                    }
                    ReflectFunction reflectFunction4 = (ReflectFunction) next4;
                    State state4 = this.errorsState;
                    boolean zContainsKey4 = ((java.util.Map) state4.getValue()).containsKey("contactNo");
                    String str8 = (String) ((java.util.Map) state4.getValue()).get("contactNo");
                    // The only row drawn with the call icon rather than the user icon.
                    int i4 = R.mipmap.call;
                    AppStyledTextFieldKt.AppStyledTextField(str7, (ValueCallback) reflectFunction4, "Contact No.", null, i4, null, null, false, zContainsKey4, false, str8, null, null, composer4, 384, 0, 6888);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
