package app.theme;

import android.graphics.Color;

import androidx.compose.ui.graphics.ColorKt;

import app.result.Pair2;

import collections.MapUtils;

/**
 * Shared palette. Long fields hold Compose colour values; the int fields hold Android ARGB ints
 * from Color.parseColor for View-based APIs.
 */
public abstract class AppColors {

    public static final long coral = ColorKt.Color(4293944129L);
    /**
     * Assigned in the static block below. AppTypography reads nearBlack during its own static
     * setup, which makes this class initialize first.
     */
    public static final long lime;
    public static final long green;
    public static final long rose;
    public static final long darkOrange;
    public static final long grayEA;
    public static final long navy;
    public static final long grayE3;
    public static final long amber;
    public static final long darkBlue;
    public static final long nearBlack;
    public static final long white;
    public static final long gray88;
    public static final long grayDE;
    public static final long grayEC;
    public static final long gray31;
    public static final long gray76;
    public static final long gray66;
    public static final long crimson;
    public static final long red;
    public static final Object orderTypeColors;
    public static final int coralArgb;
    public static final int rustArgb;
    public static final long white2;
    public static final long gray12;
    public static final long white3;
    public static final long gray1E;
    public static final long grayF8;
    public static final long grayEE;

    static {
        ColorKt.Color(4279452565L);
        lime = ColorKt.Color(4289982529L);
        green = ColorKt.Color(4278700288L);
        rose = ColorKt.Color(4293034118L);
        darkOrange = ColorKt.Color(4291656192L);
        ColorKt.Color(4294953595L);
        grayEA = ColorKt.Color(4293585642L);
        navy = ColorKt.Color(4279966531L);
        grayE3 = ColorKt.Color(4293125091L);
        amber = ColorKt.Color(4294944550L);
        darkBlue = ColorKt.Color(4279060385L);
        nearBlack = ColorKt.Color(4280032031L);
        white = ColorKt.Color(4294967295L);
        gray88 = ColorKt.Color(4287137928L);
        grayDE = ColorKt.Color(4292796126L);
        grayEC = ColorKt.Color(4293717228L);
        gray31 = ColorKt.Color(4281413937L);
        gray76 = ColorKt.Color(4285953654L);
        gray66 = ColorKt.Color(4284900966L);
        ColorKt.Color(4291611852L);
        crimson = ColorKt.Color(4289724448L);
        red = ColorKt.Color(4293528074L);
        // Display colour for each order type, keyed by its label
        orderTypeColors = MapUtils.mapOf(new Pair2("Dine-in", Integer.valueOf(Color.parseColor("#F06341"))), new Pair2("Take-away", Integer.valueOf(Color.parseColor("#2196F3"))), new Pair2("Uber", Integer.valueOf(Color.parseColor("#4CAF50"))), new Pair2("PickMe", Integer.valueOf(Color.parseColor("#FFC107"))));
        // Parsed from the same string as the Dine-in entry above, but the two values are
        // independent, so a palette change needs both edits.
        coralArgb = Color.parseColor("#F06341");
        rustArgb = Color.parseColor("#A62F11");
        // white, white2 and white3 are built from the same value but are separate fields; changing
        // one leaves the others unchanged.
        white2 = ColorKt.Color(4294967295L);
        gray12 = ColorKt.Color(4279374354L);
        ColorKt.Color(4293388263L);
        white3 = ColorKt.Color(4294967295L);
        gray1E = ColorKt.Color(4280163870L);
        grayF8 = ColorKt.Color(4294506744L);
        grayEE = ColorKt.Color(4293848814L);
    }

    public static final long getCoral() {
        return coral;
    }

    public static final long getNearBlack() {
        return nearBlack;
    }
}
