/*
 * Maps payment and order data to display output: a styled currency amount, order-type labels and
 * icons, and payment-type icons. The label, icon and payment mappings test keywords in a fixed
 * order, and the first substring match wins. The object holds no state.
 */
package app.sync

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import ixnozo.worknestbarista.R
import ui.components.AppFonts

object PaymentDisplayUtils {

    /**
     * Follows the same span layout as MoneyFormatter.styledAmount but with fixed 25sp and 15sp
     * sizes and always two decimals.
     */
    fun currencyAmountText(
        currency: String?,
        amount: Double
    ): AnnotatedString {

        val formattedAmount = String.format(
            "%,.2f",
            amount
        )

        // A null or any non-"USD" currency gets the "Rs." prefix.
        val isUSD = currency == "USD"

        return buildAnnotatedString {

            if (isUSD) {

                // 🇺🇸 Normal Font for $
                withStyle(
                    SpanStyle(
                        fontSize = 25.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = AppFonts.bebasNeueFontFamily
                    )
                ) {
                    append("$")
                }

            } else {

                // R Font (500)
                withStyle(
                    SpanStyle(
                        fontSize = 25.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = AppFonts.bebasNeueFontFamily
                    )
                ) {
                    append("R")
                }

                // S Font (1000)
                withStyle(
                    SpanStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight(1000),
                        fontFamily = AppFonts.bebasNeueFontFamily
                    )
                ) {
                    append("s")
                }
            }

            // Amount Font (500)
            withStyle(
                SpanStyle(
                    fontSize = 25.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = AppFonts.bebasNeueFontFamily
                )
            ) {

                // LKR Format → Add "."
                if (!isUSD) {
                    // The dot completes the "Rs." prefix before the amount.
                    append(".")
                }

                append(formattedAmount)
            }
        }
    }

    fun orderTypeLabel(orderType: String?): String {
        // A null or blank order type shows as "Open".
        if (orderType.isNullOrBlank()) return "Open"
        // Order matters. "takeaway_uber" contains both "take" and "uber" and becomes "Take Away".
        return when {
            orderType.contains("dine", ignoreCase = true) -> "Dine-In"
            orderType.contains("take", ignoreCase = true) -> "Take Away"
            orderType.contains("uber", ignoreCase = true) -> "Uber"
            orderType.contains("pick", ignoreCase = true) -> "Pickme"
            orderType.contains("kiosk", ignoreCase = true) -> "Kiosk"
            else -> orderType.replace("_", " ").trim()
        }
    }

    @DrawableRes
    fun orderTypeIcon(orderType: String?): Int? {
        // Uses the same keyword order as orderTypeLabel. Null means no icon should be drawn.
        if (orderType.isNullOrBlank()) return null
        return when {
            orderType.contains("dine", ignoreCase = true) -> R.mipmap.dine_in_icon
            orderType.contains("take", ignoreCase = true) -> R.mipmap.take_away_icon
            orderType.contains("uber", ignoreCase = true) -> R.mipmap.uber_icon
            orderType.contains("pick", ignoreCase = true) -> R.mipmap.pickme_icon
            orderType.contains("kiosk", ignoreCase = true) -> R.mipmap.kiosk
            else -> null
        }
    }

    @DrawableRes
    fun paymentIconRes(paymentType: String): Int {
        // Brand names are tested before the generic "card", so "Visa Card" gets the visa icon and
        // "MasterCard" the master icon. A blank type gets the cash icon.
        return when {
            paymentType.isBlank() -> R.mipmap.cash_icon
            paymentType.contains("cash", ignoreCase = true) -> R.mipmap.cash_icon
            paymentType.contains("visa", ignoreCase = true) -> R.mipmap.visa
            paymentType.contains("master", ignoreCase = true) -> R.mipmap.master
            paymentType.contains("card", ignoreCase = true) -> R.mipmap.bank_icon
            paymentType.contains("uber", ignoreCase = true) -> R.mipmap.uber_icon
            paymentType.contains("pick", ignoreCase = true) -> R.mipmap.pickme_icon
            paymentType.contains("loyalty", ignoreCase = true) -> R.mipmap.loyalty
            else -> R.mipmap.other
        }
    }
}
