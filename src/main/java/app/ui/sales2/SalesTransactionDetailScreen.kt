/*
 * Renders a read-only detail view of one sales bill that arrives as a JSON string.
 * SalesTransactionDetailScreen decodes that string into a PosOpenOrder and picks the branch
 * currency from the signed-in user's branches. It then stacks a header card, an order summary, a
 * payments card and a customer card inside a single lazy list item. Every money value reaches the
 * screen as text or a number and goes through parseAmount into a Double. It then goes through
 * formatCurrency back to display text, so these two helpers decide how every amount is read and
 * printed. The cards share no state beyond the decoded bill header and the currency code passed
 * down to each.
 */
package app.ui.sales2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel as viewModel

import app.checklist2.ListViewModel
import androidx.navigation.NavHostController as Navigator
import app.sync.AppTimeConfig
import app.sync.PaymentDisplayUtils
import app.theme.AppColors
import app.theme.AppTypography
import ui.components.AppFonts

import com.google.gson.Gson

import java.text.DecimalFormat

import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.sales.PosBillHeader
import ixnozo.worknestbarista.data.dto.sales.PosOpenOrder
import ixnozo.worknestbarista.data.dto.sales.PosPayment

/**
 * Formats an amount with thousands separators and exactly two decimals, and puts a symbol in
 * front. Only the exact code "USD" gets "$"; every other code, including "LKR", lowercase "usd" or
 * an empty string, gets "Rs.". For example, ("USD", 1234.5) gives "$1,234.50" and ("LKR", 1234.5)
 * gives "Rs.1,234.50". A negative amount keeps DecimalFormat's minus sign after the symbol, as in
 * "$-5.00".
 */
internal fun formatCurrency(currencyCode: String, amount: Double): String {
    // A new DecimalFormat is built on each call, so nothing is shared between calls. DecimalFormat
    // rounds half-even by default, so 0.125 prints as "0.12".
    val format = DecimalFormat("#,##0.00")
    return if (currencyCode == "USD") {
        "$" + format.format(amount)
    } else {
        "Rs." + format.format(amount)
    }
}

/**
 * Turns an amount string from the bill data into a Double and never throws. Null, empty or
 * whitespace-only input gives 0.0. Commas are stripped first, so "1,250.50" becomes 1250.5.
 * Anything still not numeric, such as text already prefixed with "Rs.", also falls back to 0.0, so
 * a bad value shows as a zero amount rather than an error.
 */
fun parseAmount(value: String?): Double {
    if (value == null || value.isBlank()) return 0.0
    return value.replace(",", "").toDoubleOrNull() ?: 0.0
}

/**
 * A label-and-value line for the summary totals: the label, with an optional subtitle, sits on the
 * left and the value is pushed to the right edge.
 */
@Composable
fun SummaryValueRow(
    label: String,
    value: String,
    subtitle: String? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The weight lets the label column take whatever width the value leaves free, so a long
        // label wraps instead of pushing the amount off screen.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = label,
                style = AppTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
                color = AppColors.textPrimary
            )
            // The subtitle is drawn only when it has visible text; null and blank both skip it.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    style = AppTypography.labelSmall,
                    color = Color(0xFF555555)
                )
            }
        }
        // Keeps at least 8dp between a wrapped label and the value.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = value,
            style = AppTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
            color = AppColors.textPrimary
        )
    }
}

/**
 * Same left/right layout as SummaryValueRow but without a subtitle; the value uses a larger title
 * style than the label, so the customer field itself stands out.
 */
@Composable
fun LoyaltyInfoRow(
    label: String,
    value: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = label,
                style = AppTypography.titleSmall.copy(fontWeight = FontWeight.Medium),
                color = AppColors.textPrimary
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = value,
            style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = AppColors.textPrimary
        )
    }
}

/**
 * Bottom line of the order summary. The caller passes an amount that is already formatted, and the
 * label is fixed text.
 */
@Composable
fun NetTotalValueRow(
    amount: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = "Net Total",
                color = AppColors.textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.robotoFontFamily
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The total is drawn at 27sp with the heaviest weight, so it stays the most prominent
        // number on the card.
        Text(
            text = amount,
            color = AppColors.textPrimary,
            fontSize = 27.sp,
            fontWeight = FontWeight.Black,
            fontFamily = AppFonts.robotoFontFamily
        )
    }
}

/**
 * One line per payment: an icon and a normalised payment-type name on the left, and the paid
 * amount in green on the right.
 */
