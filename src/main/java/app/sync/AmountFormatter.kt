package app.sync

import androidx.compose.ui.text.AnnotatedString
import app.analytics.DeviceSize

/** The sales totals' amount text: MoneyFormatter's styled amount at a size picked by its index. */
object AmountFormatter {
    fun formatAmount(amount: Double, size: Int, currency: String): AnnotatedString =
        MoneyFormatter.styledAmount(DeviceSize.entries[size], amount, currency)
}
