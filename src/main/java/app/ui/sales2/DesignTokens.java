/*
 * Constant text sizes, font weights and spacing numbers, each computed once when the class loads
 * and read as static fields.
 */
package app.ui.sales2;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Shared font sizes, font weights and spacing values.
 */
public abstract class DesignTokens {

    // ========== FONT SIZES ==========

    public static final long fontSizeMedium = TextUnitKt.getSp(16);

    /**
     * This is the largest size here. The other sizes run from 11 sp for labels up to 16 sp, and
     * fontSizeMedium and fontSizeBody hold the same 16 sp value.
     */
    public static final long fontSizeTitle = TextUnitKt.getSp(23);

    public static final long fontSizeSmall = TextUnitKt.getSp(14);

    public static final long fontSizeCaption = TextUnitKt.getSp(13);
    public static final long fontSizeBody = TextUnitKt.getSp(16);
    public static final long fontSizeLabel = TextUnitKt.getSp(11);

    // ========== FONT WEIGHTS ==========

    public static final FontWeight headingWeight = FontWeight.Companion.getMedium();

    public static final FontWeight blackWeight = FontWeight.Companion.getBlack();

    public static final FontWeight normalWeight = FontWeight.Companion.getNormal();

    /**
     * headingWeight, labelWeight and buttonWeight all resolve to Medium, yet they are separate
     * fields, so changing one leaves the others as they are.
     */
    public static final FontWeight labelWeight = FontWeight.Companion.getMedium();

    public static final FontWeight semiBoldWeight = FontWeight.Companion.getSemiBold();

    public static final FontWeight buttonWeight = FontWeight.Companion.getMedium();

    // ========== SPACING/PADDING ==========

    public static final float cardPadding = (float) 12;

    public static final float itemSpacing = (float) 10;
    public static final float sectionSpacing = (float) 10;
    public static final float tinySpacing = (float) 4;
    public static final float smallSpacing = (float) 8;

    public static final float rowSpacing = (float) 10;

    public static final float buttonHeight = (float) 50;
}
