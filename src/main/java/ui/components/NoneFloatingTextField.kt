/*
 * Draws a labelled outlined text field for the sales screens, with an optional status badge and
 * optional thousands-separator number formatting. The raw value is first turned into display text,
 * then shown under a row holding the label and the badge. The caller owns the state: edits go
 * straight to onValueChange, and each recomposition reformats whatever value comes back.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.sales.SalesStatusBadge
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * The field shows formattedValue but passes the user's edited text, commas included, to
 * onValueChange; formatting is recomputed from the new value on every recomposition.
 */
@Composable
fun NoneFloatingTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    maxLines: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    readOnly: Boolean = false,
    badgeText: String? = null,
    formatNumber: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = Color.White,
        unfocusedContainerColor = Color.White,
        cursorColor = Color.Black.copy(alpha = 0.7f),
        focusedBorderColor = Color.Black.copy(alpha = 0.7f),
        unfocusedBorderColor = Color.Black,
        errorBorderColor = MaterialTheme.colorScheme.error
    )
) {
    // Format numeric values with thousands separators; unparsable input is shown as is
    val formattedValue = if (formatNumber) {
        try {
            // The field displays grouped text, so edits come back with commas and must be stripped
            // before parsing; for example, "1,234.5" becomes "1234.5".
            val cleanString = value.replace(",", "")
            val number = cleanString.toDouble()
            try {
                // Locale.US fixes the comma as group separator and the dot as decimal mark,
                // whatever the device locale is.
                val formatter = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
                // Shows at least two decimals and keeps any further decimals typed, e.g. "1234.567"
                // becomes "1,234.567" and "1234" becomes "1,234.00".
                formatter.applyPattern("#,##0.00")
                // With no '.', substringAfter returns "", so the limit stays 2. For "12.5" the
                // fraction "5" has length 1, so max(2, 1) = 2 and the output is "12.50".
                formatter.maximumFractionDigits = maxOf(2, cleanString.substringAfter('.', "").length)
                formatter.format(number)
            } catch (e: Exception) {
                "0.00"
            }
        } catch (e: Exception) {
            // Partial input like "-" or "" is left untouched, so the user can keep typing without
            // the text being replaced.
            value
        }
    } else {
        value
    }

    // The caller's modifier applies to this outer column, not to the text field, which always
    // fills the column's width.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth()
    ) {
        // Label and Badge row
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = label,
                color = Color.Black,
                style = MaterialTheme.typography.labelLarge
            )

            // Show badge if badgeText is provided
            if (badgeText != null && badgeText.isNotEmpty()) {
                // A blank badgeText is treated like null, so no empty badge is drawn.
                SalesStatusBadge(badgeText)
            }

        }

        // Text field
        OutlinedTextField(
            value = formattedValue, // Use formatted value
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth(),
            readOnly = readOnly,
            textStyle = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Black,
                fontFamily = AppFonts.robotoFontFamily
            ),
            trailingIcon = {
                if (maxLines == 1) {
                    // maxLines only decides whether this dropdown arrow is drawn; it is not passed
                    // on to the text field, whose line limit comes from singleLine.
                    Icon(
                        Icons.Default.KeyboardArrowDown,
                        contentDescription = "dropdown",
                        tint = Color.Black,
                        modifier = Modifier
                            .size(30.dp)
                    )
                }
            },
            supportingText = {
                Column {
                    // This format hint is shown under every field, whether or not formatNumber is
                    // set.
                    Text(
                        "Format: 111,000.00",
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            fontSize = 12.sp,
                            textAlign = TextAlign.End,
                            fontFamily = FontFamily.Serif
                        ),

                        )
                }
            },
            isError = false,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            shape = MaterialTheme.shapes.medium,
            colors = colors
        )
    }
}
