package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * App text styles, all in nearBlack with the default system font. Reading AppColors.getNearBlack() here
 * initializes AppColors first.
 */
public abstract class AppTypography {

    public static final Typography typography;

    static {
        // The trailing mask on each TextStyle marks which arguments take their defaults, so it
        // must change along with the argument list.
        SystemFontFamily fontFamily = FontFamily.Companion.getDefault();
        // Line height sits above font size, for example 57sp text on 64sp lines. The -0.25sp
        // letter spacing is the only negative value here.
        TextStyle displayLarge = new TextStyle(AppColors.getNearBlack(), TextUnitKt.getSp(57), FontWeight.Companion.getBold(), null, null, fontFamily, null, TextUnitKt.getSp(-0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(64), null, null, null, 0, 0, null, 16645976, null);
        TextStyle displayMedium = new TextStyle(AppColors.getNearBlack(), TextUnitKt.getSp(45), FontWeight.Companion.getBold(), null, null, fontFamily, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(52), null, null, null, 0, 0, null, 16645976, null);
        TextStyle headlineLarge = new TextStyle(AppColors.getNearBlack(), TextUnitKt.getSp(32), FontWeight.Companion.getSemiBold(), null, null, fontFamily, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(40), null, null, null, 0, 0, null, 16645976, null);
        TextStyle titleLarge = new TextStyle(AppColors.getNearBlack(), TextUnitKt.getSp(22), FontWeight.Companion.getSemiBold(), null, null, fontFamily, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, null, null, 0, 0, null, 16645976, null);
        TextStyle bodyLarge = new TextStyle(AppColors.getNearBlack(), TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), null, null, fontFamily, null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645976, null);
        TextStyle bodyMedium = new TextStyle(AppColors.getNearBlack(), TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), null, null, fontFamily, null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645976, null);
        TextStyle labelLarge = new TextStyle(AppColors.getNearBlack(), TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), null, null, fontFamily, null, TextUnitKt.getSp(0.1d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645976, null);
        // Null slots (displaySmall, headlineMedium, headlineSmall, titleMedium, titleSmall,
        // bodySmall, labelSmall) keep Material defaults without the nearBlack colour. The 12sp
        // style fills labelMedium.
        typography = new Typography(displayLarge, displayMedium, null, headlineLarge, null, null, titleLarge, null, null, bodyLarge, bodyMedium, null, labelLarge, new TextStyle(AppColors.getNearBlack(), TextUnitKt.getSp(12), FontWeight.Companion.getMedium(), null, null, fontFamily, null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16645976, null), null, 18868, null);
    }
}
