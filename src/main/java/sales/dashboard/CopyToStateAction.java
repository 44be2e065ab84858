/*
 * Click action that replaces the state's value with a set built from the list, so duplicate list
 * items collapse into one entry. Both kinds do the same thing.
 */
package sales.dashboard;

import androidx.compose.runtime.MutableState;

import app.result.Unit;
import collections.ListUtils2;
import functions.NodeFactory;

import java.util.List;
import java.util.Set;

public final class CopyToStateAction implements NodeFactory {

    public final int kind;
    public final List items;
    public final MutableState state;

    public CopyToStateAction(List list, MutableState mutableState, int i) {
        this.kind = i;
        this.items = list;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The set is built when the action runs, so it reflects the list's contents at
                // that moment rather than at construction.
                Set set = ListUtils2.toSet(this.items);
                this.state.setValue(set);
                return Unit.INSTANCE;
            default:
                Set set2 = ListUtils2.toSet(this.items);
                this.state.setValue(set2);
                return Unit.INSTANCE;
        }
    }
}
