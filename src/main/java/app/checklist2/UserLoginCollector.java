/*
 * Mirrors the signed-in user into Firebase Crashlytics. A non-null UserDto sets the user id to its
 * getNic value and logs a login line. A null value sets the user id to an empty string. The
 * collector keeps no state, so a single shared INSTANCE serves.
 */
package app.checklist2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ixnozo.worknestbarista.data.dto.UserDto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class UserLoginCollector implements FlowCollector<Object> {
    public static final UserLoginCollector INSTANCE = new UserLoginCollector();

    @Override
    public final Object emit(Object value, Continuation completion) {
        // A value that is not a UserDto throws ClassCastException before anything reaches
        // Crashlytics.
        UserDto dto = (UserDto) value;
        if (dto != null) {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(dto.getNic()));
            String message = "User logged in: " + dto.getNic();
            FirebaseCrashlytics.getInstance().log(message);
        } else {
            FirebaseCrashlytics.getInstance().setUserId("");
        }
        return Unit.INSTANCE;
    }
}
