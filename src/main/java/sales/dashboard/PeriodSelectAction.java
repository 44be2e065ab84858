/*
 * Maps the variant to a fixed TrendPeriod and hands it to the callback. Variants 0 and 2 send
 * MONTHLY; variant 1 and every other value send DAILY, so variant 5, for example, yields DAILY.
 */
package sales.dashboard;

/**
 * Passes a fixed trend period to the period selection callback.
 */
public final class PeriodSelectAction implements sa.a_2 {

    public final int variant;
    public final sa.c_2 onPeriodSelected;


    public PeriodSelectAction(sa.c_2 onPeriodSelected, int variant) {
        this.variant = variant;
        this.onPeriodSelected = onPeriodSelected;
    }

    @Override
    public Object invoke() {
        // The return value is ea.v_2.a whichever period was sent.
        switch (variant) {
            case 0:
                this.onPeriodSelected.invoke(
                        TrendPeriod.MONTHLY);
                break;
            case 1:
                this.onPeriodSelected.invoke(TrendPeriod.DAILY);
                break;
            case 2:
                this.onPeriodSelected.invoke(TrendPeriod.MONTHLY);
                break;
            default:
                this.onPeriodSelected.invoke(TrendPeriod.DAILY);
                break;
        }

        return ea.v_2.a;
    }
}
