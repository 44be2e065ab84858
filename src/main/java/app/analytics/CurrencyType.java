/*
 * Currency choices: LOCAL, plus the LKR and USD codes.
 */
package app.analytics;

public enum CurrencyType {
    LOCAL, LKR, USD
}
