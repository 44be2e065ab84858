/*
 * Callback taking a String and a UserDto that stores both into Compose mutable state and then sets
 * the loading state to false. Every kind performs the same three writes in the same order.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ixnozo.worknestbarista.data.dto.UserDto;

public final class UserUpdateHandler implements Function2 {
    public final int kind;
    public final MutableState textState;
    public final MutableState userState;
    public final MutableState loadingState;

    public UserUpdateHandler(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int kind2) {
        this.kind = kind2;
        this.textState = mutableState;
        this.userState = mutableState2;
        this.loadingState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Both casts run before any write, so a wrong argument type throws ClassCastException and
        // leaves all three states unchanged. Null values pass the casts and are stored as null.
        String str = (String) obj;
        UserDto userDto = (UserDto) obj2;
        MutableState mutableState = this.textState;
        MutableState mutableState2 = this.userState;
        MutableState mutableState3 = this.loadingState;
        switch (i) {
            case 0:
                mutableState.setValue(str);
                mutableState2.setValue(userDto);
                // Loading is set to false even when str or userDto is null.
                mutableState3.setValue(false);
                break;
            case 1:
                mutableState.setValue(str);
                mutableState2.setValue(userDto);
                mutableState3.setValue(false);
                break;
            default:
                mutableState.setValue(str);
                mutableState2.setValue(userDto);
                mutableState3.setValue(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
