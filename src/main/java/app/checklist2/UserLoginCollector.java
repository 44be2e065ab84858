package app.checklist2;

import app.format.MessageFormatter;

import app.sync.CrashReporting;

import ixnozo.worknestbarista.data.dto.UserDto;

public final class UserLoginCollector implements gb.j_2 {
    public static final UserLoginCollector INSTANCE = new UserLoginCollector();

    @Override
    public final Object emit(Object value, ia.c_2 completion) {
        UserDto dto = (UserDto) value;
        // Null means no logged-in user. The crash-reporting identity is cleared so it does not
        // keep the previous user's id.
        if (dto != null) {
            CrashReporting.instance().setUserId(String.valueOf(dto.getNic()));
            String message = MessageFormatter.format("User logged in: ", dto.getNic());
            CrashReporting.instance().log(message);
        } else {
            CrashReporting.clearUser();
        }
        return ea.v_2.a;
    }
}
