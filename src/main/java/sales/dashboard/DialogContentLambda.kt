/*
 * Renders one of two Compose bodies from a single callable object, and the constructor used
 * decides which. The constructor taking a four-argument callback tags it 0 and renders a themed
 * branch picker screen. The other constructor tags it 1 and renders a form that assigns a task to
 * groups with a description and a deadline. Both constructors write their inputs into the same
 * loosely typed fields, so invoke must cast each field back to the type that matches the tag. The
 * description text, the date picker flag and the selection callback belong to the caller; this
 * object only reads them or writes through them.
 */
package sales.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDate
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.ui.components.AppFontFamily
import ui.components.DelegationRowContent
import ixnozo.worknestbarista.ui.components.ScreenHeader
import ixnozo.worknestbarista.ui.theme.PrimaryText
import ixnozo.worknestbarista.ui.theme.SecondaryText

/**
 * Acts as a composable function value: callers build it with one of the two constructors and then
 * call it like a function. The branch picker needs padding as the argument, while the form ignores
 * the argument.
 */
class DialogContentLambda {

    /**
     * Chooses the branch in invoke: 0 for the branch picker, 1 for the delegation form. Each
     * constructor sets it once and it never changes, which is what keeps the casts in invoke
     * matched to the stored values.
     */
    private val kind: Int
    /**
     * Holds the outlets for the picker or the candidate groups for the form; in kind 0 its size
     * feeds the header count.
     */
    private val outlets: List<*>
    /**
     * Holds the CompanyTheme for kind 0 and the list of already selected groups for kind 1.
     */
    private val arg: Any?
    private val onSelectionChange: (Any?) -> Unit
    /**
     * Serves as the header title for kind 0; for kind 1 it is a message shown in red under the
     * deadline when not null.
     */
    private val label: String?
    private val descriptionState: MutableState<String>
    /**
     * Shared flag that the form sets to true when the deadline box is tapped; this class never
     * sets it back to false.
     */
    private val datePickerVisible: MutableState<Boolean>
    /**
     * Holds the BranchPickerState for kind 0 and the chosen deadline, possibly null, for kind 1.
     */
    private val date: Any?
    private val isSaving: Boolean
    /**
     * Stores the branch-selected callback for kind 0 or the submit callback taking the description
     * for kind 1; the common Function<Unit> type lets both fit, and invoke casts it back.
     */
    private val onConfirm: Function<Unit>

    constructor(
        outlets: List<*>,
        arg: List<*>,
        onSelectionChange: (Any?) -> Unit,
        label: String?,
        descriptionState: MutableState<String>,
        datePickerVisible: MutableState<Boolean>,
        date: LocalDate?,
        isSaving: Boolean,
        onConfirm: (String) -> Unit
    ) {
        // Kind 1 ties this constructor to the form branch, where arg is read as the selected
        // groups and date as the deadline.
        kind = 1
        this.outlets = outlets
        this.arg = arg
        this.onSelectionChange = onSelectionChange
        this.label = label
        this.descriptionState = descriptionState
        this.datePickerVisible = datePickerVisible
        this.date = date
        this.isSaving = isSaving
        this.onConfirm = onConfirm
    }

    constructor(
        theme: CompanyTheme,
        label: String?,
        outlets: List<*>,
        model: BranchPickerState,
        isSaving: Boolean,
        onBranchSelected: Function4<*, *, *, *, Unit>,
        onSelectionChange: (Any?) -> Unit,
        descriptionState: MutableState<String>,
        datePickerVisible: MutableState<Boolean>
    ) {
        // Kind 0 parks the theme in arg and the picker state in date, the same fields the form
        // branch reads as groups and deadline.
        kind = 0
        arg = theme
        this.label = label
        this.outlets = outlets
        date = model
        this.isSaving = isSaving
        onConfirm = onBranchSelected
        this.onSelectionChange = onSelectionChange
        this.descriptionState = descriptionState
        this.datePickerVisible = datePickerVisible
    }

