/*
 * Behaviour is chosen by variant. Variant 0 is a predicate telling whether an audit step both
 * passes stepContent and has at least one submission in steps. Variant 1 and every other value
 * build a LazyListScope section that adds one lazy item per element of steps. The same list and
 * callback therefore mean different things per variant, so callers must pair the variant with
 * matching argument types.
 */
package ui.components.tordara;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.analytics.AuditStep;
import app.functions.ValueCallback;
import app.monthlytarget.ComposableLambdaDispatcher;
import app.result.Unit;
import app.ui.screens.CallbackDispatcher;
import app.ui.screens.IndexedListGetter;
import app.checklist4.ChecklistImageItem;

import ixnozo.worknestbarista.data.dto.AuditSubmissionData;

public final class AuditStepsListBuilder implements ValueCallback {
    public final int variant;
    public final List steps;
    public final ValueCallback stepContent;

    public AuditStepsListBuilder(int i, List list, ValueCallback valueCallback) {
        this.variant = i;
        this.steps = list;
        this.stepContent = valueCallback;
    }

    @Override // app.functions.ValueCallback
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                AuditStep auditStep = (AuditStep) obj;
                auditStep.getClass();
                // stepContent must return a Boolean here or the cast throws, and it is called
                // before the list is scanned, even when steps is empty.
                boolean booleanValue = ((Boolean) this.stepContent.invoke(auditStep)).booleanValue();
                Iterable iterable = this.steps;
                boolean z = false;
                // True when any submission belongs to the given step.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        if (((AuditSubmissionData) it.next()).getAuditStep() == auditStep) {
                            z = true;
                        }
                    }
                }
                // Example: if stepContent approves OPEN but no submission has step OPEN, z stays
                // false and so does the result; an empty list always gives false.
                return Boolean.valueOf(booleanValue && z);
            case 1:
                LazyListScope lazyListScope = (LazyListScope) obj;
                lazyListScope.getClass();
                ComposableLambdaDispatcher composableLambdaDispatcher = new ComposableLambdaDispatcher(23);
                List list = this.steps;
                // items(count, key, contentType, itemContent): the count is read from the list
                // now, keys come from the CallbackDispatcher, content types from
                // IndexedListGetter, and each row is drawn by a ChecklistImageItem built with 1,
                // the list and stepContent.
                lazyListScope.items(list.size(), new CallbackDispatcher(13, composableLambdaDispatcher, list), new IndexedListGetter(list, 19), ComposableLambdaKt.composableLambdaInstance(2039820996, true, new ChecklistImageItem(1, list, this.stepContent)));
                return Unit.INSTANCE;
            default:
                LazyListScope lazyListScope2 = (LazyListScope) obj;
                lazyListScope2.getClass();
                ComposableLambdaDispatcher composableLambdaDispatcher2 = new ComposableLambdaDispatcher(24);
                List list2 = this.steps;
                // Same shape as variant 1, but with a different dispatcher and getter and a
                // ChecklistImageItem built with 0, so rows differ only in what those helpers do.
                lazyListScope2.items(list2.size(), new CallbackDispatcher(12, composableLambdaDispatcher2, list2), new IndexedListGetter(list2, 18), ComposableLambdaKt.composableLambdaInstance(2039820996, true, new ChecklistImageItem(0, list2, this.stepContent)));
                return Unit.INSTANCE;
        }
    }

    /**
     * Shortcut constructor that always yields the variant-0 predicate; the callback comes first
     * here but last in the three-argument form.
     */
    public AuditStepsListBuilder(ValueCallback valueCallback, List list) {
        this.variant = 0;
        this.stepContent = valueCallback;
        this.steps = list;
    }
}
