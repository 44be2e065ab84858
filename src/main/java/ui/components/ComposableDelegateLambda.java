/*
 * Restart lambda for two search-field composables that share the parameters (text, content,
 * action). Variant 0 calls this package's SearchField again, and any other variant calls the one
 * in BranchStatusScreenKt.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import branchstatus.BranchStatusScreenKt;
import app.result.Unit;
import sa.Function0;
import sa.Function1;
import sa.Function2;

public final class ComposableDelegateLambda implements Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ String text;
    public final /* synthetic */ Function1 content;
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ int flags;

    public /* synthetic */ ComposableDelegateLambda(String text, Function1 content, Function0 action, int flags, int variant) {
        this.variant = variant;
        this.text = text;
        this.content = content;
        this.action = action;
        this.flags = flags;
    }

    @Override // sa.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer nextSlot = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument is unboxed and dropped, and flags | 1 forces the target to run its
        // body instead of skipping it.
        switch (i) {
            case 0:
                SearchField.SearchField(this.text, this.content, this.action, nextSlot, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                BranchStatusScreenKt.SearchField(this.text, this.content, this.action, nextSlot, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
