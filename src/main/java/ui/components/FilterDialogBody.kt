/*
 * Builds two filter dialog bodies whose dropdowns write straight into MutableState objects owned
 * by the caller. The caller therefore sees each pick at once and keeps it after the dialog closes.
 * onApply is called only from the Apply button. That button turns each "all" sentinel into null,
 * passes the results to onApply and then calls onDismiss. The first body filters by a district
 * string and a UserDto area manager. The second filters by outlet and district strings.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import ixnozo.worknestbarista.data.dto.UserDto

/* ------------------------------------------------------------------ */
/*  filter dialog                                                      */
/* ------------------------------------------------------------------ */

@Composable
fun filterDialogBody(
    firstMenu: List<String>,
    secondMenu: List<UserDto>,
    firstSelection: MutableState<String>,
    secondSelection: MutableState<UserDto?>,
    onApply: (String?, UserDto?) -> Unit,
    onDismiss: () -> Unit,
) {
    // Delegating to the caller's states makes each dropdown pick update that state directly, so
    // reopening the dialog shows the previous choices.
    var selected1 by firstSelection
    var selected2 by secondSelection

    Column(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Filter",
            style = AppTypography.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold
            )
        )
        FilterDropdown(
            title = "District",
            options = firstMenu,
            selected = selected1,
            onSelect = { selected1 = it }
        )

        // The users list is passed as given, so it must already contain the entry whose nic is
        // "ALL_AREA_MANAGERS_NIC" if an "all" choice should be offered.
        AreaManagerDropdown(
            users = secondMenu,
            selectedUser = selected2,
            onSelect = { selected2 = it }
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Apply Button
        Button(
            onClick = {
                val appliedOutlet = if (selected1 == "All") null else selected1
                val appliedAreaManager = if (selected2?.nic == "ALL_AREA_MANAGERS_NIC") null else selected2
                onApply(appliedOutlet, appliedAreaManager)
                onDismiss()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = androidx.compose.ui.graphics.Color.Black
            )
        ) {
            Text("Apply", color = androidx.compose.ui.graphics.Color.White)
        }
    }
}

@Composable
fun userFilterDialogBody(
    firstMenu: List<String>,
    secondMenu: List<String>,
    firstSelection: MutableState<String?>,
    secondSelection: MutableState<String?>,
    onApply: (String?, String?) -> Unit,
    onDismiss: () -> Unit,
) {
    // These states are nullable, unlike the first body, so nothing has to be preselected before
    // the dialog opens.
    var selected1 by firstSelection
    var selected2 by secondSelection

    Column(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Filter",
            style = AppTypography.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold
            )
        )
        FilterDropdown(
            title = "Outlet",
            options = firstMenu,
            selected = selected1 ?: "",
            onSelect = { selected1 = it }
        )

        FilterDropdown(
            title = "District",
            options = secondMenu,
            selected = selected2 ?: "",
            onSelect = { selected2 = it }
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Apply Button: passes the district first, then the outlet
        Button(
            onClick = {
                val appliedDistrict = if (selected2 == "All") null else selected2
                val appliedOutlet = if (selected1 == "ALL") null else selected1
                onApply(appliedDistrict, appliedOutlet)
                onDismiss()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = androidx.compose.ui.graphics.Color.Black
            )
        ) {
            Text("Apply", color = androidx.compose.ui.graphics.Color.White)
        }
    }
}
