/*
 * Composable callback that each constructor sets to draw one of two views. Mode 0 draws
 * SalesStatusBadge with a TaskStatus, and mode 1 draws AboutScreenKt.InfoCard with a second
 * string. invoke reads the int argument but ignores it.
 */
package app.ui.sales;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import about.AboutScreenKt;

import app.analytics.TaskStatus;

import app.result.v_2;

import sa.e_2;

public final class ComposeLambda implements e_2 {

	public final int mode;

	public final String text;

	public final Object content;

	public final boolean enabled;

	public final int flags;

	public final int index;

	public ComposeLambda(String s, String s1, boolean enabled, int flags, int index) {
		super();
		this.mode = 1;
		this.text = s;
		this.content = s1;
		this.enabled = enabled;
		this.flags = flags;
		this.index = index;
	}

	/**
	 * Parameters are stored under other names here: the TaskStatus goes to content, index goes to
	 * flags and i goes to index.
	 */
	public ComposeLambda(String s, boolean enabled, TaskStatus flags, int index, int i) {
		super();
		this.mode = 0;
		this.text = s;
		this.enabled = enabled;
		this.content = flags;
		this.flags = index;
		this.index = i;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (this.mode) {
		case 0: {
			((Number) p2).intValue();
			// Bit 0 is ORed into flags and passed through updateChangedFlags before reaching the
			// composable; index goes through unchanged as the last argument.
			SalesStatusBadgeKt.SalesStatusBadge(this.text, this.enabled, (TaskStatus) this.content, (Composer) p1,
					(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)), this.index);
			return v_2.a;
		}
		default: {
			((Number) p2).intValue();
			AboutScreenKt.InfoCard(this.text, (String) this.content, this.enabled, (Composer) p1,
					(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)), this.index);
			return v_2.a;
		}
		}
	}
}
