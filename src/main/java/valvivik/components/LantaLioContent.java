/*
 * Captures every argument of one MainContent call so that the call can be repeated later with only
 * a Composer supplied. The constructor stores 40 content values and four flag words in final
 * fields. invoke rewrites the flag words and passes the content values, in field order, to
 * MainContent, followed by the composer and the four rewritten words. Each invoke replays exactly
 * the values given to the constructor; a new value needs a new instance.
 */
package valvivik.components;

import androidx.compose.foundation.layout.PaddingValues;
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

public final class LantaLioContent implements e_2 {

    public final PaddingValues padding;
    /**
     * extra and data are typed Object, so any value, including null, is stored and forwarded
     * without a type check here.
     */
    public final Object extra;
    public final String name;
    public final Object data;
    public final String label;
    public final String title;
    /**
     * label, title and caption are adjacent String fields, as are several c_2 handlers and the two
     * LazyListState fields. A swap among them compiles, so position against MainContent's
     * parameters must be checked by hand.
     */
    public final String caption;
    /**
     * ratio is the only double and scrollOffset the only float; each must stay at its own position
     * in the call.
     */
    public final double ratio;
    public final boolean showLabels;
    public final List times;
    public final LocalTime time;
    public final String subtitle;
    public final ChecklistViewModel config;
    public final LazyListState listState;
    public final float scrollOffset;
    public final LazyListState pagerState;
    public final Map values;
    public final List tags;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final i_2 model;
    public final String hint;
    public final c_2 onToggle;
    public final c_2 onEdit;
    public final c_2 onDelete;
    public final c_2 onSave;
    public final c_2 onDismiss;
    public final e_2 itemContent;
    public final c_2 onSelect;
    public final c_2 onLongPress;
    public final e_2 headerContent;
    public final boolean showDivider;
    public final Map extras;
    public final c_2 onAction;
    public final boolean isExpanded;
    public final String errorText;
    public final boolean isDirty;
    public final c_2 onChange;
    public final e_2 footerContent;
    /**
     * forceRecompose is an ordinary boolean and the 40th content value. It has no link to the flag
     * words below.
     */
    public final boolean forceRecompose;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;

    public LantaLioContent(
            PaddingValues padding,
            Object extra,
            String name,
            Object data,
            String label,
            String title,
            String caption,
            double ratio,
            boolean showLabels,
            List times,
            LocalTime time,
            String subtitle,
            ChecklistViewModel config,
            LazyListState listState,
            float scrollOffset,
            LazyListState pagerState,
            Map values,
            List tags,
            boolean isSelected,
            boolean isEnabled,
            i_2 model,
            String hint,
            c_2 onToggle,
            c_2 onEdit,
            c_2 onDelete,
            c_2 onSave,
            c_2 onDismiss,
            e_2 itemContent,
            c_2 onSelect,
            c_2 onLongPress,
            e_2 headerContent,
            boolean showDivider,
            Map extras,
            c_2 onAction,
            boolean isExpanded,
            String errorText,
            boolean isDirty,
            c_2 onChange,
            e_2 footerContent,
            boolean forceRecompose,
            int flagsA,
            int flagsB,
            int flagsC,
            int flagsD) {
        // The constructor assigns every field one to one and checks nothing, so null references
        // pass through to MainContent as given.
        this.padding = padding; this.extra = extra; this.name = name; this.data = data; this.label = label;
        this.title = title; this.caption = caption; this.ratio = ratio; this.showLabels = showLabels;
        this.times = times; this.time = time; this.subtitle = subtitle; this.config = config;
        this.listState = listState; this.scrollOffset = scrollOffset; this.pagerState = pagerState;
        this.values = values; this.tags = tags; this.isSelected = isSelected; this.isEnabled = isEnabled;
        this.model = model; this.hint = hint; this.onToggle = onToggle; this.onEdit = onEdit;
        this.onDelete = onDelete; this.onSave = onSave; this.onDismiss = onDismiss;
        this.itemContent = itemContent; this.onSelect = onSelect; this.onLongPress = onLongPress;
        this.headerContent = headerContent; this.showDivider = showDivider; this.extras = extras;
        this.onAction = onAction; this.isExpanded = isExpanded; this.errorText = errorText;
        this.isDirty = isDirty; this.onChange = onChange; this.footerContent = footerContent;
        this.forceRecompose = forceRecompose;
        this.flagsA = flagsA; this.flagsB = flagsB; this.flagsC = flagsC; this.flagsD = flagsD;
    }

    @Override
    public Object invoke(Object compose, Object flags) {
        Composer composer = (Composer) compose;
        ((Integer) flags).intValue();

        // flagsA alone gets the lowest bit set, the Compose force bit that keeps the repeated call
        // from skipping. All four words then go through updateChangedFlags.
        int f1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsA | 1);
        int f2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsB);
        int f3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsC);
        int f4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsD);

        // The argument list must match MainContent's signature position by position. Adding,
        // removing or moving a parameter there means the same change to the fields, the
        // constructor and this call.
        MainContentKt.MainContent(
                padding, extra, name, data, label, title, caption, ratio, showLabels,
                times, time, subtitle, config, listState, scrollOffset, pagerState,
                values, tags, isSelected, isEnabled, model, hint, onToggle, onEdit,
                onDelete, onSave, onDismiss, itemContent, onSelect, onLongPress,
                headerContent, showDivider, extras, onAction, isExpanded, errorText,
                isDirty, onChange, footerContent, forceRecompose,
                composer, f1, f2, f3, f4
        );

        // The result is the shared v_2.a, not anything MainContent returns.
        return v_2.a;
    }
}
