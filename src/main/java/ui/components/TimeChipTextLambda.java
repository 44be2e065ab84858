/*
 * Composable row content that draws the chip label as 14 sp bold text in the stored color. It
 * either emits the Text call, wrapped in trace events while tracing is active, or skips to the
 * group end when Compose reports nothing to do.
 */
package ui.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class TimeChipTextLambda implements sa.f_2 {
	public final String label;
	public final long color;

	public TimeChipTextLambda(String label, long color) {
		this.label = label;
		this.color = color;
	}

	@Override
	public final Object invoke(Object row, Object composer, Object changed) {
		RowScope rowScope = (RowScope) row;
		Composer comp = (Composer) composer;
		int i = (Integer) changed;
		// Throws NullPointerException on a null row scope; the scope is otherwise unused.
		rowScope.getClass();
		int flags = i;
		// The body runs unless bit 4 of the flags is set while bit 0 is clear.
		boolean needCompose = comp.shouldExecute((flags & 0x11) != 0x10, flags & 1);
		if (needCompose) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1981520330, flags, -1,
					"ixnozo.worknestbarista.ui.components.TimeChip.<anonymous> (TimeChip.kt:87)");
			}
			FontWeight bold = FontWeight.Companion.getBold();
			long fontSize = TextUnitKt.getSp(14);
			TextKt.Text__4IGK_g(label, null, color, fontSize, null, bold, null, 0L, null, null, 0L, 0,
				false, 0, 0, null, null, comp, 199680, 0, 0x1ffd2);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			comp.skipToGroupEnd();
		}
		return ea.v_2.a;
	}
}
