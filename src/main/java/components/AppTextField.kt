package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import ui.components.AppStyledTextField

/**
 * The login screen's text field: the app's styled field with the placeholder as its label, the
 * icon in front, the text hidden for a password and an error shown under it.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    leadingIcon: Int,
    isPassword: Boolean,
    errorText: String?
) {
    AppStyledTextField(
        value = value,
        onValueChange = onValueChange,
        label = placeholder,
        icon = leadingIcon,
        isError = errorText != null,
        supportingText = errorText,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None
    )
}
