/*
 * Holds a fixed set of argument values plus five words of Compose change flags, and when invoked
 * with a Composer replays them into one of two list-content composables. Kind 0 calls
 * StartCyleRixListContent and any other kind calls StartTordaRaListContent. The constructor
 * captures everything once and invoke only reads fields, so every call redraws with the same
 * arguments. Before being handed over, each flag word goes through
 * RecomposeScopeImplKt.updateChangedFlags, and the first word also gets its lowest bit set.
 */
package app.checklist3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import app.sync.TaggedValue;
import app.result.i_2;
import app.result.v_2;
import j5.n_2;
import sa.a_2;
import sa.c_2;
import sa.e_2;
import ixnozo.worknestbarista.data.dto.UserDto;
import ui.components.tordara.StartTordaRaListContentKt;

/**
 * Implements e_2, whose invoke takes two arguments. Here the first must be a Composer and the
 * second is never read. No field is reassigned after construction.
 */
public final class ContentLambda implements e_2 {
    /**
     * Selects the target composable. 0 goes to StartCyleRixListContent, and every other value,
     * negative ones included, falls to the default branch and StartTordaRaListContent.
     */
    public final int kind;
    /**
     * The fields from here to onReset are passed through unchanged, in declaration order, as the
     * leading arguments of either content call. icon is read straight from the field at its slot
     * between onDone and onReset.
     */
    public final n_2 viewState;
    public final String title;
    public final String subtitle;
    public final List items;
    public final boolean loading;
    public final double progress;
    public final String label;
    public final TaggedValue config;
    public final UserDto user;
    public final boolean enabled;
    public final String hint;
    public final i_2 modifier;
    /**
     * c_2 values take one argument and a_2 values none, as the invoke methods of TextAction and
     * ResetAction show; e_2 values take two, like this class's own invoke.
     */
    public final c_2 onSelect;
    public final c_2 onChange;
    public final c_2 onSubmit;
    public final e_2 onItemClick;
    public final c_2 onDismiss;
    public final c_2 onRetry;
    public final boolean expanded;
    public final boolean checked;
    public final e_2 onToggle;
    public final c_2 onLongPress;
    public final Map extras;
    public final boolean visible;
    public final c_2 onRefresh;
    public final String tag;
    public final c_2 onBack;
    public final String description;
    public final c_2 onMore;
    public final e_2 onAction;
    public final boolean dark;
    public final c_2 onCancel;
    public final String placeholder;
    public final c_2 onConfirm;
    public final boolean required;
    public final List options;
    public final List errors;
    public final LocalDate date;
    public final boolean active;
    public final String code;
    public final a_2 onClose;
    public final c_2 onInput;
    public final c_2 onFocus;
    public final c_2 onBlur;
    public final String helper;
    public final String suffix;
    public final a_2 onDone;
    public final i_2 icon;
    public final a_2 onReset;
    /**
     * Five words of Compose change bits, kept in the order the content functions take them after
     * the Composer. Each is normalised on every invoke, and only the first is altered beforehand.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int changedFlags4;

    /**
     * kind is the last parameter but the first field set; the other parameters keep field order.
     * Nothing is checked or copied, so a caller's List or Map is shared, and later changes to it
     * show up on the next invoke.
     */
    public ContentLambda(n_2 viewState, String title, String subtitle, List items, boolean loading, double progress, String label, TaggedValue config, UserDto user, boolean enabled, String hint, i_2 modifier, c_2 onSelect, c_2 onChange, c_2 onSubmit, e_2 onItemClick, c_2 onDismiss, c_2 onRetry, boolean expanded, boolean checked, e_2 onToggle, c_2 onLongPress, Map extras, boolean visible, c_2 onRefresh, String tag, c_2 onBack, String description, c_2 onMore, e_2 onAction, boolean dark, c_2 onCancel, String placeholder, c_2 onConfirm, boolean required, List options, List errors, LocalDate date, boolean active, String code, a_2 onClose, c_2 onInput, c_2 onFocus, c_2 onBlur, String helper, String suffix, a_2 onDone, i_2 icon, a_2 onReset, int changedFlags, int changedFlags1, int changedFlags2, int changedFlags3, int changedFlags4, int kind) {
        this.kind = kind;
        this.viewState = viewState;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.loading = loading;
        this.progress = progress;
        this.label = label;
        this.config = config;
        this.user = user;
        this.enabled = enabled;
        this.hint = hint;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onSubmit = onSubmit;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.expanded = expanded;
        this.checked = checked;
        this.onToggle = onToggle;
        this.onLongPress = onLongPress;
        this.extras = extras;
        this.visible = visible;
        this.onRefresh = onRefresh;
        this.tag = tag;
        this.onBack = onBack;
        this.description = description;
        this.onMore = onMore;
        this.onAction = onAction;
        this.dark = dark;
        this.onCancel = onCancel;
        this.placeholder = placeholder;
        this.onConfirm = onConfirm;
        this.required = required;
        this.options = options;
        this.errors = errors;
        this.date = date;
        this.active = active;
        this.code = code;
        this.onClose = onClose;
        this.onInput = onInput;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
        this.helper = helper;
        this.suffix = suffix;
        this.onDone = onDone;
        this.icon = icon;
        this.onReset = onReset;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.changedFlags4 = changedFlags4;
    }

