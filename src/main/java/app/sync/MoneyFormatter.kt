/*
 * Helpers for display formatting: plain number strings, styled currency amounts sized by device,
 * status colours, normalising an identifier while it is typed, and mapping status strings to
 * checklist statuses. The object holds no state, so each function depends only on its arguments.
 */
package app.sync

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.analytics.DeviceSize
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ui.components.AppFonts
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object MoneyFormatter {

    /**
     * Strips any existing commas, then reformats with US separators and exactly two decimals, so
     * "1234567.5" becomes "1,234,567.50".
     */
    fun formatWithCommas(number: String): String {
        return try {
            val cleanNumber = number.replace(",", "").toDouble()
            try {
                val formatter = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
                formatter.applyPattern("#,##0.00")
                formatter.format(cleanNumber)
            } catch (e: Exception) {
                "0.00"
            }
        } catch (e: Exception) {
            // Text that cannot be parsed as a number is returned unchanged.
            number
        }

    }

    /**
     * Builds either "$" or "Rs." followed by the amount, as styled spans. Any currency other than
     * exactly "USD", including lowercase "usd", gets the Rs prefix.
     */
    fun styledAmount(
        deviceSize: DeviceSize,
        amount: Double,
        currency: String,
        numberOfDecimals: Int = 2
    ): AnnotatedString {

        // Device sizes other than the three listed fall back to the LARGE sizes.
        val firstTextSize = when (deviceSize) {
            DeviceSize.SMALL -> 18.sp
            DeviceSize.MEDIUM -> 23.sp
            DeviceSize.LARGE -> 33.sp
            else->33.sp
        }

        val secondTextSize =  when (deviceSize) {
            DeviceSize.SMALL -> 12.sp
            DeviceSize.MEDIUM -> 16.sp
            DeviceSize.LARGE -> 23.sp
            else->23.sp
        }

        // Uses the default locale, so grouping and decimal marks can differ from formatWithCommas.
        // In an English locale, 1234.5 with 2 decimals gives "1,234.50".
        val formattedAmount = String.format("%,.${numberOfDecimals}f", amount)

        val isUSD = currency == "USD"


        // For non-USD the spans read "R", a smaller heavy "s", then "." and the amount, e.g.
        // "Rs.1,234.50".
        return buildAnnotatedString {
            if (isUSD) {
                // 🇺🇸 Normal Font for $
                withStyle(
                    SpanStyle(
                        fontSize = firstTextSize,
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
                        fontSize = firstTextSize,
                        fontWeight = FontWeight(500),
                        fontFamily = AppFonts.bebasNeueFontFamily
                    )
                ) {
                    append("R")
                }

                // S Font (1000)
                withStyle(
                    SpanStyle(
                        fontSize = secondTextSize,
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
                    fontSize = firstTextSize,
                    fontWeight = FontWeight(500),
                    fontFamily = AppFonts.bebasNeueFontFamily
                )
            ) {
                // LKR Format → Add "."
                if (!isUSD) {
                    append(".")
                }

                append(formattedAmount)
            }
        }
    }

    /**
     * Always uses the LARGE sizes, and a null code falls back to "LKR".
     */
    fun styledLkrAmount(amount: Double, numberOfDecimals: Int = 2, currencyCode: String? = "LKR"): AnnotatedString {
        return styledAmount(DeviceSize.LARGE, amount, currencyCode ?: "LKR", numberOfDecimals)
    }

    /**
     * Matching ignores case. Completed, unknown and null statuses give black; every other listed
     * status gives white.
     */
    fun statusColor(status: String?): Color {
        return when (status?.lowercase()) {
            "pending" -> Color.White
            "awaiting approval", "awaiting_approval" -> Color.White
            "completed" -> Color.Black
            "skipped" -> Color.White
            "blocked" -> Color.White
            "pending action", "pending_action" -> Color.White
            else -> Color.Black
        }
    }


    /**
     * Returns null to reject the input, otherwise the input cut to at most 12 characters. The V/X
     * check on the original is case-sensitive and only matches uppercase.
     */
    fun normalizeIdentifier(input: String, original: String): String? {
        var clean = input

        // 12-digit numeric
        if (original.length == 12 && original.all { it.isDigit() }) {
            // When the original is 12 digits, longer input is rejected rather than trimmed.
            if (clean.length > 12) return null
        }
        // 10 chars ending in V or X
        if (original.length == 10 &&
            (original.last() == 'V' ||
                    original.last() == 'X') &&
            clean.length > 10) {

            return null
        }

        // Trim overflow
        if (clean.length > 12) {
            clean = clean.substring(0, 12)
        }

        // 10-char rules
        if (clean.length == 10) {
            // At exactly 10 characters a trailing v or x is uppercased, so "123456789v" becomes
            // "123456789V".
            val lastChar = clean.last()
            when {
                lastChar.equals('v', ignoreCase = true) ->
                    clean = clean.substring(0, 9) + "V"

                lastChar.equals('x', ignoreCase = true) ->
                    clean = clean.substring(0, 9) + "X"
            }
        }

        return clean
    }



    /**
     * Null and unmatched strings, including "skipped" and "blocked", map to pending.
     */
    fun toChecklistStatus(status: String?): ChecklistItemStatus {
        return when (status?.lowercase()) {
            "pending" -> ChecklistItemStatus.pending
            "awaiting approval", "awaiting_approval" -> ChecklistItemStatus.approvalPending
            "completed" -> ChecklistItemStatus.completed
            "pending action", "pending_action" -> ChecklistItemStatus.pendingAction
            else -> ChecklistItemStatus.pending
        }
    }

}
