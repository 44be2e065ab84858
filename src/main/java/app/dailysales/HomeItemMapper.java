/*
 * Maps one argument to a result through 29 numbered cases and a default, which form a few groups.
 * String callbacks only reject null. Selectors return one field of a DTO. Several handlers call
 * a_2.u with "home_screen" and -1, then set flags on an l0. One case builds a full-width grid
 * span, and two are lookups on j5.z values. Negative indexes and indexes above 28 reach the
 * default, which acts like the string callbacks.
 */
package app.dailysales;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridSpanKt;
import androidx.lifecycle.a1_2;

import j5.l0;

import ixnozo.worknestbarista.data.dto.GroupDto;
import ixnozo.worknestbarista.data.dto.HomeItemData;
import ixnozo.worknestbarista.data.dto.MenuItemData;
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo;
import ixnozo.worknestbarista.data.dto.UserGroupDto;

// Several small single-argument lambdas, selected by index.
public final class HomeItemMapper implements sa.c_2 {
    public final int index;

    public HomeItemMapper(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object input) {
        switch (index) {
            case 0: {
                // Cases 0–2, 15–17, 20–23, 28 and the default all do only this: cast to String,
                // let getClass() throw NullPointerException on null, and return ea.v_2.a.
                String it = (String) input;
                it.getClass();
                return ea.v_2.a;
            }
            case 1: {
                String it = (String) input;
                it.getClass();
                return ea.v_2.a;
            }
            case 2: {
                String it = (String) input;
                it.getClass();
                return ea.v_2.a;
            }
            case 3: {
                w2.d_2 extras = (w2.d_2) input;
                // getClass() fails fast on null extras before a1_2.b receives them; its result is
                // wrapped in a new m5.d_2.
                extras.getClass();
                return new m5.d_2(a1_2.b(extras));
            }
            case 4: {
                j5.c0_2 after = ((j5.z) input).c;
                // c is kept only when its e.a equals the z's own b.a; a null c or a mismatch gives
                // null. For example, b.a = 7 with c.e.a = 7 returns c, while c.e.a = 3 returns
                // null.
                if (after == null || after.e.a != ((j5.z) input).b.a) {
                    after = null;
                }
                return after;
            }
            case 5: {
                j5.c0_2 before = ((j5.z) input).c;
                // Same test as case 4, so both cases return the same value for the same input.
                if (before == null || before.e.a != ((j5.z) input).b.a) {
                    before = null;
                }
                return before;
            }
            case 6: {
                // b.a is returned autoboxed to Integer, because invoke returns Object.
                int nameId = ((j5.z) input).b.a;
                return nameId;
            }
            case 7: {
                GroupDto it = (GroupDto) input;
                // Cases 7 and 24 return the group name from GroupDto and UserGroupDto
                // respectively; an input of another type throws ClassCastException.
                String groupName = it.getGroupName();
                return groupName;
            }
            case 8: {
                l0 screenView = (l0) input;
                String name = "home_screen";
                // Cases 8–10, 12, 13, 19 and 25 are identical: after a_2.u runs with "home_screen"
                // and -1, e and b are set true and f false on the same l0.
                com.google.android.gms.measurement.internal.a_2.u(screenView, name, -1);
                screenView.e = true;
                screenView.f = false;
                screenView.b = true;
                return ea.v_2.a;
            }
            case 9: {
                l0 screenView = (l0) input;
                String name = "home_screen";
                com.google.android.gms.measurement.internal.a_2.u(screenView, name, -1);
                screenView.e = true;
                screenView.f = false;
                screenView.b = true;
                return ea.v_2.a;
            }
            case 10: {
                l0 screenView = (l0) input;
                String name = "home_screen";
                com.google.android.gms.measurement.internal.a_2.u(screenView, name, -1);
                screenView.e = true;
                screenView.f = false;
                screenView.b = true;
                return ea.v_2.a;
            }
            case 11: {
                MenuItemData item = (MenuItemData) input;
                // Returns the MenuItemData's id; case 27 does the same for HomeItemData.
                String id = item.getId();
                return id;
            }
            case 12: {
                l0 screen = (l0) input;
                String tag = "home_screen";
                com.google.android.gms.measurement.internal.a_2.u(screen, tag, -1);
                screen.e = true;
                screen.f = false;
                screen.b = true;
                return ea.v_2.a;
            }
            case 13: {
                l0 screen = (l0) input;
                String tag = "home_screen";
                com.google.android.gms.measurement.internal.a_2.u(screen, tag, -1);
                screen.e = true;
                screen.f = false;
                screen.b = true;
                return ea.v_2.a;
            }
            case 14: {
                String capitalized;
                String part = (String) input;
                part.getClass();
                // An empty string is returned unchanged, since charAt(0) would throw on it.
                if (part.length() == 0) {
                    capitalized = part;
                } else {
                    // Only the first character is upper-cased and the rest is kept, so "cash"
                    // gives "Cash" and "bANK" gives "BANK".
                    capitalized = Character.toUpperCase(part.charAt(0)) + part.substring(1);
                }
                return capitalized;
            }
            case 15: {
                String it = (String) input;
                it.getClass();
                return ea.v_2.a;
            }
            case 16: {
                String it = (String) input;
                it.getClass();
                return ea.v_2.a;
            }
            case 17: {
                String it = (String) input;
                it.getClass();
                return ea.v_2.a;
            }
            case 18: {
                TimeSlotDisplayInfo timeSlot = (TimeSlotDisplayInfo) input;
                // Returns the slot's start time string unchanged.
                String startTime = timeSlot.getStartTime();
                return startTime;
            }
            case 19: {
                l0 screenView = (l0) input;
                String name = "home_screen";
                com.google.android.gms.measurement.internal.a_2.u(screenView, name, -1);
                screenView.e = true;
                screenView.f = false;
                screenView.b = true;
                return ea.v_2.a;
            }
            case 20: {
                String it = (String) input;
                it.getClass();
                return ea.v_2.a;
            }
            case 21: {
                String it = (String) input;
                it.getClass();
                return ea.v_2.a;
            }
            case 22: {
                String it = (String) input;
                it.getClass();
                return ea.v_2.a;
            }
            case 23: {
                String it = (String) input;
                it.getClass();
                return ea.v_2.a;
            }
            case 24: {
                UserGroupDto group = (UserGroupDto) input;
                String groupName = group.getGroupName();
                return groupName;
            }
            case 25: {
                l0 screenView = (l0) input;
                String name = "home_screen";
                com.google.android.gms.measurement.internal.a_2.u(screenView, name, -1);
                screenView.e = true;
                screenView.f = false;
                screenView.b = true;
                return ea.v_2.a;
            }
            case 26: {
                // The span equals maxLineSpan, so the item fills a whole row whatever the column
                // count; box_impl boxes the inline GridItemSpan for the Object return.
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) input).getMaxLineSpan()));
            }
            case 27: {
                HomeItemData it = (HomeItemData) input;
                String type = it.getId();
                return type;
            }
            case 28: {
                String it = (String) input;
                it.getClass();
                return ea.v_2.a;
            }
            default: {
                String it = (String) input;
                it.getClass();
                return ea.v_2.a;
            }
        }
    }
}
