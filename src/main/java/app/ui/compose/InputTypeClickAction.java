/*
 * Reports an answer for one input type by passing id, the entity's key and an answer string to the
 * three-argument callback. Every branch returns v_2.a, whether or not the callback ran.
 */
package app.ui.compose;

import app.result.v_2;

import java.util.Objects;

import sa.a_2;
import sa.f_2;

import ixnozo.worknestbarista.data.dto.InputTypeEntity;

public final class InputTypeClickAction implements a_2 {
    public final int mode;
    public final boolean flag;
    public final f_2 callback;
    public final String id;
    public final InputTypeEntity inputType;

    /**
     * Parameter order differs from field order: mode is the last argument here, so callers must
     * pass it after inputType.
     */
    public InputTypeClickAction(boolean flag, f_2 callback, String id, InputTypeEntity inputType, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.callback = callback;
        this.id = id;
        this.inputType = inputType;
    }

    @Override
    public final Object invoke() {
        // Mode 0 answers "YES", any other mode answers "NO"; nothing happens while the flag is set
        switch (this.mode) {
            case 0:
                if (!this.flag) {
                    // requireNonNull throws NullPointerException when the entity has no key, so a
                    // keyless entity fails the click instead of sending null to the callback.
                    this.callback.invoke(this.id, Objects.requireNonNull(this.inputType.getKey()), "YES");
                }
                return v_2.a;
            default:
                if (!this.flag) {
                    this.callback.invoke(this.id, Objects.requireNonNull(this.inputType.getKey()), "NO");
                }
                return v_2.a;
        }
    }
}
