/*
 * Restart callback that reruns a Content composable with the stored Navigator, RouteBase and
 * ListViewModel. Mode 0 routes to FilterMapper.Content and every other mode to
 * ScreenContent.Content.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checklist2.ListViewModel;
import app.di.RouteBase;
import filters.FilterMapper;
import navigation.Navigator;
import screens.ScreenContent;

public final class RowContentInvoker implements sa.e_2 {
	public final int mode;
	public final Navigator state;
	public final RouteBase dataSource;
	public final ListViewModel callback;
	public final int changedFlags;

	public RowContentInvoker(Navigator state, RouteBase dataSource, ListViewModel callback, int changedFlags, int mode) {
		this.mode = mode;
		this.state = state;
		this.dataSource = dataSource;
		this.callback = callback;
		this.changedFlags = changedFlags;
	}

	/**
	 * The changed argument is unboxed and discarded, so a non-Integer value throws
	 * ClassCastException.
	 */
	@Override
	public final Object invoke(Object composer, Object changed) {
		((Integer) changed).intValue();
		switch (mode) {
			case 0:
				{
					// Setting bit 0 forces the rerun to execute instead of being skipped as
					// unchanged; both branches make the same adjustment.
					int updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
					FilterMapper.Content(state, dataSource, callback, (Composer) composer, updated);
					break;
				}
			default:
				{
					int updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
					ScreenContent.Content(state, dataSource, callback, (Composer) composer, updated);
					break;
				}
		}
		return ea.v_2.a;
	}
}
