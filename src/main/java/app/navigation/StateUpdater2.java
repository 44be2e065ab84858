/*
 * Applies one of a fixed set of in-place updates to an h_2 argument, selected by the variant, and
 * returns v_2.a. Each branch sets field c of the argument's a field to s0_2.j, s0_2.d or s0_2.b,
 * and some branches also set a to true. No branch sets a to false or writes any other field. Every
 * branch casts the argument to h_2 first, so any other type fails before a write.
 */
package app.navigation;

import app.result.v_2;

import j5.h_2;
import j5.s0_2;

import sa.c_2;

public final class StateUpdater2 implements c_2 {
    /**
     * Values 0 to 25 have cases; all others take the default.
     */
    public final int variant;

    public StateUpdater2(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Branches by outcome: c = s0_2.j with a = true for 0, 1, 3 to 6, 8, 10 to 13, 17, 19, 20,
        // 24 and 25; c = s0_2.j alone for 15, 16, 18, 22 and 23; c = s0_2.d alone for 2 and 7; c =
        // s0_2.b alone for 9, 14, 21 and the default.
        switch (this.variant) {
            case 0:
                h_2 stateHolder = (h_2) obj;
                // Example: variant 0 applied to an object whose a.a is false leaves its c at
                // s0_2.j and its a at true.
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
                // Branches that set only c leave a as the caller had it, so an earlier true stays
                // true.
                stateHolder3.a.c = s0_2.d;
                return v_2.a;
            case 3:
                h_2 stateHolder4 = (h_2) obj;
                stateHolder4.a.c = s0_2.j;
                stateHolder4.a.a = true;
                return v_2.a;
            case 4:
                h_2 stateHolder5 = (h_2) obj;
                stateHolder5.a.c = s0_2.j;
                stateHolder5.a.a = true;
                return v_2.a;
            case 5:
                h_2 stateHolder6 = (h_2) obj;
                stateHolder6.a.c = s0_2.j;
                stateHolder6.a.a = true;
                return v_2.a;
            case 6:
                h_2 stateHolder7 = (h_2) obj;
                stateHolder7.a.c = s0_2.j;
                stateHolder7.a.a = true;
                return v_2.a;
            case 7:
                h_2 stateHolder8 = (h_2) obj;
                stateHolder8.a.c = s0_2.d;
                return v_2.a;
            case 8:
                h_2 stateHolder9 = (h_2) obj;
                stateHolder9.a.c = s0_2.j;
                stateHolder9.a.a = true;
                return v_2.a;
            case 9:
                h_2 stateHolder10 = (h_2) obj;
                stateHolder10.a.c = s0_2.b;
                return v_2.a;
            case 10:
                h_2 stateHolder11 = (h_2) obj;
                stateHolder11.a.c = s0_2.j;
                stateHolder11.a.a = true;
                return v_2.a;
            case 11:
                h_2 stateHolder12 = (h_2) obj;
                stateHolder12.a.c = s0_2.j;
                stateHolder12.a.a = true;
                return v_2.a;
            case 12:
                h_2 stateHolder13 = (h_2) obj;
                stateHolder13.a.c = s0_2.j;
                stateHolder13.a.a = true;
                return v_2.a;
            case 13:
                h_2 stateHolder14 = (h_2) obj;
                stateHolder14.a.c = s0_2.j;
                stateHolder14.a.a = true;
                return v_2.a;
            case 14:
                h_2 stateHolder15 = (h_2) obj;
                stateHolder15.a.c = s0_2.b;
                return v_2.a;
            case 15:
                h_2 stateHolder16 = (h_2) obj;
                stateHolder16.a.c = s0_2.j;
                return v_2.a;
            case 16:
                h_2 stateHolder17 = (h_2) obj;
                stateHolder17.a.c = s0_2.j;
                return v_2.a;
            case 17:
                h_2 stateHolder18 = (h_2) obj;
                stateHolder18.a.c = s0_2.j;
                stateHolder18.a.a = true;
                return v_2.a;
            case 18:
                h_2 stateHolder19 = (h_2) obj;
                stateHolder19.a.c = s0_2.j;
                return v_2.a;
            case 19:
                h_2 stateHolder20 = (h_2) obj;
                stateHolder20.a.c = s0_2.j;
                stateHolder20.a.a = true;
                return v_2.a;
            case 20:
                h_2 stateHolder21 = (h_2) obj;
                stateHolder21.a.c = s0_2.j;
                stateHolder21.a.a = true;
                return v_2.a;
            case 21:
                h_2 stateHolder22 = (h_2) obj;
                stateHolder22.a.c = s0_2.b;
                return v_2.a;
            case 22:
                h_2 stateHolder23 = (h_2) obj;
                stateHolder23.a.c = s0_2.j;
                return v_2.a;
            case 23:
                h_2 stateHolder24 = (h_2) obj;
                stateHolder24.a.c = s0_2.j;
                return v_2.a;
            case 24:
                h_2 stateHolder25 = (h_2) obj;
                stateHolder25.a.c = s0_2.j;
                stateHolder25.a.a = true;
                return v_2.a;
            case 25:
                h_2 stateHolder26 = (h_2) obj;
                stateHolder26.a.c = s0_2.j;
                stateHolder26.a.a = true;
                return v_2.a;
            // Negative values and values above 25 land here, with the same result as 9, 14 and 21.
            default:
                h_2 stateHolder27 = (h_2) obj;
                stateHolder27.a.c = s0_2.b;
                return v_2.a;
        }
    }
}
