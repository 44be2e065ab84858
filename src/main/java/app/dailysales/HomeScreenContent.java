/*
 * Recompose callback for a history entry: it keeps every argument of
 * SalesViewComposablesKt.LifecycleHistoryItem and, when invoked with a Composer, calls that
 * composable again with the same values. Compose invokes such a lambda to rerun the item during
 * recomposition.
 */
package app.dailysales;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.analytics.TaskStatus;

public final class HomeScreenContent implements sa.e_2 {
    public final String reference;
    public final String verificationComment;
    public final String amount;
    public final String date;
    public final String branch;
    public final String customerName;
    public final String phone;
    public final String email;
    public final String address;
    public final String city;
    public final String postcode;
    public final String remark;
    public final boolean isEditable;
    public final boolean isVoided;
    public final TaskStatus taskStatus;
    public final boolean isPending;
    public final boolean isVerified;
    public final String note;
    /**
     * Compose change masks for the composable's parameters. They take two ints because one int
     * holds flags for only ten parameters, and defaults marks the parameters left at their default
     * values.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public HomeScreenContent(String reference, String verificationComment, String amount, String date, String branch, String customerName, String phone, String email, String address, String city, String postcode, String remark, boolean isEditable, boolean isVoided, TaskStatus taskStatus, boolean isPending, boolean isVerified, String note, int changed, int changed1, int defaults) {
        this.reference = reference;
        this.verificationComment = verificationComment;
        this.amount = amount;
        this.date = date;
        this.branch = branch;
        this.customerName = customerName;
        this.phone = phone;
        this.email = email;
        this.address = address;
        this.city = city;
        this.postcode = postcode;
        this.remark = remark;
        this.isEditable = isEditable;
        this.isVoided = isVoided;
        this.taskStatus = taskStatus;
        this.isPending = isPending;
        this.isVerified = isVerified;
        this.note = note;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is not read; the masks stored at construction are used instead.
        Composer composer = (Composer) composerArg;
        // OR-ing 1 into changed sets the force bit, so the call is not skipped; updateChangedFlags
        // adjusts both masks for a restart call, and the force bit only needs to be in the first
        // one.
        SalesViewComposablesKt.LifecycleHistoryItem(this.reference, this.verificationComment, this.amount, this.date, this.branch, this.customerName, this.phone, this.email, this.address, this.city, this.postcode, this.remark, this.isEditable, this.isVoided, this.taskStatus, this.isPending, this.isVerified, this.note, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return ea.v_2.a;
    }
}
