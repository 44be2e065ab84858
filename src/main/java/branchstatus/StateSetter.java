/*
 * Two-argument callback that writes its arguments into two MutableState holders, first into
 * textState and then into userState, and returns v_2.a. Variant 0 expects a String and a UserDto.
 */
package branchstatus;

import androidx.compose.runtime.MutableState;

import app.result.v_2;

import ixnozo.worknestbarista.data.dto.UserDto;

public final class StateSetter implements sa.e_2 {

    public final MutableState textState;
    public final MutableState userState;
    public final int variant;

    public StateSetter(MutableState textState, MutableState userState, int variant) {
        this.variant = variant;
        this.textState = textState;
        this.userState = userState;
    }

    @Override
    public final Object invoke(Object first, Object second) {

        // Every variant other than 0 takes the two-String branch, where userState receives a
        // String instead of a UserDto.
        switch (this.variant) {
            case 0:
                String text = (String) first;
                UserDto user = (UserDto) second;
                this.textState.setValue(text);
                this.userState.setValue(user);
                break;
            default:
                String firstText = (String) first;
                String secondText = (String) second;
                this.textState.setValue(firstText);
                this.userState.setValue(secondText);
                break;
        }

        return v_2.a;
    }
}
