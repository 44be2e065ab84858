/*
 * Formats chart axis values as whole numbers, shortening 1000 and above to thousands with a k
 * suffix, or as integer percentages for kind 1.
 */
package app.sales.charts;


import java.util.Arrays;

public final class MoneyAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final int kind;

    public MoneyAxisFormatter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final String getFormattedValue(float f) {
        switch (this.kind) {
            case 0:
                if (f >= 1000.0f) {
                    String format = String.format("%.0fk", Arrays.copyOf(new Object[]{Float.valueOf(f / 1000)}, 1));
                    return format;
                }
                String format2 = String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
                return format2;
            case 1:
                // The int cast truncates toward zero, so 42.9 gives 42% and -3.7 gives -3%.
                return (int) f + "%";
            default:
                if (f >= 1000.0f) {
                    String format3 = String.format("%.0fk", Arrays.copyOf(new Object[]{Float.valueOf(f / 1000)}, 1));
                    return format3;
                }
                String format4 = String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
                return format4;
        }
    }
}
