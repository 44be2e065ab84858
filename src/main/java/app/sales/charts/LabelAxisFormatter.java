/*
 * Formats axis values for the chart library in one of two ways. Kinds 0 to 2 look the value up as
 * an index into a label list. Kind 3 prints it as a grouped number through a DecimalFormat.
 * labelSource holds that List or DecimalFormat, and getFormattedValue casts it according to kind.
 */
package app.sales.charts;

import java.text.DecimalFormat;
import java.util.List;

public final class LabelAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    // 0 to 2 look labels up in a list, 3 formats numbers with a DecimalFormat
    public final int kind;
    public Object labelSource;

    /**
     * Builds the numeric variant and its DecimalFormat right away.
     */
    public LabelAxisFormatter(int fractionDigits) {
        super();
        this.kind = 3;
        buildDecimalFormat(fractionDigits);
    }

    @Override
    public final String getFormattedValue(float f) {
        switch (this.kind) {
            case 0: {
                List list = (List) this.labelSource;
                int index = (int) f;
                return (index < 0 || index >= list.size()) ? "" : (String) list.get(index);
            }
            case 1: {
                List list = (List) this.labelSource;
                int index = (int) f;
                return (index < 0 || index >= list.size()) ? "" : (String) list.get(index);
            }
            case 2: {
                List list = (List) this.labelSource;
                int index = (int) f;
                return (index < 0 || index >= list.size()) ? "" : (String) list.get(index);
            }
        }
        // Kind 3 arrives here with the DecimalFormat that buildDecimalFormat stored.
        return ((DecimalFormat) this.labelSource).format(f);
    }

    /**
     * Adds a decimal point and then one zero per fraction digit. So 2 yields the pattern
     * ###,###,###,##0.00, and 0 or less yields ###,###,###,##0 with no point.
     */
    public void buildDecimalFormat(int fractionDigits) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int digit = 0; digit < fractionDigits; digit++) {
            if (digit == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.labelSource = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }

    public LabelAxisFormatter(List list, int kind) {
        super();
        this.kind = kind;
        this.labelSource = list;
    }
}