    // kind 0 draws the branch picker screen body, any other kind the delegation dialog form.
    @Composable
    operator fun invoke(it: Any?) {
        // Each cast below throws ClassCastException if a field does not hold the type its branch
        // expects; the constructor that set kind is what guarantees the match.
        when (kind) {
            0 -> {
                val theme = arg as CompanyTheme
                val model = date as BranchPickerState
                val onBranchSelected = onConfirm as Function4<*, *, *, *, Unit>
                // For kind 0 the argument must be PaddingValues; it is applied to the column below
                // before any of the header or card content.
                val values = it as PaddingValues
                Box(modifier = Modifier.fillMaxSize()) {
                    // The background fills the whole box and is cropped to cover it; the column
                    // declared after it draws on top, because later Box children draw above
                    // earlier ones.
                    Image(
                        painter = painterResource(theme.innerPageBackground2DrawableRes),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(values)
                            .padding(0.dp)
                    ) {
                        // The count is outlets.size as text, so three outlets show 3.
                        ScreenHeader(
                            title = label,
                            subtitle = "Outlets",
                            count = outlets.size.toString(),
                            backgroundColor = Color.Transparent,
                            onBack = {}
                        )
                        Card(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(16.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = Color.White)
                        ) {
                            // Builds the picker body from this object's stored values and calls it
                            // at once with the card's column scope as receiver; note that the
                            // argument order differs from this class's own constructor.
                            BranchPickerContent(
                                model, isSaving, outlets, theme, onBranchSelected,
                                onSelectionChange, descriptionState, datePickerVisible
                            )(this)
                        }
                    }
                }
            }
            else -> {
                // The selected groups' count drives both the "selected" label and the Assign
                // button's enabled check.
                val selectedGroups = arg as List<*>
                val deadline = date as LocalDate?
                @Suppress("UNCHECKED_CAST")
                val onSubmit = onConfirm as (String) -> Unit
                Column(modifier = Modifier.padding(24.dp)) {
                    Text(
                        "Assign Responsibility",
                        color = PrimaryText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFontFamily
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        "This task requires attention from another team. Please select responsible groups and set a deadline.",
                        color = SecondaryText,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily,
                        lineHeight = 17.sp
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The text lives in the caller's MutableState, so each keystroke writes back
                    // through it and the field recomposes with the new value.
                    OutlinedTextField(
                        value = descriptionState.value,
                        onValueChange = { text -> descriptionState.value = text },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Description") },
                        placeholder = { Text("Enter description") },
                        minLines = 3,
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = PrimaryText,
                            unfocusedTextColor = SecondaryText,
                            focusedContainerColor = Color.White,
                            unfocusedContainerColor = Color.White
                        )
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Row {
                        Text(
                            "Responsible Groups",
                            modifier = Modifier.weight(1f),
                            color = PrimaryText,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFontFamily
                        )
                        Text(
                            "${selectedGroups.size} selected",
                            color = SecondaryText,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFontFamily
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // Groups are shown two per row.
                    val rows = remember(outlets) { outlets.chunked(2) }
                    // The list has a fixed 200 dp height, so rows beyond that scroll inside it
                    // instead of growing the dialog.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp)
                            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                            .padding(8.dp)
                    ) {
                        // Each row gets the current selection and the toggle callback; changes go
                        // out through onSelectionChange, and this object never updates
                        // selectedGroups itself.
                        items(rows) { row ->
                            DelegationRowContent(row, selectedGroups, onSelectionChange)
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        "Action Deadline",
                        color = PrimaryText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFontFamily
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Tapping anywhere in the box only raises datePickerVisible; the text inside
                    // always shows whatever deadline was passed in.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                            .clickable { datePickerVisible.value = true }
                            .padding(16.dp)
                    ) {
                        // A null deadline shows the placeholder in the secondary colour; otherwise
                        // LocalDate's toString gives the ISO year-month-day form in the primary
                        // colour.
                        Text(
                            deadline?.toString() ?: "Select deadline date",
                            color = if (deadline == null) SecondaryText else PrimaryText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFontFamily
                        )
                        // The icon is aligned to the box's right end and shares the text's space
                        // rather than following it.
                        Icon(
                            painter = painterResource(R.drawable.ic_calendar),
                            contentDescription = "Select Date",
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.CenterEnd)
                        )
                    }
                    // Shown only for a non-null label, with extra spacing added just in that case.
                    if (label != null) {
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(label, color = Color.Red, fontSize = 12.sp)
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Enabled only when not saving, the description has non-whitespace text,
                        // at least one group is selected and a deadline exists; a description of
                        // only spaces keeps it disabled.
                        Button(
                            onClick = { onSubmit(descriptionState.value) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp),
                            enabled = !isSaving && !descriptionState.value.isBlank() &&
                                !selectedGroups.isEmpty() && deadline != null,
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Black)
                        ) {
                            // While isSaving is true the label reads "Assigning..." and the
                            // enabled check above keeps the button disabled, so it takes no
                            // further taps until saving ends.
                            Text(if (isSaving) "Assigning..." else "Assign")
                        }
                    }
                }
            }
        }
    }
}
