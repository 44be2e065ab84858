/*
 * Renders an order summary for a point-of-sale bill as a composable lambda that takes a
 * ColumnScope, a Composer and change flags. The secondary constructor stores the currency, the
 * item list and the bill header in the generic captured slots. invoke casts them back and runs
 * MainOrderSummaryContent. That function lists each ordered item with its code, name, quantity and
 * line amount, then a billing summary of header totals that ends in a computed net total.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography
import ui.components.AppFonts
import app.ui.sales2.NetTotalValueRow
import app.ui.sales2.SummaryValueRow
import sales.previewFormat
import sales.toAmount
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOrderItem

/**
 * The three captured slots are untyped, so their meaning is fixed only by the order in which the
 * constructor fills them. enabled switches the colour of each line amount.
 */
class MultiCaseComposeLambda(
    val kind: Int,
    val captured: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?,
    val enabled: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Arguments are reordered on the way in: currency goes to captured, items to capturedSecond
     * and header to capturedThird, and kind is fixed at 3.
     */
    constructor(items: List<*>, header: PosBillHeader?, currency: String?, enabled: Boolean) :
        this(3, currency, items, header, enabled)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any?, p2: Any?, p3: Any?): Any? {
        // The when has only an else branch, so every kind value composes the order summary.
        return when (kind) {
            else -> {
                // The cast is unchecked, so elements are only cast to PosOrderItem when the layout
                // reads them, and a list of another type fails there rather than here.
                val items = capturedSecond as List<PosOrderItem>
                // That constructor accepts a null header; with no header there is nothing to
                // summarise, so nothing is composed.
                val header = capturedThird as PosBillHeader? ?: return Unit
                // A null currency is passed through unchanged to previewFormat.
                val currency = captured as String?
                val content: @Composable ColumnScope.() -> Unit = {
                    MainOrderSummaryContent(items, header, currency)
                }
                // The summary body is a composable lambda, run here with the composer and change flags passed in.
                (content as (ColumnScope, Composer, Int) -> Unit)(state as ColumnScope, p2 as Composer, p3 as Int)
                Unit
            }
        }
    }

    /**
     * Reads enabled from the enclosing instance and receives the other captured values as
     * parameters, so it is only usable from invoke.
     */
    @Composable
    private fun ColumnScope.MainOrderSummaryContent(
        items: List<PosOrderItem>,
        header: PosBillHeader,
        currency: String?,
    ) {
        // One light grey serves the vertical separator in each item row and both summary dividers.
        val BillingMediumGrey = Color(0xFFE0E0E0)
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = "Ordered Items",
                color = AppColors.secondary,
                style = AppTypography.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // An empty list shows a placeholder message, and the billing summary below is still
            // drawn.
            if (items.isEmpty()) {
                Text(
                    text = "No ordered items found.",
                    color = Color.Gray,
                    style = AppTypography.typography.bodyMedium
                )
            } else {
                items.forEachIndexed { index, item ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the code and name column whatever width the quantity
                        // and amount columns leave, and the name is cut to one line with an
                        // ellipsis.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = "CODE - ${item.item?.itemCode ?: "--"}",
                                color = Color.Gray,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.robotoFontFamily
                            )
                            // Plus signs in the name are shown as spaces, and a missing item or
                            // name shows "Unknown Item".
                            Text(
                                text = item.item?.itemName?.replace('+', ' ') ?: "Unknown Item",
                                color = AppColors.secondary,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Black,
                                fontFamily = AppFonts.robotoFontFamily,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }

                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier.padding(horizontal = 12.dp)
                        ) {
                            Text(
                                text = "QTY",
                                color = Color.Gray,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.robotoFontFamily
                            )
                            // The displayed quantity is a whole number: a null, blank or
                            // non-numeric qty shows 0, and "2.7" parses to 2.7 and truncates to 2.
                            Text(
                                text = (item.qty?.let { if (it.isBlank()) 0 else it.toDoubleOrNull()?.toInt() ?: 0 } ?: 0).toString(),
                                color = AppColors.secondary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Black,
                                fontFamily = AppFonts.robotoFontFamily
                            )
                        }

                        Box(modifier = Modifier.height(32.dp).width(1.dp).background(BillingMediumGrey))

                        Column(
                            horizontalAlignment = Alignment.End,
                            modifier = Modifier.padding(start = 12.dp)
                        ) {
                            val rate = item.rate.toAmount()
                            // For the line amount, a null or non-numeric qty counts as 1.0. For
                            // example, a rate of 120 and a qty of "2.5" give 300.0.
                            val qty = item.qty?.toDoubleOrNull() ?: 1.0
                            val totalAmount = rate * qty
                            val discountAmount = item.itemWiseDiscount.toAmount()

                            // The line amount is rate times quantity before the item discount,
                            // which is only shown beneath it and not subtracted.
                            Text(
                                text = previewFormat(currency, totalAmount),
                                color = if (enabled) AppColors.border else AppColors.secondary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Black,
                                fontFamily = AppFonts.robotoFontFamily
                            )

                            // Only a positive item discount is shown, prefixed with a minus sign,
                            // so zero and negative discounts are hidden.
                            if (discountAmount > 0) {
                                Text(
                                    text = "-${previewFormat(currency, discountAmount)}",
                                    color = Color.Gray,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = AppFonts.robotoFontFamily
                                )
                            }
                        }
                    }
                    // Spacing goes between rows only, so the last item is followed directly by the
                    // 24dp gap before the summary.
                    if (index != items.lastIndex) Spacer(modifier = Modifier.height(16.dp))
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
            // Both dividers take weight(1f), so they split the remaining width evenly and centre
            // the "Billing Summary" label.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                HorizontalDivider(modifier = Modifier.weight(1f), color = BillingMediumGrey)
                Text(
                    text = "Billing Summary",
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = AppColors.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.robotoFontFamily
                )
                HorizontalDivider(modifier = Modifier.weight(1f), color = BillingMediumGrey)
            }
            Spacer(modifier = Modifier.height(16.dp))

            SummaryValueRow("Sub Total", previewFormat(currency, header.subTotal.toAmount()))
            // The third argument is the discount type's name with plus signs shown as spaces, or
            // null when the header has no discount type.
            SummaryValueRow(
                "Discount",
                previewFormat(currency, header.discount.toAmount()),
                header.discountType?.name?.replace('+', ' ')
            )
            SummaryValueRow("Service Charge", previewFormat(currency, header.serviceCharge.toAmount()))
            SummaryValueRow("Tax", previewFormat(currency, header.tax.toAmount()))
            HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp), color = BillingMediumGrey)
            // The net total shown is subTotal plus serviceCharge and tax, less the discount. For
            // example, a sub total of 1000, a service charge of 100 and a discount of 50 give 1050.
            val t1 = header.subTotal.toAmount()
            val t2 = header.serviceCharge.toAmount()
            // Each header field goes through toAmount separately and the result is not clamped, so
            // a discount larger than the other totals gives a negative net total.
            NetTotalValueRow(previewFormat(currency, t1 + t2 + header.tax.toAmount() - header.discount.toAmount()))
        }
    }
}
