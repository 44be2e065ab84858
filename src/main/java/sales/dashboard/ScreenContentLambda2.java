/*
 * Calls fullScreenBranchPickerDialog again with the ten values captured from its earlier call.
 * They go in the same order, followed by the composer and refreshed change flags.
 */
package sales.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import ixnozo.worknestbarista.data.dto.CompanyTheme;

/**
 * Restart lambda for the full-screen branch picker dialog.
 */
public final class ScreenContentLambda2 implements sa.e_2 {
    public final List items;

    public final TrendPeriod filter;

    public final boolean enabled;

    public final String title;

    public final CompanyTheme theme;

    /**
     * Despite its name, this field holds a MetricType value, which is passed as the dialog's sixth
     * argument.
     */
    public final MetricType state;

    public final sa.a_2 onAction;

    public final sa.c_2 onSelect;

    public final sa.c_2 onDismiss;

    public final sa.e_2 content;

    /**
     * These are the flags from the original call; invoke sets the lowest bit and passes the result
     * through updateChangedFlags before the dialog sees it.
     */
    public final int changedFlags;

    public ScreenContentLambda2(List items, TrendPeriod filter, boolean enabled, String title, CompanyTheme theme, MetricType state, sa.a_2 onAction, sa.c_2 onSelect, sa.c_2 onDismiss, sa.e_2 content, int changedFlags) {
        this.items = items;
        this.filter = filter;
        this.enabled = enabled;
        this.title = title;
        this.theme = theme;
        this.state = state;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changedFlags = changedFlags;
    }


    /**
     * The Integer second argument is unboxed and ignored. The fields are copied to locals and
     * handed over unchanged, so the dialog receives exactly the instances captured at
     * construction.
     */
    public Object invoke(Object p1, Object p2) {
        Composer p11 = (Composer) p1;
        ((Integer) p2).intValue();

        List list = this.items;
        TrendPeriod trendPeriod = this.filter;
        boolean bl = this.enabled;
        String string = this.title;
        CompanyTheme companyTheme = this.theme;
        MetricType metricType = this.state;
        sa.a_2 nodeFactory = this.onAction;
        sa.c_2 valueCallback = this.onSelect;
        sa.c_2 valueCallback2 = this.onDismiss;
        sa.e_2 function2 = this.content;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        FullScreenBranchPickerDialogKt.fullScreenBranchPickerDialog(
                list, trendPeriod, bl, string, companyTheme, metricType, nodeFactory, valueCallback, valueCallback2, function2, p11, updateChangedFlags
        );
        return ea.v_2.a;
    }

}