@Composable
fun PaymentRow(
    payment: PosPayment,
    currencyCode: String
) {
    // The normalisation works like this. A null or blank name, or any name containing "cash",
    // gives "Cash"; otherwise the first matching check below wins. Traced examples: "VISA_CARD"
    // gives "Visa", "MasterCard" gives "Master", "DEBIT_CARD" gives "Card", "BANK_TRANSFER" gives
    // "BANK TRANSFER", and "CASH+CARD" gives "Cash" because the cash test runs first.
    val paymentTypeName = payment.paymentType?.name
    // Blank or cash payment types show as "Cash"; known card brands get a fixed label
    val paymentLabel = if (paymentTypeName != null && !paymentTypeName.isBlank() &&
        !paymentTypeName.contains("cash", ignoreCase = true)
    ) {
        // Order matters here: "visa" is tested before "card", so "Visa Card" is labelled "Visa"
        // and not "Card".
        when {
            paymentTypeName.contains("visa", ignoreCase = true) -> "Visa"
            paymentTypeName.contains("master", ignoreCase = true) -> "Master"
            paymentTypeName.contains("card", ignoreCase = true) -> "Card"
            else -> paymentTypeName.replace("_", " ").trim()
        }
    } else {
        "Cash"
    }
    // Plus signs become spaces only for the visible text and the content description; the icon
    // lookup below still receives the label with its plus signs.
    val displayLabel = paymentLabel.replace('+', ' ')
    // The amount comes from actualAmt; a missing or unparseable value shows as 0.00 with the
    // currency symbol.
    val amountText = formatCurrency(currencyCode, parseAmount(payment.actualAmt))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight and end padding let a long payment name be cut with an ellipsis, while the
        // amount on the right keeps its full width.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = PaymentDisplayUtils.paymentIconRes(paymentLabel)),
                contentDescription = displayLabel,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = displayLabel,
                color = AppColors.textPrimary,
                fontSize = 19.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.robotoFontFamily,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // softWrap is off and the text is limited to one line, so the amount never breaks across
        // lines.
        Text(
            text = amountText,
            color = Color(0xFF07C900),
            fontSize = 23.sp,
            fontWeight = FontWeight.Black,
            fontFamily = AppFonts.robotoFontFamily,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * Collapsible card that lists each payment on the bill and the sum of what was paid.
 */
@Composable
fun PaymentsCard(
    header: PosBillHeader,
    currencyCode: String
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // Starts expanded. The state is held with remember inside this card, so it is kept across
        // recompositions but is not saved anywhere else.
        var isExpanded by remember { mutableStateOf(true) }
        // A null payment list is treated as empty, so the "no details" text is shown instead of
        // failing.
        val payments = remember(header.payments) { header.payments ?: emptyList<PosPayment>() }
        // The header chip shows the first non-blank raw type name, unnormalised, so it can read
        // "VISA_CARD" while the row below reads "Visa". It is null when no payment has a usable
        // name, and then the chip is hidden.
        val paymentLabel = remember(payments) {
            payments.firstNotNullOfOrNull { it.paymentType?.name?.takeIf { value -> value.isNotBlank() } }
        }
        // Sums the parsed actualAmt of every payment, with unparseable entries adding 0. For
        // example, "1,000.00" plus "250.50" gives 1250.5, shown as "Rs.1,250.50" for a non-USD
        // currency.
        val totalPaid = remember(payments) {
            payments.sumOf { parseAmount(it.actualAmt) }
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            // The top corners are clipped to match the card's 12dp shape, so the coloured header
            // band doesn't poke out past the rounded card edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .background(AppColors.primary)
                    .padding(12.dp)
            ) {
                Column {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Text(
                                text = "Payments",
                                style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
                                color = Color.White
                            )
                            if (!paymentLabel.isNullOrBlank()) {
                                Box(
                                    modifier = Modifier
                                        .clip(CircleShape)
                                        .background(Color.White.copy(alpha = 0.18f))
                                        .padding(horizontal = 8.dp, vertical = 4.dp)
                                ) {
                                    Text(
                                        text = paymentLabel,
                                        style = AppTypography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
                                        color = Color.White,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                }
                            }
                        }
                        // A 30dp circular toggle that flips isExpanded. The arrow and its content
                        // description follow the current state: up while expanded, down while
                        // collapsed.
                        Box(
                            modifier = Modifier
                                .size(30.dp)
                                .clip(CircleShape)
                                .background(Color.White.copy(alpha = 0.18f))
                                .clickable { isExpanded = !isExpanded },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                                contentDescription = if (isExpanded) "Collapse payments" else "Expand payments",
                                tint = Color.White,
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }
                }
            }

            // The payment rows and the Total Paid line are drawn only while expanded; the header
            // band and its chip stay visible when collapsed.
            if (isExpanded) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    if (payments.isEmpty()) {
                        Text(
                            text = "No payment details available",
                            style = AppTypography.bodySmall,
                            color = AppColors.textSecondary
                        )
                    } else {
                        // Each payment becomes its own PaymentRow, in list order, with 12dp
                        // between rows from the column's spacing.
                        payments.forEach { payment ->
                            PaymentRow(payment = payment, currencyCode = currencyCode)
                        }
                    }

                    // Total Paid is shown even when the list is empty, and then reads as zero.
                    Spacer(modifier = Modifier.height(20.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Total Paid",
                            color = AppColors.textPrimary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.robotoFontFamily
                        )
                        Text(
                            text = formatCurrency(currencyCode, totalPaid),
                            color = AppColors.textPrimary,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = AppFonts.robotoFontFamily
                        )
                    }
                }
            }
        }
    }
}

