/*
 * Captures every argument of one TaskListContent call so that the call can be repeated later with
 * only a Composer supplied. The constructor stores 30 content values and three flag words in final
 * fields. invoke passes those values, in field order, to TaskListContent, followed by the composer
 * and the three flag words after they are rewritten. Because nothing is reassigned, every invoke
 * replays exactly the values given to the constructor, and a different value needs a new instance.
 */
package valvivik.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import app.result.i_2;
import app.result.v_2;

import java.time.LocalTime;
import java.util.List;
import java.util.Map;

import lantalio.ChecklistViewModel;
import sa.c_2;
import sa.e_2;

public final class ChecklistListContent implements e_2 {

    public final boolean isOpen;
    public final List options;
    public final LocalTime time;
    public final String summary;
    public final ChecklistViewModel config;
    public final LazyListState listState;
    public final float scrollOffset;
    public final LazyListState secondaryState;
    public final Map selection;
    public final List selectedItems;
    public final boolean showFooter;
    public final boolean isActive;
    public final i_2 model;
    public final String label;
    public final c_2 onToggle;
    /**
     * Many handlers share the c_2 type, and several LazyListState, List, Map and e_2 fields sit
     * side by side. Swapping two of them in the constructor or in the call still compiles, so
     * order must be checked by hand.
     */
    public final c_2 onEdit;
    public final c_2 onDelete;
    public final c_2 onSave;
    public final c_2 onDismiss;
    public final e_2 itemContent;
    public final c_2 onSelect;
    public final c_2 onLongPress;
    public final e_2 secondaryContent;
    public final boolean showHeader;
    public final Map values;
    public final c_2 onRefresh;
    public final boolean enabled;
    public final e_2 footerContent;
    public final c_2 onScroll;
    public final boolean visible;
    /**
     * flagsA, flagsB and flagsC are read only in invoke, where each one is rewritten before it
     * reaches TaskListContent.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public ChecklistListContent(
            boolean isOpen,
            List options,
            LocalTime time,
            String summary,
            ChecklistViewModel config,
            LazyListState listState,
            float scrollOffset,
            LazyListState secondaryState,
            Map selection,
            List selectedItems,
            boolean showFooter,
            boolean isActive,
            i_2 model,
            String label,
            c_2 onToggle,
            c_2 onEdit,
            c_2 onDelete,
            c_2 onSave,
            c_2 onDismiss,
            e_2 itemContent,
            c_2 onSelect,
            c_2 onLongPress,
            e_2 secondaryContent,
            boolean showHeader,
            Map values,
            c_2 onRefresh,
            boolean enabled,
            e_2 footerContent,
            c_2 onScroll,
            boolean visible,
            int flagsA,
            int flagsB,
            int flagsC) {
        // The constructor only stores its arguments and checks none of them, so nulls reach
        // TaskListContent as given.
        this.isOpen = isOpen; this.options = options; this.time = time; this.summary = summary;
        this.config = config; this.listState = listState; this.scrollOffset = scrollOffset;
        this.secondaryState = secondaryState; this.selection = selection; this.selectedItems = selectedItems;
        this.showFooter = showFooter; this.isActive = isActive; this.model = model; this.label = label;
        this.onToggle = onToggle; this.onEdit = onEdit; this.onDelete = onDelete; this.onSave = onSave;
        this.onDismiss = onDismiss; this.itemContent = itemContent; this.onSelect = onSelect;
        this.onLongPress = onLongPress; this.secondaryContent = secondaryContent; this.showHeader = showHeader;
        this.values = values; this.onRefresh = onRefresh; this.enabled = enabled;
        this.footerContent = footerContent; this.onScroll = onScroll; this.visible = visible;
        this.flagsA = flagsA; this.flagsB = flagsB; this.flagsC = flagsC;
    }

    @Override
    public Object invoke(Object compose, Object flags) {
        // The second argument is unboxed, which throws on null or on a non-Integer, and its value
        // is then discarded; the stored flag words are used instead.
        Composer composer = (Composer) compose;
        ((Integer) flags).intValue();

        // Only flagsA gets its lowest bit set, which Compose reads as the force bit so that the
        // repeated call does not skip. Each word is then passed through updateChangedFlags before
        // the call.
        int f1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsA | 1);
        int f2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsB);
        int f3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsC);

        // The argument order must match TaskListContent's parameters exactly. Adding or moving a
        // parameter means changing the field, the constructor and this call together.
        TaskListContentKt.TaskListContent(
                isOpen, options, time, summary, config, listState, scrollOffset,
                secondaryState, selection, selectedItems, showFooter, isActive,
                model, label, onToggle, onEdit, onDelete, onSave, onDismiss,
                itemContent, onSelect, onLongPress, secondaryContent, showHeader,
                values, onRefresh, enabled, footerContent, onScroll, visible,
                composer, f1, f2, f3
        );

        // The return value is the shared v_2.a, not anything produced by TaskListContent.
        return v_2.a;
    }
}
