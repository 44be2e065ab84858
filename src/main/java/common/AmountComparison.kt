package common

import androidx.compose.ui.text.AnnotatedString

/**
 * Sales against a target, both as the screens show them ("Rs. 1,250,000.0"): true when the sales
 * reach the target, false when they fall short, null when the target shows no positive amount.
 */
fun compareAmounts(target: AnnotatedString?, sales: AnnotatedString?): Boolean? {
    val targetAmount = amountOf(target)
    if (targetAmount == null || targetAmount <= 0.0) return null
    return (amountOf(sales) ?: 0.0) >= targetAmount
}

private fun amountOf(text: AnnotatedString?): Double? =
    text?.let { Regex("[0-9][0-9,]*(\\.[0-9]+)?").find(it.text)?.value?.replace(",", "")?.toDoubleOrNull() }
