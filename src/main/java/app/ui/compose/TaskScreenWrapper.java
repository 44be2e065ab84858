/*
 * Replays a call to ViewUserSelectMainContentKt.ViewUserSelectMainContent with a given Composer.
 * It forwards the eighteen captured arguments and two changed-flag words. The changed value handed
 * to invoke is unboxed and ignored. The first captured word gets its low bit forced with | 1, and
 * both words go through RecomposeScopeImplKt.updateChangedFlags before the call.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.result.v_2;

import java.util.List;
import java.util.Map;

import sa.a_2;
import sa.c_2;
import sa.e_2;

import ixnozo.worknestbarista.data.dto.Task;
import ixnozo.worknestbarista.data.dto.UserDto;

public final class TaskScreenWrapper implements e_2 {
    public final PaddingValues contentPadding;
    public final String title;
    public final UserDto user;
    public final String subtitle;
    public final String email;
    public final String phone;
    public final double rating;
    public final Map badges;
    /**
     * Attachments and task are the parameters that ScreenWrapper does not take; the rest mirror
     * its leading fields.
     */
    public final List attachments;
    public final String header;
    public final c_2 onOpen;
    public final boolean isAdmin;
    public final boolean isBusy;
    public final boolean isVisible;
    public final Map extras;
    public final c_2 onRefresh;
    public final a_2 onBack;
    public final Task task;
    /**
     * Two flag words cover this call; ScreenWrapper needs three for its larger parameter list.
     */
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * Stores each argument by reference, with no copying, so the maps, list and Task are shared
     * with the caller.
     */
    public TaskScreenWrapper(PaddingValues contentPadding, String title, UserDto user, String subtitle, String email, String phone, double rating, Map badges, List attachments, String header, c_2 onOpen, boolean isAdmin, boolean isBusy, boolean isVisible, Map extras, c_2 onRefresh, a_2 onBack, Task task, int changedFlags, int changedFlags1) {
        this.contentPadding = contentPadding;
        this.title = title;
        this.user = user;
        this.subtitle = subtitle;
        this.email = email;
        this.phone = phone;
        this.rating = rating;
        this.badges = badges;
        this.attachments = attachments;
        this.header = header;
        this.onOpen = onOpen;
        this.isAdmin = isAdmin;
        this.isBusy = isBusy;
        this.isVisible = isVisible;
        this.extras = extras;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.task = task;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any argument that is not a Composer throws ClassCastException; the Composer is the only
        // runtime input used.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Example: a captured first word of 4 becomes 4 | 1 = 5 before updateChangedFlags, while
        // changedFlags1 passes through without the forced bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // The argument order follows ViewUserSelectMainContent's parameters. Several adjacent ones
        // share a type (String, boolean, c_2), so a misordering would still compile.
        ViewUserSelectMainContentKt.ViewUserSelectMainContent(this.contentPadding, this.title, this.user, this.subtitle, this.email, this.phone, this.rating, this.badges, this.attachments, this.header, this.onOpen, this.isAdmin, this.isBusy, this.isVisible, this.extras, this.onRefresh, this.onBack, this.task, composer, updateChangedFlags, updateChangedFlags1);
        return v_2.a;
    }
}
