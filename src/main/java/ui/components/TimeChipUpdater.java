/*
 * Restart callback that TimeChipView.TimeChip registers on its restart scope, so Compose can call
 * TimeChip again with the same label, minutes, state flags and click handler.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TimeChipUpdater implements sa.e_2 {
	public final String label;
	public final int minutes;
	public final boolean active;
	public final boolean selected;
	public final sa.a_2 onClick;
	public final boolean completed;
	public final int changedFlags;

	public TimeChipUpdater(String label, int minutes, boolean active, boolean selected, sa.a_2 onClick,
			boolean completed, int changedFlags) {
		this.label = label;
		this.minutes = minutes;
		this.active = active;
		this.selected = selected;
		this.onClick = onClick;
		this.completed = completed;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		Composer comp = (Composer) composer;
		((Integer) changed).intValue();
		// The original changedFlags get bit 0 set, forcing the rerun, and then pass through
		// updateChangedFlags.
		int updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
		TimeChipView.TimeChip(label, minutes, active, selected, onClick, completed, comp, updated);
		return ea.v_2.a;
	}
}
