/*
 * Replays one of two review tab button composables when Compose restarts their scope. The
 * constructor captures a content enum, two ints, a callback and the caller's change flags. invoke
 * receives the Composer and a flags int, picks the target by kind, casts the stored enum to
 * AuditType for kind 0 or to AuditMode otherwise, and returns Unit.
 */
package app.checklist3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.analytics.AuditMode;
import app.analytics.AuditType;

import app.result.Unit;

import sa.Function1;
import sa.Function2;

import ui.components.tordara.TordaRaListContentKt;

// Restarts the review tab buttons: kind 0 for the marshall audit, any other kind for the store audit.
public final class AuditDispatchContent implements Function2 {
    public final int kind;
    /**
     * The runtime type must match the kind: AuditType for kind 0 and AuditMode for any other kind,
     * or the cast in invoke throws ClassCastException.
     */
    public final Enum content;
    public final int arg1;
    public final int arg2;
    public final Function1 onAction;
    public final int changeFlags;

    public AuditDispatchContent(Enum content, int arg1, int arg2, Function1 onAction, int changeFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.onAction = onAction;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Setting bit 0 before updateChangedFlags marks the replayed call as forced, so
                // the composable runs its body instead of skipping when its arguments are
                // unchanged.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
                CyleRixListContentKt.CyleRixReviewTabButtons((AuditType) this.content, this.arg1, this.arg2, this.onAction, composer, iUpdateChangedFlags);
                break;
            default:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
                TordaRaListContentKt.TordaRaReviewTabButtons((AuditMode) this.content, this.arg1, this.arg2, this.onAction, composer, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
