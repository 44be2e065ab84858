package app.userselect;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function13;

/**
 * An employee card's inside as UserTaskCard's content (app.ui.compose.UserTaskContent, a composable
 * of ten arguments, which Kotlin's Compose compiler cannot take as a lambda literal): it draws
 * EmployeeTaskRows with the arguments the card hands it (ten arguments, the composer and two change
 * words, the composable type's compiled form).
 */
public final class EmployeeTaskRowsContent implements Function13 {
    @Override
    public final Object invoke(Object rows, Object checked, Object checkValue, Object readOnly, Object onSubmit, Object nic,
                               Object completed, Object isNew, Object name, Object onName, Object composer, Object changed, Object changed1) {
        UserSelectScreensKt.EmployeeTaskRows((List) rows, (Boolean) readOnly, (Function1) onSubmit, (String) nic,
                (Boolean) completed, (Boolean) isNew, (String) name, (Function1) onName, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
