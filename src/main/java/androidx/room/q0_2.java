package androidx.room;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import lantalio.ChecklistViewModel;

/**
 * The checklist item screen's bound references to its view model's methods (missing everywhere;
 * its content lambda, ItemDetailScreenContent, builds them), chosen by kind: 2 removePhoto and 3
 * updateYesNoSelection take two arguments; 28 submitCompletedTask and 29 toggleSection one (the
 * kinds the merged register.StringChangeHandler, which is out, gives them).
 */
public final class q0_2 extends FunctionReferenceImpl implements Function1, Function2 {
    public final int kind;

    public q0_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        final ChecklistViewModel viewModel = (ChecklistViewModel) this.receiver;
        if (this.kind == 28) {
            viewModel.submitCompletedTask((ChecklistItemDetailData) p1);
        } else {
            viewModel.toggleSection((String) p1);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final ChecklistViewModel viewModel = (ChecklistViewModel) this.receiver;
        if (this.kind == 2) {
            viewModel.removePhoto((String) p1, ((Number) p2).intValue());
        } else {
            viewModel.updateYesNoSelection((String) p1, (String) p2);
        }
        return Unit.INSTANCE;
    }
}
