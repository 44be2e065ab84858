package app.sales.charts;

import androidx.compose.material3.e_2;

import java.util.Arrays;

public final class MoneyAxisFormatter extends j7.b_2 {
    public final int kind;

    public MoneyAxisFormatter(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Kind 0 and other kinds give whole thousands: 1500 gives "2k" and 999 gives "999". Negatives
     * are never shortened. Output follows the default locale.
     */
    @Override
    public final String a(float f) {
        switch (this.kind) {
            case 0:
                if (f >= 1000.0f) {
                    String format = String.format("%.0fk", Arrays.copyOf(new Object[]{Float.valueOf(f / 1000)}, 1));
                    return format;
                }
                String format2 = String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
                return format2;
            case 1:
                return e_2.n((int) f, "%");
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
