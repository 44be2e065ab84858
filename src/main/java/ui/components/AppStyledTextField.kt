/*
 * Wraps a Material 3 outlined text field in a fixed look: white container, black borders and label
 * at full or 70% alpha by focus, theme error colours, a trailing icon loaded from a drawable
 * resource, and the theme's medium shape. The caller owns the text through value and
 * onValueChange, and every other argument is passed straight to OutlinedTextField.
 */
package ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation

/**
 * icon comes after the defaulted modifier and has no default, so callers must name it or pass
 * every argument before it. The default colors are built at the call site during composition, so
 * the error colours follow the current MaterialTheme.
 */
@Composable
fun AppStyledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String?,
    modifier: Modifier = Modifier,
    icon: Int,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    isError: Boolean = false,
    readOnly: Boolean = false,
    supportingText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = Color.White,
        unfocusedContainerColor = Color.White,
        focusedBorderColor = Color.Black.copy(alpha = 0.7f),
        unfocusedBorderColor = Color.Black,
        errorBorderColor = MaterialTheme.colorScheme.error,
        focusedLabelColor = Color.Black,
        unfocusedLabelColor = Color.Black.copy(alpha = 0.7f),
        errorLabelColor = MaterialTheme.colorScheme.error,
        cursorColor = Color.Black.copy(alpha = 0.7f),
        focusedTrailingIconColor = Color.Black,
        unfocusedTrailingIconColor = Color.Black.copy(alpha = 0.7f),
        errorTrailingIconColor = MaterialTheme.colorScheme.error
    )
) {
    // fillMaxWidth is chained after the caller's modifier, so the field always takes the full
    // width even if the caller sets a narrower size. The label and supportingText slots always get
    // a lambda, and that lambda draws nothing when its text is null. Supporting text appears only
    // while isError is true. The icon has a null description, so accessibility services skip it.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { if (label != null) Text(text = label) },
        trailingIcon = { Icon(painter = painterResource(id = icon), contentDescription = null) },
        singleLine = singleLine,
        readOnly = readOnly,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        supportingText = { if (isError && supportingText != null) Text(text = supportingText) },
        shape = MaterialTheme.shapes.medium,
        keyboardActions = keyboardActions,
        colors = colors
    )
}
