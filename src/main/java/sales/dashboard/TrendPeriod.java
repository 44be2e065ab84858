/*
 * Period choice for trends; ordinal 0 is MONTHLY and 1 is DAILY.
 */
package sales.dashboard;

public enum TrendPeriod {
    MONTHLY,
    DAILY
}