    /**
     * Both branches do the same work apart from the function called: cast the first argument to
     * Composer, copy fields to locals, normalise flags, call, and return v_2.a. A first argument
     * that is not a Composer throws ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                n_2 viewState = this.viewState;
                String title = this.title;
                String subtitle = this.subtitle;
                List items = this.items;
                boolean loading = this.loading;
                double progress = this.progress;
                String label = this.label;
                TaggedValue config = this.config;
                UserDto user = this.user;
                boolean enabled = this.enabled;
                String hint = this.hint;
                i_2 modifier = this.modifier;
                c_2 onSelect = this.onSelect;
                c_2 onChange = this.onChange;
                c_2 onSubmit = this.onSubmit;
                e_2 onItemClick = this.onItemClick;
                c_2 onDismiss = this.onDismiss;
                c_2 onRetry = this.onRetry;
                boolean expanded = this.expanded;
                boolean checked = this.checked;
                e_2 onToggle = this.onToggle;
                c_2 onLongPress = this.onLongPress;
                Map extras = this.extras;
                boolean visible = this.visible;
                c_2 onRefresh = this.onRefresh;
                String tag = this.tag;
                c_2 onBack = this.onBack;
                String description = this.description;
                c_2 onMore = this.onMore;
                e_2 onAction = this.onAction;
                boolean dark = this.dark;
                c_2 onCancel = this.onCancel;
                String placeholder = this.placeholder;
                c_2 onConfirm = this.onConfirm;
                boolean required = this.required;
                List options = this.options;
                List errors = this.errors;
                LocalDate date = this.date;
                boolean active = this.active;
                String code = this.code;
                a_2 onClose = this.onClose;
                c_2 onInput = this.onInput;
                c_2 onFocus = this.onFocus;
                c_2 onBlur = this.onBlur;
                String helper = this.helper;
                String suffix = this.suffix;
                a_2 onDone = this.onDone;
                a_2 onReset = this.onReset;
                // OR-ing 1 sets bit 0 of the first flag word, which is the force bit in Compose's
                // changed-flag layout, so the content function does not skip on unchanged
                // arguments. For example, stored flags 0b0110 become 0b0111 before normalisation.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The remaining words are normalised as they are. Each is handled independently,
                // so the five stay aligned with their argument groups.
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
                // Flag word four is normalised inline as the last argument. Argument order must
                // match the target's parameters exactly, because many neighbouring parameters
                // share a type (c_2, String, boolean) and a swap would still compile.
                StartCyleRixListContentKt.StartCyleRixListContent(viewState, title, subtitle, items, loading, progress, label, config, user, enabled, hint, modifier, onSelect, onChange, onSubmit, onItemClick, onDismiss, onRetry, expanded, checked, onToggle, onLongPress, extras, visible, onRefresh, tag, onBack, description, onMore, onAction, dark, onCancel, placeholder, onConfirm, required, options, errors, date, active, code, onClose, onInput, onFocus, onBlur, helper, suffix, onDone, this.icon, onReset, composer, updatedFlags, updatedFlags1, updatedFlags2, updatedFlags3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags4));
                // v_2.a is the same result for every call, so callers learn nothing from the
                // drawing step.
                return v_2.a;
            }
            // Any kind other than 0 lands here. The body mirrors case 0 except for the function
            // called, so changes to argument lists or flag handling must be made in both branches.
            default: {
                Composer composer = (Composer) composerArg;
                n_2 viewState = this.viewState;
                String title = this.title;
                String subtitle = this.subtitle;
                List items = this.items;
                boolean loading = this.loading;
                double progress = this.progress;
                String label = this.label;
                TaggedValue config = this.config;
                UserDto user = this.user;
                boolean enabled = this.enabled;
                String hint = this.hint;
                i_2 modifier = this.modifier;
                c_2 onSelect = this.onSelect;
                c_2 onChange = this.onChange;
                c_2 onSubmit = this.onSubmit;
                e_2 onItemClick = this.onItemClick;
                c_2 onDismiss = this.onDismiss;
                c_2 onRetry = this.onRetry;
                boolean expanded = this.expanded;
                boolean checked = this.checked;
                e_2 onToggle = this.onToggle;
                c_2 onLongPress = this.onLongPress;
                Map extras = this.extras;
                boolean visible = this.visible;
                c_2 onRefresh = this.onRefresh;
                String tag = this.tag;
                c_2 onBack = this.onBack;
                String description = this.description;
                c_2 onMore = this.onMore;
                e_2 onAction = this.onAction;
                boolean dark = this.dark;
                c_2 onCancel = this.onCancel;
                String placeholder = this.placeholder;
                c_2 onConfirm = this.onConfirm;
                boolean required = this.required;
                List options = this.options;
                List errors = this.errors;
                LocalDate date = this.date;
                boolean active = this.active;
                String code = this.code;
                a_2 onClose = this.onClose;
                c_2 onInput = this.onInput;
                c_2 onFocus = this.onFocus;
                c_2 onBlur = this.onBlur;
                String helper = this.helper;
                String suffix = this.suffix;
                a_2 onDone = this.onDone;
                a_2 onReset = this.onReset;
                // Gets the same forced bit as case 0, so both targets receive identical flag
                // treatment.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
                // Takes the same argument list, in the same order, as the StartCyleRixListContent
                // call in case 0.
                StartTordaRaListContentKt.StartTordaRaListContent(viewState, title, subtitle, items, loading, progress, label, config, user, enabled, hint, modifier, onSelect, onChange, onSubmit, onItemClick, onDismiss, onRetry, expanded, checked, onToggle, onLongPress, extras, visible, onRefresh, tag, onBack, description, onMore, onAction, dark, onCancel, placeholder, onConfirm, required, options, errors, date, active, code, onClose, onInput, onFocus, onBlur, helper, suffix, onDone, this.icon, onReset, composer, updatedFlags, updatedFlags1, updatedFlags2, updatedFlags3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags4));
                return v_2.a;
            }
        }
    }
}