/**
 * Customer details card. It shows a row only for each customer field that has a value.
 */
@Composable
fun LoyaltyPointsCard(header: PosBillHeader) {
    // Nothing is drawn unless the bill carries a non-blank customerName. The rows below read from
    // header.customer instead, so if customerName is set but customer is null, only the title row
    // appears.
    if (header.customerName.isNullOrBlank()) return

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // customer may be null; every access below uses a safe call, so a null customer simply
        // produces no rows.
        val customer = header.customer
        Column(modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Filled.Person,
                    contentDescription = "Customer Details",
                    tint = AppColors.primary,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Customer Details",
                    style = AppTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
                    color = AppColors.primary
                )
            }

            // Each field row appears only when that field is non-blank; orEmpty just satisfies the
            // non-null String parameter after the check.
            if (!customer?.name.isNullOrBlank()) {
                LoyaltyInfoRow(label = "Customer Name", value = customer?.name.orEmpty())
            }
            if (!customer?.code.isNullOrBlank()) {
                LoyaltyInfoRow(label = "Customer Code", value = customer?.code.orEmpty())
            }
            if (!customer?.phone.isNullOrBlank()) {
                LoyaltyInfoRow(label = "Phone", value = customer?.phone.orEmpty())
            }
            if (!customer?.email.isNullOrBlank()) {
                LoyaltyInfoRow(label = "Email", value = customer?.email.orEmpty())
            }
        }
    }
}

/**
 * Top card showing the order or bill number, an order-type pill, the order date and time, and a
 * time value on the right.
 */
@Composable
fun DetailHeaderCard(header: PosBillHeader, fallbackDate: String?, timeValue: Int?) {
    val paymentModeLabel = header.payments?.firstNotNullOfOrNull { payment ->
        payment.paymentType?.name?.takeIf { it.isNotBlank() }
    }
    // Prefers orderNo, then billNumber, and shows "N/A" when both are null. An empty string is not
    // null, so it is shown as it is.
    val orderNumber = header.orderNo ?: header.billNumber ?: "N/A"
    // The label and the icon for the order type both come from PaymentDisplayUtils, keyed on the
    // raw type name, which may be null.
    val orderTypeLabel = PaymentDisplayUtils.orderTypeLabel(header.orderType?.name)
    val orderTypeIcon = PaymentDisplayUtils.orderTypeIcon(header.orderType?.name)
    // The order date falls back to the caller's date when the bill has none
    val dateTimeText = AppTimeConfig.formatOrderDateTime(header.orderDate ?: fallbackDate, header.orderTime, header.dateTime)
    // The screen below always passes null here, so what appears on the right is whatever
    // AppTimeConfig produces for a null value.
    val timeValueText = AppTimeConfig.formatTimeValue(timeValue)

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
            ) {
                Row(
                    modifier = Modifier.padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = orderNumber,
                        style = AppTypography.titleMedium,
                        fontWeight = FontWeight.Black,
                        color = AppColors.textPrimary
                    )
                    // The 999dp corner radius rounds both ends fully for any pill height, so the
                    // order type always appears as a capsule.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(AppColors.background)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The order-type icon is optional. When none is returned for this type,
                        // both the icon and its 6dp gap are left out and only the label is shown.
                        if (orderTypeIcon != null) {
                            Icon(
                                painter = painterResource(id = orderTypeIcon),
                                contentDescription = null,
                                tint = Color(0xFF102A43),
                                modifier = Modifier.size(16.dp)
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                        }
                        Text(
                            text = orderTypeLabel,
                            style = AppTypography.titleSmall.copy(fontWeight = FontWeight.Medium),
                            color = Color(0xFF102A43),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                Text(text = dateTimeText,
                    style = AppTypography.bodySmall.copy(fontSize = 14.sp),
                    color = AppColors.textSecondary)
            }

            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = timeValueText,
                style = AppTypography.titleSmall.copy(fontWeight = FontWeight.Black),
                color = AppColors.textPrimary
            )
        }
    }
}

