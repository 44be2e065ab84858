package sales

import app.ui.sales2.formatCurrency
import app.ui.sales2.parseAmount

/** A POS amount string as a number (parseAmount: separators stripped, blank or bad text is 0.0). */
fun String?.toAmount(): Double = parseAmount(this)

/** An amount with the bill's currency prefix (formatCurrency); a missing currency shows as rupees, like every code but USD. */
fun previewFormat(currency: String?, amount: Double): String = formatCurrency(currency.orEmpty(), amount)
