/*
 * A zero-argument callback that passes Boolean.FALSE to onVisibilityChange, then null to
 * onDismiss, and returns v_2.a.
 */
package app.checklist3;

import app.result.v_2;
import sa.a_2;
import sa.c_2;

public final class ResetAction implements a_2 {
    /**
     * Stored, but every branch, default included, runs the same two calls, so any int gives the
     * same behaviour.
     */
    public final int kind;
    public final c_2 onVisibilityChange;
    public final c_2 onDismiss;

    public ResetAction(int kind, c_2 onVisibilityChange, c_2 onDismiss) {
        this.kind = kind;
        this.onVisibilityChange = onVisibilityChange;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // Order matters: the visibility callback receives FALSE before onDismiss runs, so an
        // onDismiss handler runs after the hide has been issued. If onVisibilityChange throws,
        // onDismiss is never called.
        switch (this.kind) {
            case 0:
                this.onVisibilityChange.invoke(Boolean.FALSE);
                this.onDismiss.invoke(null);
                return v_2.a;
            case 1:
                this.onVisibilityChange.invoke(Boolean.FALSE);
                this.onDismiss.invoke(null);
                return v_2.a;
            case 2:
                this.onVisibilityChange.invoke(Boolean.FALSE);
                this.onDismiss.invoke(null);
                return v_2.a;
            case 3:
                this.onVisibilityChange.invoke(Boolean.FALSE);
                this.onDismiss.invoke(null);
                return v_2.a;
            case 4:
                this.onVisibilityChange.invoke(Boolean.FALSE);
                this.onDismiss.invoke(null);
                return v_2.a;
            case 5:
                this.onVisibilityChange.invoke(Boolean.FALSE);
                this.onDismiss.invoke(null);
                return v_2.a;
            case 6:
                this.onVisibilityChange.invoke(Boolean.FALSE);
                this.onDismiss.invoke(null);
                return v_2.a;
            default:
                this.onVisibilityChange.invoke(Boolean.FALSE);
                this.onDismiss.invoke(null);
                return v_2.a;
        }
    }
}
