/*
 * Stores the thirty-seven arguments of one CyleRixListContent call together with four change-flag
 * ints, and replays that call when Compose invokes it with a Composer. invoke copies each field
 * into a local in parameter order and converts the four flag ints. It then makes the call and
 * returns Unit. Every field is final, so each replay uses exactly the values captured at
 * construction.
 */
package app.checklist3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.analytics.AuditType;
import app.sync.TaggedValue;

import app.result.Unit;

import java.util.List;

import j5.Navigator;

import sa.Function1;
import sa.Function2;

import ixnozo.worknestbarista.data.dto.UserDto;

/**
 * Holds every argument of one CyleRixListContent call so the same call can be replayed when
 * its scope restarts.
 */
public final class AuditItemContent implements Function2 {
    /**
     * Field names do not follow the types they hold: uiState carries the Navigator and navigator
     * carries the TaggedValue. The position in the call decides where a field goes, not its name.
     */
    public final Navigator uiState;
    public final String title;
    public final List items;
    public final boolean enabled;
    public final String subtitle;
    public final TaggedValue navigator;
    public final UserDto user;
    public final boolean readOnly;
    public final String label;
    public final ea.i_2 pendingAction;
    public final Function2 onAction;
    public final Function1 onItemTap;
    public final Function1 onItemHold;
    public final Function1 onItemDrag;
    public final Function2 rowAction;
    public final Function1 onRowSwipe;
    public final Function1 onRowExpand;
    public final boolean rowExpanded;
    public final Function1 onRowCollapse;
    public final String rowTitle;
    public final Function1 onRowMenu;
    public final String rowSubtitle;
    public final Function1 onRowPhoto;
    public final Function2 onRowNote;
    public final boolean rowSelected;
    public final Function1 onRowSelect;
    public final String rowFooter;
    public final Function1 onRowFooter;
    public final String rowHeader;
    public final String rowCaption;
    public final String rowTag;
    public final AuditType rowStyle;
    public final Function1 onRowStyle;
    public final sa.a_2 rowIcon;
    public final ea.i_2 rowBadge;
    public final sa.a_2 rowBadgeAction;
    public final Function2 rowBadgeHandler;
    /**
     * There are four ints because the callee takes thirty-seven parameters before the Composer and
     * each flags int covers ten of them: ceil(37 / 10) = 4. changeFlags covers parameters 1–10,
     * changeFlags1 covers 11–20, changeFlags2 covers 21–30, and changeFlags3 covers 31–37.
     */
    public final int changeFlags;
    public final int changeFlags1;
    public final int changeFlags2;
    public final int changeFlags3;

    /**
     * Arguments arrive in the callee's parameter order, with the four flag ints last. Adding or
     * moving a callee parameter means changing this constructor, the fields and the call in invoke
     * together.
     */
    public AuditItemContent(Navigator uiState, String title, List items, boolean enabled, String subtitle, TaggedValue navigator, UserDto user, boolean readOnly, String label, ea.i_2 pendingAction, Function2 onAction, Function1 onItemTap, Function1 onItemHold, Function1 onItemDrag, Function2 rowAction, Function1 onRowSwipe, Function1 onRowExpand, boolean rowExpanded, Function1 onRowCollapse, String rowTitle, Function1 onRowMenu, String rowSubtitle, Function1 onRowPhoto, Function2 onRowNote, boolean rowSelected, Function1 onRowSelect, String rowFooter, Function1 onRowFooter, String rowHeader, String rowCaption, String rowTag, AuditType rowStyle, Function1 onRowStyle, sa.a_2 rowIcon, ea.i_2 rowBadge, sa.a_2 rowBadgeAction, Function2 rowBadgeHandler, int changeFlags, int changeFlags1, int changeFlags2, int changeFlags3) {
        this.uiState = uiState;
        this.title = title;
        this.items = items;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.navigator = navigator;
        this.user = user;
        this.readOnly = readOnly;
        this.label = label;
        this.pendingAction = pendingAction;
        this.onAction = onAction;
        this.onItemTap = onItemTap;
        this.onItemHold = onItemHold;
        this.onItemDrag = onItemDrag;
        this.rowAction = rowAction;
        this.onRowSwipe = onRowSwipe;
        this.onRowExpand = onRowExpand;
        this.rowExpanded = rowExpanded;
        this.onRowCollapse = onRowCollapse;
        this.rowTitle = rowTitle;
        this.onRowMenu = onRowMenu;
        this.rowSubtitle = rowSubtitle;
        this.onRowPhoto = onRowPhoto;
        this.onRowNote = onRowNote;
        this.rowSelected = rowSelected;
        this.onRowSelect = onRowSelect;
        this.rowFooter = rowFooter;
        this.onRowFooter = onRowFooter;
        this.rowHeader = rowHeader;
        this.rowCaption = rowCaption;
        this.rowTag = rowTag;
        this.rowStyle = rowStyle;
        this.onRowStyle = onRowStyle;
        this.rowIcon = rowIcon;
        this.rowBadge = rowBadge;
        this.rowBadgeAction = rowBadgeAction;
        this.rowBadgeHandler = rowBadgeHandler;
        this.changeFlags = changeFlags;
        this.changeFlags1 = changeFlags1;
        this.changeFlags2 = changeFlags2;
        this.changeFlags3 = changeFlags3;
    }

