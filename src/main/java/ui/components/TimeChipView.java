/*
 * Renders a time-range chip as a Material 3 Button whose colors, shape, height, elevation and
 * bottom padding follow the active, completed and selected flags. A dirty bitmask records which
 * parameters changed, the body is skipped when none did, and the parsed start and end times are
 * remembered until time or duration changes. TimeChipUpdater is registered at the end so Compose
 * can rerun the call.
 */
package ui.components;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Dp;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import app.theme.AppColors;
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus;

public abstract class TimeChipView {
	/**
	 * Chip showing the range from {@code time} (HH:mm) to {@code time} plus {@code durationMinutes}.
	 */
	public static final void TimeChip(String time, int durationMinutes, boolean isActive, boolean isSelected,
			sa.a_2 onChipClick, boolean isCompleted, Composer composer, int flags) {
		// A null time or onChipClick throws NullPointerException before any group starts.
		time.getClass();
		onChipClick.getClass();
		Composer comp = composer.startRestartGroup(-1845682246);
		int dirty;
		// Each parameter owns a 3-bit slot above bit 0; an empty slot is filled with 4, 32, 256,
		// and so on when the value is new, or with 2, 16, 128, and so on when it is unchanged.
		if ((flags & 6) == 0) {
			dirty = (comp.changed(time) ? 4 : 2) | flags;
		} else {
			dirty = flags;
		}
		if ((flags & 0x30) == 0) {
			dirty |= comp.changed(durationMinutes) ? 32 : 16;
		}
		if ((flags & 0x180) == 0) {
			dirty |= comp.changed(isActive) ? 256 : 128;
		}
		if ((flags & 0xc00) == 0) {
			dirty |= comp.changed(isSelected) ? 2048 : 1024;
		}
		if ((flags & 0x6000) == 0) {
			dirty |= comp.changedInstance(onChipClick) ? 16384 : 8192;
		}
		if ((0x30000 & flags) == 0) {
			dirty |= comp.changed(isCompleted) ? 131072 : 65536;
		}
		// The masked value equals 74898 (2+16+128+1024+8192+65536) only when all six parameters
		// are flagged unchanged and bit 0 is clear.
		if (comp.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1845682246, dirty, -1,
					"ixnozo.worknestbarista.ui.components.TimeChip (TimeChip.kt:29)");
			}
			// Active outranks completed, so an active completed chip gets the background color
			// with dark gray text.
			long containerColor = isActive ? AppColors.getBackground()
				: isCompleted ? ChecklistItemStatus.Companion.getCompleted().getColor_0d7_KjU()
				: isSelected ? Color.Companion.getBlack_0d7_KjU() : Color.Companion.getLightGray_0d7_KjU();
			long contentColorValue = isCompleted ? Color.Companion.getDarkGray_0d7_KjU()
				: isActive ? Color.Companion.getWhite_0d7_KjU()
				: isSelected ? Color.Companion.getWhite_0d7_KjU() : Color.Companion.getDarkGray_0d7_KjU();
			// Nonzero only when time or duration is flagged new, so parsing reruns on first
			// composition or when either input changes.
			int changed = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
			Object object = comp.rememberedValue();
			if (changed != 0 || object == Composer.Companion.getEmpty()) {
				try {
					DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
					LocalTime localTime = LocalTime.parse(time, formatter);
					// plusMinutes wraps at midnight: a start of 23:30 plus 60 minutes ends at
					// 00:30.
					LocalTime endTime = localTime.plusMinutes(durationMinutes);
					object = new ea.i_2(localTime.format(formatter), endTime.format(formatter));
				} catch (Exception exception) {
					object = new ea.i_2(time, "N/A");
				}
				comp.updateRememberedValue(object);
			}
			ea.i_2 pair = (ea.i_2) object;
			String timeText = com.google.android.gms.measurement.internal.a_2.k((String) pair.a, " - ",
				(String) pair.b);
			Object shapeValue = comp.rememberedValue();
			if (shapeValue == Composer.Companion.getEmpty()) {
				shapeValue = new TimeChipShape();
				comp.updateRememberedValue(shapeValue);
			}
			Shape selectedShape = (TimeChipShape) shapeValue;
			float baseHeight = Dp.constructor_impl(36);
			// Selected chips grow from 36 dp to 44 dp, take the remembered shape instead of 50 dp
			// rounded corners, and get 16 dp bottom padding and 4 dp elevation.
			float height = isSelected ? Dp.constructor_impl(Dp.constructor_impl(8.0F) + baseHeight) : baseHeight;
			float verticalPadding = Dp.constructor_impl(8);
			Shape clientState = !isSelected ? RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(50))
				: selectedShape;
			ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
			int stable = ButtonDefaults.$stable;
			ButtonColors buttonColors = buttonDefaults.buttonColors_ro_MJ88(containerColor, 0L, 0L, 0L,
				comp, stable << 12, 14);
			ButtonElevation buttonElevation = buttonDefaults.buttonElevation_R_JCAzs(
				Dp.constructor_impl(!isSelected ? 0 : 4), 0.0F, 0.0F, 0.0F, 0.0F, comp, stable << 15, 30);
			Modifier modifier = SizeKt.height_3ABfNKs(Modifier.Companion, height);
			float horizontalPadding = 16;
			// Shifting dirty right by 12 moves onChipClick's changed bits into slot 0, where
			// Button reads the flags for its onClick.
			ButtonKt.Button(onChipClick, modifier, false, clientState, buttonColors, buttonElevation, null,
				PaddingKt.PaddingValues_a9UjIt4(Dp.constructor_impl(horizontalPadding), verticalPadding,
					Dp.constructor_impl(horizontalPadding),
					isSelected ? Dp.constructor_impl(Dp.constructor_impl(8.0F) + verticalPadding) : verticalPadding),
				null,
				ComposableLambdaKt.rememberComposableLambda(1981520330, true,
					new TimeChipTextLambda(timeText, contentColorValue), comp, 54),
				comp, dirty >> 12 & 0xe | 0x30000000, 324);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			comp.skipToGroupEnd();
		}
		// A null result means there is no restart scope; otherwise the original flags, not dirty,
		// are stored for the rerun.
		ScopeUpdateScope endRestartGroup = comp.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.updateScope(new TimeChipUpdater(time, durationMinutes,
				isActive, isSelected, onChipClick, isCompleted, flags));
		}
	}
}
