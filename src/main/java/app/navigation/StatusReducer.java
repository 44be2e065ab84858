/*
 * Holds one of thirty in-place updates for an h_2 argument, chosen by the variant, and returns
 * v_2.a after applying it. Most branches set field c of the argument's a field, and some also set
 * a. Branches 13, 16 and 25 also set d to null and b to true, and 9 is the only branch that uses
 * s0_2.h. Every branch casts to h_2 first, so a wrong argument type fails with ClassCastException
 * before any write.
 */
package app.navigation;

import androidx.appcompat.widget.a2;

import app.result.v_2;

import j5.h_2;
import j5.s0_2;

import sa.c_2;

public final class StatusReducer implements c_2 {
    /**
     * Values 0 to 28 have cases; any other value takes the default.
     */
    public final int variant;

    public StatusReducer(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Branches by outcome: c = s0_2.j with a = true for 0, 1, 2, 8, 12, 20, 23, 24, 28 and the
        // default; c = s0_2.j alone for 4, 5, 7, 10, 11 and 15; s0_2.j with a = false only for 19;
        // s0_2.d with a = false for 6, 14, 17, 18, 21 and 22; s0_2.d alone for 27; s0_2.b alone
        // for 3; s0_2.b with a = false for 26; s0_2.h alone for 9.
        switch (this.variant) {
            case 0:
                h_2 stateHolder = (h_2) obj;
                stateHolder.a.c = s0_2.j;
                stateHolder.a.a = true;
                return v_2.a;
            case 1:
                h_2 stateHolder2 = (h_2) obj;
                stateHolder2.a.c = s0_2.j;
                stateHolder2.a.a = true;
                return v_2.a;
            case 2:
                h_2 stateHolder3 = (h_2) obj;
                stateHolder3.a.c = s0_2.j;
                stateHolder3.a.a = true;
                return v_2.a;
            case 3:
                h_2 stateHolder4 = (h_2) obj;
                stateHolder4.a.c = s0_2.b;
                return v_2.a;
            case 4:
                h_2 stateHolder5 = (h_2) obj;
                stateHolder5.a.c = s0_2.j;
                return v_2.a;
            case 5:
                h_2 stateHolder6 = (h_2) obj;
                stateHolder6.a.c = s0_2.j;
                return v_2.a;
            case 6:
                h_2 stateHolder7 = (h_2) obj;
                stateHolder7.a.c = s0_2.d;
                stateHolder7.a.a = false;
                return v_2.a;
            case 7:
                h_2 stateHolder8 = (h_2) obj;
                stateHolder8.a.c = s0_2.j;
                return v_2.a;
            case 8:
                h_2 stateHolder9 = (h_2) obj;
                stateHolder9.a.c = s0_2.j;
                stateHolder9.a.a = true;
                return v_2.a;
            case 9:
                h_2 stateHolder10 = (h_2) obj;
                // The only branch that writes s0_2.h; a is left as it was.
                stateHolder10.a.c = s0_2.h;
                return v_2.a;
            case 10:
                h_2 stateHolder11 = (h_2) obj;
                stateHolder11.a.c = s0_2.j;
                return v_2.a;
            case 11:
                h_2 stateHolder12 = (h_2) obj;
                stateHolder12.a.c = s0_2.j;
                return v_2.a;
            case 12:
                h_2 stateHolder13 = (h_2) obj;
                stateHolder13.a.c = s0_2.j;
                stateHolder13.a.a = true;
                return v_2.a;
            case 13:
                h_2 stateHolder14 = (h_2) obj;
                // The a field is read once into a local so that all four writes go to the same
                // object; 16 and 25 repeat this exact sequence. Example: after variant 13, c is
                // s0_2.j, a and b are true and d is null.
                a2 options = stateHolder14.a;
                options.c = s0_2.j;
                options.a = true;
                options.d = null;
                options.b = true;
                return v_2.a;
            case 14:
                h_2 stateHolder15 = (h_2) obj;
                stateHolder15.a.c = s0_2.d;
                stateHolder15.a.a = false;
                return v_2.a;
            case 15:
                h_2 stateHolder16 = (h_2) obj;
                stateHolder16.a.c = s0_2.j;
                return v_2.a;
            case 16:
                h_2 stateHolder17 = (h_2) obj;
                a2 options2 = stateHolder17.a;
                options2.c = s0_2.j;
                options2.a = true;
                options2.d = null;
                options2.b = true;
                return v_2.a;
            case 17:
                h_2 stateHolder18 = (h_2) obj;
                stateHolder18.a.c = s0_2.d;
                stateHolder18.a.a = false;
                return v_2.a;
            case 18:
                h_2 stateHolder19 = (h_2) obj;
                stateHolder19.a.c = s0_2.d;
                stateHolder19.a.a = false;
                return v_2.a;
            case 19:
                h_2 stateHolder20 = (h_2) obj;
                stateHolder20.a.c = s0_2.j;
                // Unlike every other s0_2.j branch that writes a, this one sets it to false.
                stateHolder20.a.a = false;
                return v_2.a;
            case 20:
                h_2 stateHolder21 = (h_2) obj;
                stateHolder21.a.c = s0_2.j;
                stateHolder21.a.a = true;
                return v_2.a;
            case 21:
                h_2 stateHolder22 = (h_2) obj;
                stateHolder22.a.c = s0_2.d;
                stateHolder22.a.a = false;
                return v_2.a;
            case 22:
                h_2 stateHolder23 = (h_2) obj;
                stateHolder23.a.c = s0_2.d;
                stateHolder23.a.a = false;
                return v_2.a;
            case 23:
                h_2 stateHolder24 = (h_2) obj;
                stateHolder24.a.c = s0_2.j;
                stateHolder24.a.a = true;
                return v_2.a;
            case 24:
                h_2 stateHolder25 = (h_2) obj;
                stateHolder25.a.c = s0_2.j;
                stateHolder25.a.a = true;
                return v_2.a;
            case 25:
                h_2 stateHolder26 = (h_2) obj;
                a2 options3 = stateHolder26.a;
                options3.c = s0_2.j;
                options3.a = true;
                options3.d = null;
                options3.b = true;
                return v_2.a;
            case 26:
                h_2 stateHolder27 = (h_2) obj;
                stateHolder27.a.c = s0_2.b;
                // Sets a to false along with s0_2.b, unlike 3, which leaves a unchanged.
                stateHolder27.a.a = false;
                return v_2.a;
            case 27:
                h_2 stateHolder28 = (h_2) obj;
                stateHolder28.a.c = s0_2.d;
                return v_2.a;
            case 28:
                h_2 stateHolder29 = (h_2) obj;
                stateHolder29.a.c = s0_2.j;
                stateHolder29.a.a = true;
                return v_2.a;
            // Negative values and values above 28 have the same effect as 28.
            default:
                h_2 stateHolder30 = (h_2) obj;
                stateHolder30.a.c = s0_2.j;
                stateHolder30.a.a = true;
                return v_2.a;
        }
    }
}
