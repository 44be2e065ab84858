/*
 * Restart callback that reruns a deadline-check composable with the stored user, deadline and
 * onExpired. Mode 0 calls the DeadlineCheckUtils version and any other mode calls the
 * ScreenContent one.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import effects.DeadlineCheckUtils;
import screens.ScreenContent;
import ixnozo.worknestbarista.data.dto.UserDto;

public final class DeadlineContentInvoker implements sa.e_2 {
	public final int mode;
	public final UserDto user;
	public final Long deadline;
	public final sa.c_2 onExpired;
	public final int changedFlags;

	public DeadlineContentInvoker(UserDto user, Long deadline, sa.c_2 onExpired, int changedFlags, int mode) {
		this.mode = mode;
		this.user = user;
		this.deadline = deadline;
		this.onExpired = onExpired;
		this.changedFlags = changedFlags;
	}

	/**
	 * The changed argument is only unboxed, so a non-Integer value throws ClassCastException; the
	 * stored changedFlags drive the call instead.
	 */
	@Override
	public final Object invoke(Object composer, Object changed) {
		((Integer) changed).intValue();
		switch (mode) {
			case 0:
				{
					// Bit 0, the force flag, is set so the rerun is not skipped, then
					// updateChangedFlags adjusts the rest.
					int updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
					DeadlineCheckUtils.DeadlineCheckEffect(user, deadline, onExpired, (Composer) composer, updated);
					break;
				}
			default:
				{
					int updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
					ScreenContent.DeadlineCheckEffect(user, deadline, onExpired, (Composer) composer, updated);
					break;
				}
		}
		return ea.v_2.a;
	}
}
