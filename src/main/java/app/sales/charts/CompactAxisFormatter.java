/*
 * Turns chart axis values into short whole-number labels with a k or m suffix through the
 * getFormattedValue hook of ValueFormatter.
 */
package app.sales.charts;

import java.util.Arrays;

public final class CompactAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    // When set, values are shortened to thousands only, never to millions
    public final boolean kOnly;

    public CompactAxisFormatter(boolean kOnly) {
        this.kOnly = kOnly;
    }

    /**
     * Thresholds are tested from the largest down. In full mode 2,400,000 gives 2m, and with kOnly
     * it gives 2400k. Values under 1000, negatives included, print with no suffix and no decimals.
     */
    @Override
    public final String getFormattedValue(float f) {
        if (this.kOnly) {
            if (f >= 1000.0f) {
                String format = String.format("%.0fk", Arrays.copyOf(new Object[]{Float.valueOf(f / 1000)}, 1));
                return format;
            }
            String format2 = String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
            return format2;
        }
        if (f >= 1000000.0f) {
            String format3 = String.format("%.0fm", Arrays.copyOf(new Object[]{Float.valueOf(f / 1000000)}, 1));
            return format3;
        }
        if (f >= 1000.0f) {
            String format4 = String.format("%.0fk", Arrays.copyOf(new Object[]{Float.valueOf(f / 1000)}, 1));
            return format4;
        }
        String format5 = String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
        return format5;
    }
}
