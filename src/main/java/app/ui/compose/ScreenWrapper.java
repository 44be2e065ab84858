/*
 * Replays a call to UserSelectMainContent.renderMainContent with a given Composer. It captures the
 * 25 arguments of that call plus three changed-flag words and forwards them all on invoke. The
 * changed value handed to invoke is unboxed and dropped; the captured words are used instead. Each
 * word passes through RecomposeScopeImplKt.updateChangedFlags, and the first also gets its low bit
 * set, which forces execution rather than a skip, as shown by the dirty & 1 argument to
 * shouldExecute elsewhere in this code.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.result.v_2;

import java.util.List;
import java.util.Map;

import sa.a_2;
import sa.c_2;
import sa.e_2;
import sa.f_2;

import ixnozo.worknestbarista.data.dto.UserDto;

public final class ScreenWrapper implements e_2 {
    /**
     * Captured arguments, kept in the same order as renderMainContent's parameters so the
     * forwarding call reads straight across.
     */
    public final PaddingValues contentPadding;
    public final String title;
    public final UserDto user;
    public final String subtitle;
    public final String email;
    public final String phone;
    public final double rating;
    public final Map badges;
    public final c_2 onOpen;
    public final f_2 onEdit;
    public final c_2 onDelete;
    public final List tasks;
    public final String status;
    public final c_2 onStatus;
    public final boolean isAdmin;
    public final boolean isBusy;
    public final boolean isVisible;
    public final Map extras;
    public final c_2 onRefresh;
    public final a_2 onBack;
    public final c_2 onSave;
    public final a_2 onCancel;
    public final boolean showDialog;
    public final LazyListState listState;
    public final String query;
    /**
     * Three changed-flag words, forwarded in this order after updateChangedFlags; only the first
     * one receives the forced low bit.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Stores each argument as given. The maps, list and callbacks are held by reference, so later
     * changes by the caller show up when invoke runs.
     */
    public ScreenWrapper(PaddingValues contentPadding, String title, UserDto user, String subtitle, String email, String phone, double rating, Map badges, c_2 onOpen, f_2 onEdit, c_2 onDelete, List tasks, String status, c_2 onStatus, boolean isAdmin, boolean isBusy, boolean isVisible, Map extras, c_2 onRefresh, a_2 onBack, c_2 onSave, a_2 onCancel, boolean showDialog, LazyListState listState, String query, int changedFlags, int changedFlags1, int changedFlags2) {
        this.contentPadding = contentPadding;
        this.title = title;
        this.user = user;
        this.subtitle = subtitle;
        this.email = email;
        this.phone = phone;
        this.rating = rating;
        this.badges = badges;
        this.onOpen = onOpen;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.tasks = tasks;
        this.status = status;
        this.onStatus = onStatus;
        this.isAdmin = isAdmin;
        this.isBusy = isBusy;
        this.isVisible = isVisible;
        this.extras = extras;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.showDialog = showDialog;
        this.listState = listState;
        this.query = query;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the Composer is used from the call. A non-Composer throws ClassCastException, and
        // so does a changed argument that is not a Number.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Example: a captured first word of 0 becomes 0 | 1 = 1 before updateChangedFlags. The
        // other two words get no | 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The argument order must match renderMainContent exactly. Neighbouring parameters share
        // types (String, c_2, boolean, Map), so a swap would still compile but would pass values
        // to the wrong slots.
        UserSelectMainContent.renderMainContent(this.contentPadding, this.title, this.user, this.subtitle, this.email, this.phone, this.rating, this.badges, this.onOpen, this.onEdit, this.onDelete, this.tasks, this.status, this.onStatus, this.isAdmin, this.isBusy, this.isVisible, this.extras, this.onRefresh, this.onBack, this.onSave, this.onCancel, this.showDialog, this.listState, this.query, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2);
        return v_2.a;
    }
}