/**
 * Order summary card: one line per item with its modifiers, then subtotal, tax, discount, any
 * charges and the net total.
 */
@Composable
fun MainOrderSummaryCard(header: PosBillHeader, currencyCode: String) {
    val orderItems = header.items ?: emptyList()
    // Only an explicit true marks the bill as void; null or false both leave the VOIDED badge
    // hidden.
    val isVoid = header.isVoid == true

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // A null charges list becomes empty, so no charge rows are added.
        val charges = header.charges ?: emptyList()
        // Each header amount is parsed once per distinct raw string. The remember key makes the
        // value parse again only when that string changes.
        val subTotalNum = remember(header.subTotalAmt) { parseAmount(header.subTotalAmt) }
        val vatNum = remember(header.vatAmt) { parseAmount(header.vatAmt) }
        val grandAmtNum = remember(header.grandAmt) { parseAmount(header.grandAmt) }
        val discountNum = remember(header.discountAmt) { parseAmount(header.discountAmt) }

        Column(modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Filled.ShoppingCart,
                        contentDescription = "Order Summary",
                        tint = AppColors.primary,
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Order Summary",
                        style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
                        color = AppColors.primary
                    )
                }

                // The VOIDED badge only adds a label; the items and totals below are still shown
                // in full for a void bill.
                if (isVoid) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppColors.actionErrorBackground)
                            .padding(horizontal = 6.dp, vertical = 20.dp)
                    ) {
                        Text(
                            text = "VOIDED",
                            style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold, fontSize = 18.sp),
                            color = AppColors.actionErrorText
                        )
                    }
                }
            }

            // With no items, a placeholder line replaces the item list, and the totals are still
            // shown below it.
            if (orderItems.isEmpty()) {
                Text(
                    text = "No items available",
                    style = AppTypography.bodySmall,
                    color = AppColors.textSecondary
                )
            } else {
                // Each item's quantity is converted to an Int, and a null orderQty counts as 0,
                // which shows as "0x" with a zero line total.
                orderItems.forEach { item ->

                    val qty = (item.orderQty)?.toInt() ?: 0

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top
                        ) {
                            Row(
                                modifier = Modifier.weight(1f),
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = "${qty}x",
                                    color = Color(0xFF0EA5E9),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = AppFonts.robotoFontFamily
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                // The product name comes first, followed by one smaller line for
                                // each of its modifiers.
                                Column {
                                    Text(
                                        text = item.productName,
                                        style = AppTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
                                        color = AppColors.textPrimary
                                    )
                                    // Modifiers with a null or blank name are dropped. The
                                    // filtered list is remembered per item, keyed on that item's
                                    // modifierData.
                                    val modifiers = remember(item.modifierData) {
                                        item.modifierData?.filter { !it.modifierName.isNullOrBlank() }
                                    }
                                    modifiers?.forEach { mod ->
                                        Text(
                                            text = mod.modifierName,
                                            style = AppTypography.bodySmall.copy(fontSize = 16.sp),
                                            color = AppColors.textPrimary
                                        )
                                    }
                                }
                            }

                            // The line total is computed here as unitPrice times the integer
                            // quantity, not read from the bill. For example, unitPrice 450.0 with
                            // quantity 2 shows "Rs.900.00".
                            Text(
                                text = formatCurrency(currencyCode, item.unitPrice * qty),
                                style = AppTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
                                color = AppColors.textPrimary
                            )
                        }

                        Divider(
                            modifier = Modifier.padding(top = 8.dp),
                            color = Color(0xFFF0F0F0)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            // Sub Total, Tax and Discount are always shown, even when zero. Each comes straight
            // from the header's parsed amount and is not recomputed from the items.
            SummaryValueRow(label = "Sub Total", value = formatCurrency(currencyCode, subTotalNum))
            SummaryValueRow(label = "Tax", value = formatCurrency(currencyCode, vatNum))
            SummaryValueRow(label = "Discount", value = formatCurrency(currencyCode, discountNum))
            // Each charge adds its own summary line. A null reason is labelled "Service Charge",
            // and the amount is its parsed serviceAmt.
            if (charges.isNotEmpty()) {
                charges.forEach { charge ->
                    SummaryValueRow(
                        label = charge.reason ?: "Service Charge",
                        value = formatCurrency(currencyCode, parseAmount(charge.serviceAmt)))
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Divider(color = Color(0xFFEAEAEA))
            Spacer(modifier = Modifier.height(4.dp))
            // Net Total is the parsed grandAmt as stored on the bill; it is not derived from the
            // rows above.
            NetTotalValueRow(amount = formatCurrency(currencyCode, grandAmtNum))
        }
    }
}

/**
 * Entry point of the detail screen. It decodes orderJson, resolves the branch currency and lays
 * out the cards over a full-screen background image.
 */
@Composable
fun SalesTransactionDetailScreen(navigator: Navigator, orderJson: String?, viewModel: ListViewModel = viewModel(),
                                 branchId: Long,
                                 transactionType: String?,
                                 branchName: String?,
                                 timeRange: String?) {
    // Collected as Compose state, so a change in userFlow triggers recomposition and the branch
    // lookups below run again.
    val user by viewModel.userFlow.collectAsState()
    val displayName = remember(user) {
        user?.branches?.find { it.branchId?.toLong() == branchId }?.branchName
    }
    // The currency is the reportingCurrency of the user's branch whose id matches branchId. "LKR"
    // is used when branchId is 0, when no branch matches, when the user is not loaded yet, or when
    // the currency is null. A branch reporting "USD" gives "$" amounts; any other code gives
    // "Rs.".
    val feeType = remember(user, branchId) {
        if (branchId != 0L) user?.branches?.find { it.branchId?.toLong() == branchId }?.reportingCurrency ?: "LKR" else "LKR"
    }

    // Use full object if it has header, otherwise try parsing as header
    val post = remember(orderJson) {
        // Decoding runs only once per orderJson value, because of the remember key. A null or
        // empty string skips parsing and leads to the "no details" message.
        if (!orderJson.isNullOrEmpty()) {
            try {
                // A header-only JSON object has no posBillHeader field, so Gson leaves that
                // property null and the fallback branch below handles it.
                val openOrder = Gson().fromJson(orderJson, PosOpenOrder::class.java)
                if (openOrder.posBillHeader != null) {
                    openOrder
                } else {
                    // Fallback: try parsing as header and wrap it
                    val header = Gson().fromJson(orderJson, PosBillHeader::class.java)
                    // The wrapper copies the header's id, so both shapes of input end up as a
                    // PosOpenOrder with a non-null posBillHeader.
                    PosOpenOrder(
                        id = header.id,
                        posBillHeader = header
                    )
                }
            } catch (e: Exception) {
                // Any parse failure, such as malformed JSON or a type mismatch, is caught and
                // turns into null, so the screen shows the "no details" text instead of crashing.
                null
            }
        } else {
            null
        }
    }
    // Everything below keys off this header; when it is null, none of the cards are drawn.
    val order = post?.posBillHeader

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The background image fills and crops to the whole screen; the Scaffold's transparent
        // container lets it show through behind the cards.
        Image(
            painter = painterResource(id = R.drawable.barista_inner_bg_2),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Top-bar content is padded by the Scaffold's inner padding so the list starts below the
        // bar.
        Scaffold(
            topBar = { GlobalTopBar(navigator = navigator,
                isTransactionsButtonVisible = true,
                currentScreen = 5) },
            containerColor = Color.Transparent
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(top = 20.dp, bottom = 7.dp, start = 10.dp, end = 10.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                contentPadding = PaddingValues(bottom = 8.dp)
            ) {
                // All cards sit inside one lazy item, so they are composed and scrolled together
                // as a single block rather than one by one.
                item {
                    if (order != null) {
                        val currencyCode = feeType
                        // timeRange is passed as the fallback order date, and no time value is
                        // supplied to the header card.
                        DetailHeaderCard(header = order, fallbackDate = timeRange, timeValue = null)
                        Spacer(modifier = Modifier.height(6.dp))
                        MainOrderSummaryCard(header = order, currencyCode = currencyCode)
                        Spacer(modifier = Modifier.height(6.dp))
                        PaymentsCard(header = order, currencyCode = currencyCode)
                        // The customer card has no spacer before it and draws nothing when the
                        // bill has no customer name.
                        LoyaltyPointsCard(header = order)
                    } else {
                        // Shown when orderJson is missing, fails to parse, or decodes without a
                        // bill header.
                        Text("No order details available.")
                    }
                }
            }
        }
    }
}
