/*
 * Applies one of a fixed set of in-place updates to the object passed in, chosen by the variant
 * set at construction, and returns v_2.a. Variants 0 to 6, 12, 23, 26, 27, 28 and the default
 * treat the argument as an h_2 and write field c of its a field, and some of them also set a. The
 * rest treat it as an l0: they call a_2.u with it, a route name and -1, then set e to true and f
 * to false. The variant decides the argument's type, so the caller must pass the matching kind of
 * object.
 */
package app.navigation;

import com.google.android.gms.measurement.internal.a_2;

import app.result.v_2;

import j5.h_2;
import j5.l0;
import j5.s0_2;

import sa.c_2;

public final class ScreenStateReducer implements c_2 {
    /**
     * Fixed for the instance's life, so one instance always applies the same update.
     */
    public final int variant;

    public ScreenStateReducer(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The h_2 branches by outcome: 0 and 6 set c to s0_2.d and a to false; 1, 12 and 23 set c
        // to s0_2.j and a to true; 2, 4, 5, 27, 28 and the default set only c to s0_2.j; 3 and 26
        // set only c to s0_2.b.
        switch (this.variant) {
            case 0:
                // A mismatched argument throws ClassCastException here, before any field is
                // written.
                h_2 stateHolder = (h_2) obj;
                stateHolder.a.c = s0_2.d;
                stateHolder.a.a = false;
                return v_2.a;
            case 1:
                h_2 stateHolder2 = (h_2) obj;
                stateHolder2.a.c = s0_2.j;
                stateHolder2.a.a = true;
                return v_2.a;
            case 2:
                h_2 stateHolder3 = (h_2) obj;
                stateHolder3.a.c = s0_2.j;
                // a is left untouched, so whatever value it held before carries through.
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
                // e and f are written after the a_2.u call, so they end as true and false whatever
                // their earlier values were.
                l0 builder = (l0) obj;
                a_2.u(builder, "home_screen", -1);
                builder.e = true;
                builder.f = false;
                return v_2.a;
            case 8:
                l0 builder2 = (l0) obj;
                a_2.u(builder2, "home_screen", -1);
                builder2.e = true;
                builder2.f = false;
                return v_2.a;
            case 9:
                l0 builder3 = (l0) obj;
                a_2.u(builder3, "home_screen", -1);
                builder3.e = true;
                builder3.f = false;
                return v_2.a;
            case 10:
                l0 builder4 = (l0) obj;
                a_2.u(builder4, "home_screen", -1);
                builder4.e = true;
                builder4.f = false;
                return v_2.a;
            case 11:
                l0 builder5 = (l0) obj;
                // Only 11 and 22 pass login_screen; every other l0 branch passes home_screen.
                a_2.u(builder5, "login_screen", -1);
                builder5.e = true;
                builder5.f = false;
                return v_2.a;
            case 12:
                h_2 stateHolder8 = (h_2) obj;
                stateHolder8.a.c = s0_2.j;
                stateHolder8.a.a = true;
                return v_2.a;
            case 13:
                l0 builder6 = (l0) obj;
                a_2.u(builder6, "home_screen", -1);
                builder6.e = true;
                builder6.f = false;
                return v_2.a;
            case 14:
                l0 builder7 = (l0) obj;
                a_2.u(builder7, "home_screen", -1);
                builder7.e = true;
                builder7.f = false;
                return v_2.a;
            case 15:
                l0 builder8 = (l0) obj;
                a_2.u(builder8, "home_screen", -1);
                builder8.e = true;
                builder8.f = false;
                return v_2.a;
            case 16:
                l0 builder9 = (l0) obj;
                a_2.u(builder9, "home_screen", -1);
                builder9.e = true;
                builder9.f = false;
                return v_2.a;
            case 17:
                l0 builder10 = (l0) obj;
                a_2.u(builder10, "home_screen", -1);
                builder10.e = true;
                builder10.f = false;
                return v_2.a;
            case 18:
                l0 builder11 = (l0) obj;
                a_2.u(builder11, "home_screen", -1);
                builder11.e = true;
                builder11.f = false;
                return v_2.a;
            case 19:
                l0 builder12 = (l0) obj;
                a_2.u(builder12, "home_screen", -1);
                builder12.e = true;
                builder12.f = false;
                return v_2.a;
            case 20:
                l0 builder13 = (l0) obj;
                a_2.u(builder13, "home_screen", -1);
                builder13.e = true;
                builder13.f = false;
                return v_2.a;
            case 21:
                l0 builder14 = (l0) obj;
                a_2.u(builder14, "home_screen", -1);
                builder14.e = true;
                builder14.f = false;
                return v_2.a;
            case 22:
                l0 builder15 = (l0) obj;
                a_2.u(builder15, "login_screen", -1);
                builder15.e = true;
                builder15.f = false;
                return v_2.a;
            case 23:
                h_2 stateHolder9 = (h_2) obj;
                stateHolder9.a.c = s0_2.j;
                stateHolder9.a.a = true;
                return v_2.a;
            case 24:
                l0 builder16 = (l0) obj;
                a_2.u(builder16, "home_screen", -1);
                builder16.e = true;
                builder16.f = false;
                return v_2.a;
            case 25:
                l0 builder17 = (l0) obj;
                a_2.u(builder17, "home_screen", -1);
                builder17.e = true;
                builder17.f = false;
                return v_2.a;
            case 26:
                h_2 stateHolder10 = (h_2) obj;
                stateHolder10.a.c = s0_2.b;
                return v_2.a;
            case 27:
                h_2 stateHolder11 = (h_2) obj;
                stateHolder11.a.c = s0_2.j;
                return v_2.a;
            case 28:
                h_2 stateHolder12 = (h_2) obj;
                stateHolder12.a.c = s0_2.j;
                return v_2.a;
            // Any variant above 28 or below 0 lands here and has the same effect as 2.
            default:
                h_2 stateHolder13 = (h_2) obj;
                stateHolder13.a.c = s0_2.j;
                return v_2.a;
        }
    }
}
