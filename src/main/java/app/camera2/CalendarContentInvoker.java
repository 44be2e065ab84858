/*
 * Replays one of two composable calls using arguments captured at construction. A $id of 0 calls
 * MonthPickerDialog, and any other value calls MenuScreenKt.MenuItemRow. Each constructor sets $id
 * itself, so the constructor chosen decides both the target and the types held in the untyped
 * $item and $extra fields. invoke takes a Composer and an int, recomputes the changed flags from
 * the captured $$changed and forwards everything to the chosen composable.
 */
package app.camera2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.menu.MenuScreenKt;
import java.time.YearMonth;
import sa.a_2;
import sa.c_2;
import sa.e_2;
import ixnozo.worknestbarista.data.dto.MenuItemData;
import ixnozo.worknestbarista.data.dto.UserDto;

public final class CalendarContentInvoker implements e_2 {
    public final int $id;
    public final Object $item;
    public final Object $extra;
    public final boolean $flag;
    public final c_2 $callback;
    public final int $$changed;

    /**
     * Stores a YearMonth as $item and the a_2 value as $extra, which is what the casts in the case
     * 0 branch expect.
     */
    public CalendarContentInvoker(
            boolean flag,
            YearMonth item,
            a_2 extra,
            c_2 callback,
            int $$changed
    ) {
        this.$id = 0;
        this.$flag = flag;
        this.$item = item;
        this.$extra = extra;
        this.$callback = callback;
        this.$$changed = $$changed;
    }

    /**
     * Puts the MenuItemData and UserDto into the same two fields that case 0 uses for the month
     * and a_2, so the default branch's casts rely on $id being 1 here.
     */
    public CalendarContentInvoker(
            MenuItemData item,
            UserDto extra,
            boolean flag,
            c_2 callback,
            int $$changed
    ) {
        this.$id = 1;
        this.$item = item;
        this.$extra = extra;
        this.$flag = flag;
        this.$callback = callback;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        switch ($id) {
            case 0: {
                Composer composer2 = (Composer) composer;
                ((Number) i).intValue();

                // Sets the low bit of the captured flags and passes the result through
                // updateChangedFlags before it becomes the callee's changed argument. The int
                // argument is only unboxed and is otherwise unused.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);

                MonthPickerDialogKt.MonthPickerDialog(
                        $flag,
                        (YearMonth) this.$item,
                        (a_2) this.$extra,
                        $callback,
                        composer2,
                        updateChangedFlags
                );

                return ea.v_2.a;
            }

            default: {
                Composer composer2 = (Composer) composer;
                ((Number) i).intValue();

                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);

                MenuScreenKt.MenuItemRow(
                        (MenuItemData) this.$item,
                        (UserDto) this.$extra,
                        $flag,
                        $callback,
                        composer2,
                        updateChangedFlags
                );

                return ea.v_2.a;
            }
        }
    }
}
