/*
 * Stores a value into one captured MutableState when called with one argument, and the kind fixed
 * at construction decides how. Most kinds cast the argument to String, a DTO or a status type,
 * null-check it and store it as given. Some ignore the argument's value and flip the state's
 * Boolean. Kind 14 keeps only digits and dots, and kind 21 always stores true. Every branch
 * returns Unit.
 */
package register;

import androidx.compose.runtime.MutableState;

import app.analytics.AuditStep;

import branchstatus.CategoryStatus;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import ixnozo.worknestbarista.data.dto.UserDto;

public final class StateValueSetter implements Function1 {
    /**
     * Kind 2 has no case, so like any value above 28 it falls to default and stores a String.
     */
    public final int kind;
    public final MutableState state;

    public StateValueSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {

        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((java.lang.Boolean) obj).getClass();
                MutableState mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((java.lang.Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 1:
                ((java.lang.Boolean) obj).getClass();
                MutableState mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((java.lang.Boolean) mutableState2.getValue()).booleanValue()));
                return unit;
            case 3:
                String str = (String) obj;
                str.getClass();
                // getClass() is a null check, so a null argument throws NullPointerException and
                // leaves the state unchanged.
                this.state.setValue(str);
                return unit;
            case 4:
                String str2 = (String) obj;
                str2.getClass();
                this.state.setValue(str2);
                return unit;
            case 5:
                String str3 = (String) obj;
                str3.getClass();
                this.state.setValue(str3);
                return unit;
            case 6:
                String str4 = (String) obj;
                str4.getClass();
                this.state.setValue(str4);
                return unit;
            case 7:
                String str5 = (String) obj;
                str5.getClass();
                this.state.setValue(str5);
                return unit;
            case 8:
                // A UserDto is stored after the null check, as are the AuditStep and
                // CategoryStatus of kinds 15 and 20.
                UserDto user = (UserDto) obj;
                user.getClass();
                this.state.setValue(user);
                return unit;
            case 9:
                ((java.lang.Boolean) obj).getClass();
                MutableState mutableState3 = this.state;
                mutableState3.setValue(Boolean.valueOf(!((java.lang.Boolean) mutableState3.getValue()).booleanValue()));
                return unit;
            case 10:
                ((java.lang.Boolean) obj).getClass();
                MutableState mutableState4 = this.state;
                mutableState4.setValue(Boolean.valueOf(!((java.lang.Boolean) mutableState4.getValue()).booleanValue()));
                return unit;
            case 11:
                String str6 = (String) obj;
                str6.getClass();
                this.state.setValue(str6);
                return unit;
            case 12:
                String str7 = (String) obj;
                str7.getClass();
                this.state.setValue(str7);
                return unit;
            case 13:
                String str8 = (String) obj;
                str8.getClass();
                this.state.setValue(str8);
                return unit;
            case 14:
                String str9 = (String) obj;
                str9.getClass();
                // Keep only digits and decimal points
                StringBuilder sb = new StringBuilder();
                int length = str9.length();
                for (int i = 0; i < length; i++) {
                    char cCharAt = str9.charAt(i);
                    // Character.isDigit also accepts non-ASCII digits, and dots are not counted.
                    // "1,234.5a" becomes "1234.5", and "1.2.3" is kept as "1.2.3".
                    if (Character.isDigit(cCharAt) || cCharAt == '.') {
                        sb.append(cCharAt);
                    }
                }
                // An input with no digits or dots yields the empty string, which is stored.
                String string = sb.toString();
                this.state.setValue(string);
                return unit;
            case 15:
                AuditStep step = (AuditStep) obj;
                step.getClass();
                this.state.setValue(step);
                return unit;
            case 16:
                ((java.lang.Boolean) obj).getClass();
                MutableState mutableState5 = this.state;
                mutableState5.setValue(Boolean.valueOf(!((java.lang.Boolean) mutableState5.getValue()).booleanValue()));
                return unit;
            case 17:
                String str10 = (String) obj;
                str10.getClass();
                this.state.setValue(str10);
                return unit;
            case 18:
                String str11 = (String) obj;
                str11.getClass();
                this.state.setValue(str11);
                return unit;
            case 19:
                String str12 = (String) obj;
                str12.getClass();
                this.state.setValue(str12);
                return unit;
            case 20:
                CategoryStatus categoryStatus = (CategoryStatus) obj;
                categoryStatus.getClass();
                this.state.setValue(categoryStatus);
                return unit;
            case 21:
                ((String) obj).getClass();
                java.lang.Boolean bool = Boolean.TRUE;
                this.state.setValue(bool);
                return unit;
            case 22:
                // Kinds 22, 25 and 27 store the Boolean argument itself rather than flipping the
                // state.
                java.lang.Boolean bool2 = (java.lang.Boolean) obj;
                bool2.getClass();
                this.state.setValue(bool2);
                return unit;
            case 23:
                // No null check here, so null is stored as is, and kinds 26 and 28 behave the
                // same.
                this.state.setValue((String) obj);
                return unit;
            case 24:
                String str13 = (String) obj;
                str13.getClass();
                this.state.setValue(str13);
                return unit;
            case 25:
                java.lang.Boolean bool3 = (java.lang.Boolean) obj;
                // Unboxing acts as the null check: a null argument throws NullPointerException
                // before the store.
                bool3.booleanValue();
                this.state.setValue(bool3);
                return unit;
            case 26:
                this.state.setValue((String) obj);
                return unit;
            case 27:
                java.lang.Boolean bool4 = (java.lang.Boolean) obj;
                bool4.getClass();
                this.state.setValue(bool4);
                return unit;
            case 28:
                this.state.setValue((String) obj);
                return unit;
            default:
                String str14 = (String) obj;
                str14.getClass();
                this.state.setValue(str14);
                return unit;
        }
    }
}
