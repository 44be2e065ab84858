/*
 * Zero-argument action that, when invoked, passes a captured checklist item, its expanded flag,
 * title and three callbacks to ChecklistCardKt.validateAndSubmit, then returns Unit.
 */
package ui.components.tordara;

import app.functions.NodeFactory;
import app.functions.ValueCallback;
import app.result.Unit;

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;

public final class ChecklistItemToggleAction implements NodeFactory {
    public final int variant;
    public final boolean expanded;
    public final ChecklistItemDetailData item;
    public final ValueCallback onDelete;
    public final ValueCallback onSelect;
    public final ValueCallback onToggle;
    public final String title;

    /**
     * Argument order differs from field order: the three callbacks map in turn to onToggle,
     * onDelete and onSelect, and the trailing int is the variant.
     */
    public ChecklistItemToggleAction(ChecklistItemDetailData checklistItemDetailData, boolean z, String str, ValueCallback valueCallback, ValueCallback valueCallback2, ValueCallback valueCallback3, int i) {
        this.variant = i;
        this.item = checklistItemDetailData;
        this.expanded = z;
        this.title = str;
        this.onToggle = valueCallback;
        this.onDelete = valueCallback2;
        this.onSelect = valueCallback3;
    }

    @Override // app.functions.NodeFactory
    public final Object invoke() {
        // Both branches make the identical call, so variant 0 and any other value behave the same.
        switch (this.variant) {
            case 0:
                ChecklistCardKt.validateAndSubmit(this.item, this.expanded, this.title, this.onToggle, this.onDelete, this.onSelect);
                return Unit.INSTANCE;
            default:
                ChecklistCardKt.validateAndSubmit(this.item, this.expanded, this.title, this.onToggle, this.onDelete, this.onSelect);
                return Unit.INSTANCE;
        }
    }
}
