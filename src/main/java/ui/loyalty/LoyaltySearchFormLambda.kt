/*
 * Renders the loyalty search form as one lazy-list item: a phone-number field, two side-by-side
 * date fields, a Search button and an optional error line. The phone field is controlled: it shows
 * whatever phoneNumber holds and sends each edit to listener.onPhoneNumberChange, so the view
 * model owns the text. The date fields show the stored dates reformatted through dateFormatter.
 * Tapping a date field only raises fromDateState or toDateState, leaving the actual date choice to
 * whatever observes those flags. Search hands the focus manager to listener.fetchResults, and the
 * error line appears whenever errorMessage is non-null.
 */
package ui.loyalty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import ui.components.PrimaryActionButton
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The form never writes the phone number or the dates itself. The only state it mutates directly
 * is the two Boolean flags; everything else goes through the listener.
 */
internal class LoyaltySearchFormLambda(
    private val listener: SalesViewModel,
    private val phoneNumber: State<String>,
    private val dateFormatter: DateTimeFormatter,
    private val fromDate: State<String>,
    private val fromDateState: MutableState<Boolean>,
    private val toDate: State<String>,
    private val toDateState: MutableState<Boolean>,
    private val searchEnabled: State<Boolean>,
    private val errorMessage: State<String?>
) {
    /**
     * Called with the LazyItemScope of the list item it is drawn in.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Full-width card with 12 dp rounded corners and a 2 dp shadow, which sets the form apart
        // from other list items.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp
            )
        ) {
            // CompositionLocals can only be read during composition, so the focus manager is
            // fetched here. The Search onClick lambda below runs outside composition and uses this
            // captured instance.
            val focusManager = LocalFocusManager.current
            // If onPhoneNumberChange does not update phoneNumber, typed characters will not
            // appear, because the field always redisplays that state. KeyboardType.Number only
            // chooses the soft keyboard layout; it does not filter characters that are pasted or
            // come from a hardware keyboard.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Phone number input
                OutlinedTextField(
                    value = phoneNumber.value,
                    onValueChange = { listener.onPhoneNumberChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = ComposableSingletons.composableLambda1 as @Composable () -> Unit,
                    placeholder = ComposableSingletons.composableLambda2 as @Composable () -> Unit,
                    trailingIcon = ComposableSingletons.composableLambda3 as @Composable () -> Unit,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppColors.secondary,
                        unfocusedBorderColor = AppColors.secondary,
                        focusedLabelColor = Color.Black,
                        unfocusedLabelColor = Color.Black
                    )
                )
                
                Spacer(modifier = Modifier.height(12.dp))
                
                // Date fields - side by side
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // LocalDate.parse expects ISO year-month-day text, so fromDate must hold that
                    // form; otherwise composition throws DateTimeParseException. The parsed date
                    // is then shown in dateFormatter's pattern. The click sets fromDateState to
                    // true, and nothing in this class sets it back to false.
                    dateField(
                        label = "From Date",
                        value = LocalDate.parse(fromDate.value).format(dateFormatter),
                        onClick = {
                            fromDateState.value = true
                        },
                        modifier = Modifier.weight(1f)
                    )
                    
                    // Both date fields have weight 1f, so they split the space left after the 12
                    // dp gap evenly. For example, a 328 dp row gives each field (328 - 12) / 2 =
                    // 158 dp. The same ISO-format requirement applies to toDate.
                    dateField(
                        label = "To Date",
                        value = LocalDate.parse(toDate.value).format(dateFormatter),
                        onClick = {
                            toDateState.value = true
                        },
                        modifier = Modifier.weight(1f)
                    )
                }
                
                // The error Text below is emitted only while errorMessage is non-null. Setting it
                // back to null removes that line and the card shrinks by its height plus the 8 dp
                // top padding.
                Spacer(modifier = Modifier.height(16.dp))
                
                // Search button
                PrimaryActionButton(
                    text = "Search",
                    onClick = { listener.fetchResults(focusManager) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = searchEnabled.value.not(),
                    containerColor = Color.Black,
                )
                
                // Error message
                errorMessage.value?.let { msg ->
                    Text(
                        text = msg,
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color.Red,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
