/*
 * A one-argument callback that takes a String. It reports the stored value and that String to
 * onEntry, then passes Boolean.FALSE to onResult and null to onComplete, and returns v_2.a. Kinds
 * 1 and 2 skip onEntry when value is null, while kind 0 and every other kind call it regardless.
 */
package app.checklist3;

import app.result.v_2;
import sa.c_2;
import sa.e_2;

public final class TextAction implements c_2 {
    public final int kind;
    public final String value;
    public final c_2 onResult;
    public final c_2 onComplete;
    public final e_2 onEntry;

    /**
     * Fixes kind at 0, so onEntry is always called, even when value is null.
     */
    public TextAction(e_2 onEntry, String value, c_2 onResult, c_2 onComplete) {
        this.kind = 0;
        this.onEntry = onEntry;
        this.value = value;
        this.onResult = onResult;
        this.onComplete = onComplete;
    }

    /**
     * Kind 1 or 2 gets the null guard on value; any other int behaves like kind 0.
     */
    public TextAction(String value, c_2 onResult, c_2 onComplete, e_2 onEntry, int kind) {
        this.kind = kind;
        this.value = value;
        this.onResult = onResult;
        this.onComplete = onComplete;
        this.onEntry = onEntry;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                // An input that is not a String throws ClassCastException before any callback
                // runs, while null passes the cast and reaches onEntry as it is.
                String reason = (String) input;
                this.onEntry.invoke(this.value, reason);
                this.onResult.invoke(Boolean.FALSE);
                this.onComplete.invoke(null);
                return v_2.a;
            }
            case 1: {
                String reason = (String) input;
                String currentValue = this.value;
                // With a null value the entry step is skipped, but onResult and onComplete still
                // run in the same order.
                if (currentValue != null) {
                    this.onEntry.invoke(currentValue, reason);
                }
                this.onResult.invoke(Boolean.FALSE);
                this.onComplete.invoke(null);
                return v_2.a;
            }
            case 2: {
                String reason = (String) input;
                String currentValue = this.value;
                if (currentValue != null) {
                    this.onEntry.invoke(currentValue, reason);
                }
                this.onResult.invoke(Boolean.FALSE);
                this.onComplete.invoke(null);
                return v_2.a;
            }
            default: {
                String reason = (String) input;
                this.onEntry.invoke(this.value, reason);
                this.onResult.invoke(Boolean.FALSE);
                this.onComplete.invoke(null);
                return v_2.a;
            }
        }
    }
}
