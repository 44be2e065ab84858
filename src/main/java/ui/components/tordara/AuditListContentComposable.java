/*
 * Restart callback for the TordaRaListContent composable: it captures every argument of one call
 * plus four changed-flag words, and when invoked with a Composer it calls TordaRaListContent again
 * with those same values. No logic runs here besides casting the two arguments and normalising the
 * flag words. The fields, the constructor parameters and the call in invoke must therefore follow
 * TordaRaListContent's parameter order exactly; adding or moving a parameter there means changing
 * all three together, or values land in the wrong slots.
 */
package ui.components.tordara;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.analytics.AuditMode;
import app.functions.Function2;
import app.functions.NodeFactory;
import app.functions.ValueCallback;
import app.navigation.Navigator;
import app.result.Pair2;
import app.result.Unit;
import app.sync.TaggedValue;

import java.util.List;

import ixnozo.worknestbarista.data.dto.UserDto;

public final class AuditListContentComposable implements Function2 {
    /**
     * Every captured field is final and set once in the constructor, so each re-run uses the
     * references captured when this object was created.
     */
    public final Navigator navigator;
    public final String storeName;
    public final List steps;
    public final boolean isLoading;
    public final String subtitle;
    public final TaggedValue user;
    public final UserDto currentUser;
    public final boolean isEditable;
    public final String groupName;
    public final Pair2 stateHolder;
    public final Function2 onSave;
    public final ValueCallback onStepClick;
    public final ValueCallback onStepChange;
    public final ValueCallback onSubmit;
    public final Function2 onReset;
    public final ValueCallback onDismiss;
    public final ValueCallback onConfirm;
    public final boolean showDialog;
    public final ValueCallback onRefresh;
    public final String searchText;
    public final ValueCallback onSearch;
    public final String filterText;
    public final ValueCallback onFilter;
    public final Function2 onToggleFilter;
    public final boolean hasFilter;
    public final ValueCallback onClear;
    public final String errorText;
    public final ValueCallback footerState;
    public final String dateText;
    public final String timeText;
    public final String noteText;
    public final AuditMode mode;
    public final ValueCallback onOpen;
    public final NodeFactory onCancel;
    public final Pair2 scope;
    public final NodeFactory onBack;
    /**
     * Packed changed-flag words from the original call; Compose packs ten parameters' flags per
     * int, so the 36 captured parameters need four words.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    public AuditListContentComposable(Navigator navigator, String str, List list, boolean isLoading, String subtitle,
            TaggedValue user, UserDto currentUser, boolean isEditable, String groupName, Pair2 stateHolder,
            Function2 onSave, ValueCallback onStepClick, ValueCallback onStepChange, ValueCallback onSubmit,
            Function2 onReset, ValueCallback onDismiss, ValueCallback onConfirm, boolean showDialog,
            ValueCallback onRefresh, String searchText, ValueCallback onSearch, String filterText,
            ValueCallback onFilter, Function2 onToggleFilter, boolean hasFilter, ValueCallback onClear,
            String errorText, ValueCallback footerState, String dateText, String timeText, String noteText,
            AuditMode mode, ValueCallback onOpen, NodeFactory onCancel, Pair2 scope, NodeFactory onBack,
            int changed, int changed1, int changed2, int changed3) {
        // Arguments are stored in the order received; only str and list are renamed, to storeName
        // and steps.
        this.navigator = navigator;
        this.storeName = str;
        this.steps = list;
        this.isLoading = isLoading;
        this.subtitle = subtitle;
        this.user = user;
        this.currentUser = currentUser;
        this.isEditable = isEditable;
        this.groupName = groupName;
        this.stateHolder = stateHolder;
        this.onSave = onSave;
        this.onStepClick = onStepClick;
        this.onStepChange = onStepChange;
        this.onSubmit = onSubmit;
        this.onReset = onReset;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.showDialog = showDialog;
        this.onRefresh = onRefresh;
        this.searchText = searchText;
        this.onSearch = onSearch;
        this.filterText = filterText;
        this.onFilter = onFilter;
        this.onToggleFilter = onToggleFilter;
        this.hasFilter = hasFilter;
        this.onClear = onClear;
        this.errorText = errorText;
        this.footerState = footerState;
        this.dateText = dateText;
        this.timeText = timeText;
        this.noteText = noteText;
        this.mode = mode;
        this.onOpen = onOpen;
        this.onCancel = onCancel;
        this.scope = scope;
        this.onBack = onBack;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer or the cast throws ClassCastException; the second
        // is cast to Integer and dereferenced only so that null or a wrong type fails at once, and
        // its value is never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first word gets its lowest bit set before updateChangedFlags; the other three
        // are normalised exactly as captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed3);
        // The Composer and the four normalised words go in the last positions, after the 36
        // captured values and in the same order as the fields.
        TordaRaListContentKt.TordaRaListContent(this.navigator, this.storeName, this.steps, this.isLoading,
                this.subtitle, this.user, this.currentUser, this.isEditable, this.groupName, this.stateHolder,
                this.onSave, this.onStepClick, this.onStepChange, this.onSubmit, this.onReset, this.onDismiss,
                this.onConfirm, this.showDialog, this.onRefresh, this.searchText, this.onSearch, this.filterText,
                this.onFilter, this.onToggleFilter, this.hasFilter, this.onClear, this.errorText, this.footerState,
                this.dateText, this.timeText, this.noteText, this.mode, this.onOpen, this.onCancel, this.scope,
                this.onBack, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2,
                updateChangedFlags3);
        // Returns Unit.INSTANCE because Function2 needs a value; a re-run gives the caller nothing
        // else.
        return Unit.INSTANCE;
    }
}
