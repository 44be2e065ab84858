/*
 * Captures every argument of one ContentArea call so that the call can be repeated later with only
 * a Composer supplied. The constructor keeps 32 content values and four flag words in final
 * fields. invoke rewrites the flag words and hands the content values, in field order, to
 * ContentArea, with the composer and flags last. Every invoke therefore replays exactly what the
 * constructor received.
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

public final class ChecklistScreenContent implements e_2 {

    public final boolean isEnabled;
    public final String title;
    public final boolean isChecked;
    public final List items;
    public final LocalTime time;
    public final String label;
    public final ChecklistViewModel viewModel;
    public final LazyListState lazyState;
    public final float offset;
    /**
     * lazyState and headerState are both LazyListState, so swapping them in the constructor or in
     * the call compiles but passes each state to the wrong parameter.
     */
    public final LazyListState headerState;
    public final Map states;
    public final List tags;
    public final boolean isReadOnly;
    /**
     * listState is a boolean, not a LazyListState. It is the 14th value passed to ContentArea,
     * between isReadOnly and config.
     */
    public final boolean listState;
    public final i_2 config;
    public final String subtitle;
    public final c_2 onToggle;
    public final c_2 onEdit;
    public final c_2 onDelete;
    public final c_2 onSave;
    /**
     * The c_2 handlers from onToggle to onScroll share one type, so their relative order is
     * checked only by position against ContentArea's parameter list.
     */
    public final c_2 onDismiss;
    public final e_2 content;
    public final c_2 onSelect;
    public final c_2 onLongPress;
    public final e_2 header;
    public final boolean isLoading;
    public final Map labels;
    public final c_2 onRefresh;
    public final boolean isVisible;
    public final e_2 footer;
    public final c_2 onScroll;
    public final boolean hasMore;
    /**
     * Each of the four flag words is rewritten in invoke and passed in the same order after the
     * composer.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;

    public ChecklistScreenContent(
            boolean isEnabled,
            String title,
            boolean isChecked,
            List items,
            LocalTime time,
            String label,
            ChecklistViewModel viewModel,
            LazyListState lazyState,
            float offset,
            LazyListState headerState,
            Map states,
            List tags,
            boolean isReadOnly,
            boolean listState,
            i_2 config,
            String subtitle,
            c_2 onToggle,
            c_2 onEdit,
            c_2 onDelete,
            c_2 onSave,
            c_2 onDismiss,
            e_2 content,
            c_2 onSelect,
            c_2 onLongPress,
            e_2 header,
            boolean isLoading,
            Map labels,
            c_2 onRefresh,
            boolean isVisible,
            e_2 footer,
            c_2 onScroll,
            boolean hasMore,
            int flagsA,
            int flagsB,
            int flagsC,
            int flagsD) {

        // The constructor assigns the fields one to one and validates nothing, so nulls and any
        // values pass through to ContentArea unchanged.
        this.isEnabled = isEnabled;
        this.title = title;
        this.isChecked = isChecked;
        this.items = items;
        this.time = time;
        this.label = label;
        this.viewModel = viewModel;
        this.lazyState = lazyState;
        this.offset = offset;
        this.headerState = headerState;
        this.states = states;
        this.tags = tags;
        this.isReadOnly = isReadOnly;
        this.listState = listState;
        this.config = config;
        this.subtitle = subtitle;
        this.onToggle = onToggle;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onSave = onSave;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.header = header;
        this.isLoading = isLoading;
        this.labels = labels;
        this.onRefresh = onRefresh;
        this.isVisible = isVisible;
        this.footer = footer;
        this.onScroll = onScroll;
        this.hasMore = hasMore;

        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public Object invoke(Object compose, Object flags) {
        Composer composer = (Composer) compose;
        ((Integer) flags).intValue();

        // flagsA alone gets the lowest bit ORed in, the Compose force bit that stops the repeated
        // call from skipping. All four words are then normalised by updateChangedFlags.
        int flag1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsA | 1);
        int flag2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsB);
        int flag3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsC);
        int flag4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsD);

        // The positional order must track ContentArea's signature. A parameter added or moved
        // there needs the same change in the fields, the constructor and here.
        ContentAreaKt.ContentArea(
                isEnabled,
                title,
                isChecked,
                items,
                time,
                label,
                viewModel,
                lazyState,
                offset,
                headerState,
                states,
                tags,
                isReadOnly,
                listState,
                config,
                subtitle,
                onToggle,
                onEdit,
                onDelete,
                onSave,
                onDismiss,
                content,
                onSelect,
                onLongPress,
                header,
                isLoading,
                labels,
                onRefresh,
                isVisible,
                footer,
                onScroll,
                hasMore,
                composer,
                flag1,
                flag2,
                flag3,
                flag4
        );

        // Returns the shared v_2.a rather than anything from ContentArea.
        return v_2.a;
    }
}