    // Restarts the marshall audit list content with the updated change flags.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The force bit goes only into the first int, which leads the flag groups. The other three
        // ints only pass through updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags1);
        int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags2);
        int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags3);
        // The locals are read in the same order the call lists its arguments, which keeps each one
        // next to its position in the call.
        Navigator navigator = this.uiState;
        String str = this.title;
        List list = this.items;
        boolean z = this.enabled;
        String str2 = this.subtitle;
        TaggedValue taggedValue = this.navigator;
        UserDto userDto = this.user;
        boolean z2 = this.readOnly;
        String str3 = this.label;
        ea.i_2 pendingAction = this.pendingAction;
        Function2 function2 = this.onAction;
        Function1 valueCallback = this.onItemTap;
        Function1 valueCallback2 = this.onItemHold;
        Function1 valueCallback3 = this.onItemDrag;
        Function2 function22 = this.rowAction;
        Function1 valueCallback4 = this.onRowSwipe;
        Function1 valueCallback5 = this.onRowExpand;
        boolean z3 = this.rowExpanded;
        Function1 valueCallback6 = this.onRowCollapse;
        String str4 = this.rowTitle;
        Function1 valueCallback7 = this.onRowMenu;
        String str5 = this.rowSubtitle;
        Function1 valueCallback8 = this.onRowPhoto;
        Function2 function23 = this.onRowNote;
        boolean z4 = this.rowSelected;
        Function1 valueCallback9 = this.onRowSelect;
        String str6 = this.rowFooter;
        Function1 valueCallback10 = this.onRowFooter;
        String str7 = this.rowHeader;
        String str8 = this.rowCaption;
        String str9 = this.rowTag;
        AuditType auditType = this.rowStyle;
        Function1 valueCallback11 = this.onRowStyle;
        sa.a_2 rowIcon = this.rowIcon;
        ea.i_2 rowBadge = this.rowBadge;
        sa.a_2 rowBadgeAction = this.rowBadgeAction;
        Function2 function24 = this.rowBadgeHandler;
        // Several neighbouring parameters share a type, such as rowTitle and rowSubtitle, or
        // onItemTap, onItemHold and onItemDrag. Swapping two of them here still compiles but feeds
        // the wrong text or routes the wrong event.
        CyleRixListContentKt.CyleRixListContent(navigator, str, list, z, str2, taggedValue, userDto, z2, str3, pendingAction, function2, valueCallback, valueCallback2, valueCallback3, function22, valueCallback4, valueCallback5, z3, valueCallback6, str4, valueCallback7, str5, valueCallback8, function23, z4, valueCallback9, str6, valueCallback10, str7, str8, str9, auditType, valueCallback11, rowIcon, rowBadge, rowBadgeAction, function24, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3, iUpdateChangedFlags4);
        return Unit.INSTANCE;
    }
}
