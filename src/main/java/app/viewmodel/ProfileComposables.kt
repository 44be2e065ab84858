/*
 * Builds a read-only profile screen with Jetpack Compose. ProfileScreen collects two state flows
 * from a Hilt-provided view model and passes their latest values to ProfileContentLambda inside a
 * Scaffold with a closable top bar. ProfileHeader picks a placeholder avatar from a gender string
 * and overlays a small add badge. PersonalDetailsForm turns a nullable UserDto into labelled rows,
 * filling missing values with fallbacks. Each row is drawn by ProfileTextField, which shows text
 * but takes no input.
 */
package app.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors
import androidx.navigation.NavHostController
import androidx.compose.runtime.rememberUpdatedState
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.UserDto
import java.util.Locale

/**
 * Shows one labelled value with an icon at the trailing end. With enabled false the field accepts
 * no typing, so callers here pass empty change lambdas.
 */
@Composable
fun ProfileTextField(
    label: String,
    value: String,
    icon: Int,
    onValueChange: (String) -> Unit
) {
    val shape = RoundedCornerShape(12.dp)
    // Because the field is disabled, the disabled container colour is the one that shows. The
    // focused and indicator colours only take effect if enabled is switched on.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(text = label) },
        trailingIcon = {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = Color.Gray
            )
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = false,
        readOnly = true,
        visualTransformation = VisualTransformation.None,
        shape = shape,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            disabledContainerColor = Color.White,
            focusedIndicatorColor = AppColors.background,
            unfocusedIndicatorColor = Color.LightGray
        )
    )
}

/**
 * Draws the page title, then a 120dp circular avatar with a black add badge over it.
 */
@Composable
fun ProfileHeader(
    gender: String?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "Profile",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(Alignment.Start)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Placeholder picture chosen by gender, men's picture by default
        val profileImageRes = when {
            // The match ignores case. "Male" or "MALE" picks the men's picture, but a value with
            // spaces, such as "male ", falls through to the default.
            gender?.lowercase()?.equals("male") == true ->
                R.mipmap.ic_profile_placeholder_men

            gender?.lowercase()?.equals("female") == true ->
                R.mipmap.ic_profile_placeholder_women

            else ->
                R.mipmap.ic_profile_placeholder_men
        }
        // Both children sit in one Box, so the badge can be placed relative to the avatar's
        // bounds.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = profileImageRes),
                contentDescription = "Profile Picture",
                modifier = Modifier
                    .size(120.dp)
                    .clip(CircleShape)
                    .border(
                        4.dp,
                        AppColors.background,
                        CircleShape
                    )
            )
            // Aligning the badge to BottomEnd puts it over the lower-right edge of the avatar.
            // Clipping before the background makes the black fill circular.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .clip(CircleShape)
                    .background(Color.Black)
                    .size(32.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.mipmap.add_white),
                    contentDescription = "Add Photo",
                    tint = Color.White,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}

/**
 * Fills the form from dto, showing "N/A" for each null field. The role comes from the caller
 * rather than from dto.
 */
@Composable
fun PersonalDetailsForm(dto: UserDto?, selectedRole: String) {
    val firstName = dto?.firstName ?: "N/A"
    val lastName = dto?.lastName ?: "N/A"
    val rawGender = dto?.gender ?: "N/A"
    // Only the first character is title-cased. "male" becomes "Male", while "N/A" and an empty
    // string stay as they are.
    val gender = rawGender.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    val nic = dto?.nic ?: "N/A"
    val contact = dto?.contactNo ?: "N/A"
    val dob = dto?.dob ?: "N/A"
    // Only the first branch is shown. A null dto, a null list or an empty list falls back to a
    // fixed outlet name.
    val branchName = dto?.branches?.firstOrNull()?.branchName ?: "Boralasgamuwa"


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "Personal Details",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )

        ProfileTextField("First Name", firstName, R.mipmap.user) {}
        ProfileTextField("Last Name", lastName, R.mipmap.user) {}
        ProfileTextField("NIC", nic, R.mipmap.nic) {}
        ProfileTextField("Contact No", contact, R.mipmap.call) {}
        // Each Box has weight 1f, so date of birth and gender split the row width equally, less
        // the 16dp gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                ProfileTextField(
                    "Date of birth",
                    dob,
                    R.mipmap.dob
                ) {}
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                ProfileTextField("Gender", gender, R.mipmap.gender) {}
            }
        }

        // selectedRole is shown exactly as passed in, without any formatting.
        ProfileTextField("User Role", selectedRole, R.mipmap.employee) {}

        ProfileTextField("Outlet", branchName, R.mipmap.outlet) {}
    }
}

/**
 * The view model defaults to the Hilt instance scoped to the current navigation entry.
 */
@Composable
fun ProfileScreen(
    navigator: NavHostController,
    viewModel: StatefulViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen whenever either flow emits. Until then it shows the
    // flow's current value.
    val userDto by viewModel.firstState.collectAsState()
    val branchDto by viewModel.secondState.collectAsState()
    // Inside the content slot, the user and branch values are wrapped with rememberUpdatedState as
    // nullable types and passed to ProfileContentLambda. The function it returns is then invoked
    // with the Scaffold's inner padding, so the content is laid out below the top bar.
    Scaffold(
        topBar = {
            CustomTopBar(
                pageTitle = "Profile",
                showClose = true,
                navigator = navigator,
                isBackNavigation = true
            )
        },
        containerColor = Color(0xFFF5F5F5),
        content = { innerPadding ->
            ProfileContentLambda(rememberUpdatedState(userDto as UserDto?), rememberUpdatedState(branchDto as String?), 0)(innerPadding)
        }
    )
}
