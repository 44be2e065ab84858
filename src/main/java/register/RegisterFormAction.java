/*
 * Zero-argument callbacks for the registration form, each closing over a RegisterViewModel, an
 * input string and a dialog flag. Index 0 writes the input into emailMutable and drops the gender
 * error. Any other index runs full validation, publishes the resulting error map to
 * pendingMutable, and launches the submit coroutine only when that map is empty. Both paths end by
 * setting the dialog state to false, whether or not submission started.
 */
package register;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.sync.AppUtils;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class RegisterFormAction implements Function0 {
  public final int caseIndex;
  public final RegisterViewModel viewModel;
  public final String input;
  public final MutableState dialogState;

  public RegisterFormAction(RegisterViewModel viewModel, String input, MutableState dialogState, int caseIndex) {
    this.caseIndex = caseIndex;
    this.viewModel = viewModel;
    this.input = input;
    this.dialogState = dialogState;
  }

  @Override
  public final Object invoke() {
    int c = this.caseIndex;
    Unit unit = Unit.INSTANCE;
    MutableState mutableState = this.dialogState;
    String inputValue = this.input;
    RegisterViewModel registerViewModel = this.viewModel;
    switch (c) {
      case 0:
        {
          // Stores the chosen gender and clears its validation error
          inputValue.getClass();
          // The getClass() calls fail with NullPointerException on a null input or flow before any
          // value is written.
          MutableStateFlow mutableStateFlow = registerViewModel.emailMutable;
          mutableStateFlow.getClass();
          mutableStateFlow.setValue(inputValue);
          MutableStateFlow mutableStateFlow2 = registerViewModel.pendingMutable;
          Map linkedHashMap = MapsKt.toMutableMap((Map) mutableStateFlow2.getValue());
          linkedHashMap.remove("gender");
          mutableStateFlow2.setValue(linkedHashMap);
          mutableState.setValue(Boolean.FALSE);
          return unit;
        }
      default:
        {
          // Validates the form and submits it only when no field has an error
          MutableStateFlow mutableStateFlow3 = registerViewModel.contactNoMutable;
          MutableStateFlow mutableStateFlow4 = registerViewModel.nicMutable;
          inputValue.getClass();
          // Errors are keyed by field name with one message per key, so a later put for the same
          // key replaces an earlier message.
          Map linkedHashMap2 = new LinkedHashMap();
          CharSequence str = (CharSequence) registerViewModel.firstNameMutable.getValue();
          // Blank means empty or whitespace only. Each blank value adds that key's required
          // message.
          if (StringsKt.isBlank(str)) {
            linkedHashMap2.put("firstName", "First name is required.");
          }
          CharSequence str2 = (CharSequence) registerViewModel.lastNameMutable.getValue();
          if (StringsKt.isBlank(str2)) {
            linkedHashMap2.put("lastName", "Last name is required.");
          }
          CharSequence str3 = (CharSequence) mutableStateFlow4.getValue();
          if (StringsKt.isBlank(str3)) {
            linkedHashMap2.put("contactNo", "Contact number is required.");
          }
          CharSequence str4 = (CharSequence) mutableStateFlow3.getValue();
          if (StringsKt.isBlank(str4)) {
            linkedHashMap2.put("nic", "NIC is required.");
          }
          CharSequence str5 = (CharSequence) registerViewModel.passwordMutable.getValue();
          if (StringsKt.isBlank(str5)) {
            linkedHashMap2.put("dob", "Date of birth is required.");
          }
          CharSequence str6 = (CharSequence) registerViewModel.emailMutable.getValue();
          if (StringsKt.isBlank(str6)) {
            linkedHashMap2.put("gender", "Gender is required.");
          }
          // Branch is not text; it counts as missing only when the selected value is null.
          if (registerViewModel.selectedMutable.getValue() == null) {
            linkedHashMap2.put("branch", "Branch is required.");
          }
          // Matches exactly ten digits with a leading zero. For example, 0123456789 passes, while
          // 123456789 (nine digits) or 1234567890 (no leading 0) fail.
          Pattern pattern = Pattern.compile("^0[0-9]{9}$");
          pattern.getClass();
          if (!StringsKt.isBlank((CharSequence) mutableStateFlow4.getValue())) {
            CharSequence input = (CharSequence) mutableStateFlow4.getValue();
            input.getClass();
            if (!pattern.matcher(input).matches()) {
              linkedHashMap2.put("contactNo", "Contact number must be 10 digits and start with 0.");
            }
          } else {
            // A blank value also gets the format message, which overwrites the required message
            // stored earlier under the same key, so only the format rule remains for contactNo.
            linkedHashMap2.put("contactNo", "Contact number must be 10 digits and start with 0.");
          }
          String str7 = (String) mutableStateFlow3.getValue();
          DateTimeFormatter dateTimeFormatter = AppUtils.ISO_DATE_FORMAT;
          // A null result from normalizeNic marks the value invalid. This put can likewise replace
          // the earlier required message for nic.
          if (AppUtils.normalizeNic(str7) == null) {
            linkedHashMap2.put("nic", "Invalid NIC format.");
          }
          MutableStateFlow mutableStateFlow5 = registerViewModel.pendingMutable;
          mutableStateFlow5.getClass();
          // The whole map is replaced even when empty, which clears every previous error held in
          // pendingMutable.
          mutableStateFlow5.setValue(linkedHashMap2);
          if (linkedHashMap2.isEmpty()) {
            // Submission runs in the view model's scope, so it is cancelled along with the view
            // model, and CoroutineBody receives the input string.
            BuildersKt.launch(ViewModelKt.getViewModelScope(registerViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CoroutineBody(registerViewModel, inputValue, null, 0));
          }
          // The dialog flag is cleared even when validation failed, leaving the errors in
          // pendingMutable.
          mutableState.setValue(Boolean.FALSE);
          return unit;
        }
    }
  }
}
