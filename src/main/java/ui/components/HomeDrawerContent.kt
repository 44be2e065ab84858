/*
 * Builds the home navigation drawer as one full-height column: a header with a profile
 * placeholder, a greeting and a close button, then five menu entries, the logout button and a
 * "Powered by" footer. The placeholder image follows userState and the logout button's colour
 * follows themeState; both are read during composition, so a change in either recomposes the
 * drawer. Three entries mark themselves selected by comparing navController's current route with a
 * fixed route name. Every click handler is built by a helper inside remember, so recompositions
 * reuse the same handler until one of its keys changes.
 */
package ui.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
import androidx.navigation.NavHostController
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.CompanyTheme
import ixnozo.worknestbarista.data.dto.UserDto
import app.theme.AppColors
import sales.dashboard.UpdateDownloadAction as DrawerContextAction
import register.ScreenActionLambda as DrawerStateAction
import app.home.DrawerAction as DrawerCloseAction
import app.home.NavigateAction as DrawerNavigateAction
import ui.home.HomeDrawerSlots
import app.sync.PermissionService as HomeViewModel
import ui.components.PrimaryActionButton as AppButton

// Navigation drawer: profile header, menu entries, logout button and footer.
@Composable
fun ColumnScope.HomeDrawerContent(
    context: Context,
    drawerState: DrawerState,
    showLogoutDialog: MutableState<Boolean>,
    userState: State<UserDto?>,
    themeState: State<CompanyTheme>,
    viewModel: HomeViewModel,
    scope: CoroutineScope,
    navController: NavHostController,
    userName: String,
) {
    // The full height here is what lets the weighted spacer below push the footer down.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(top = 16.dp, bottom = 16.dp),
    ) {
        // SpaceBetween puts the avatar-and-greeting group at the start of the header and the close
        // button at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The whole avatar-and-greeting group is one click target; its handler passes 0 as the
            // last argument, where the menu entries below pass 1 to 4.
            Row(
                modifier = Modifier.clickable(
                    onClick = remember(navController, scope, drawerState) {
                        DrawerNavigateAction(navController, scope, drawerState, 0)
                    }
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Locale.ROOT keeps the comparison independent of the device language. A null
                // user, a missing gender or any other value falls back to the men placeholder.
                val gender = userState.value?.gender?.lowercase(Locale.ROOT)
                // For example, "FEMALE" lowercases to "female" and picks the women placeholder,
                // while "Other" or a null user picks the men one.
                val placeholder = when (gender) {
                    "male" -> R.mipmap.ic_profile_placeholder_men
                    "female" -> R.mipmap.ic_profile_placeholder_women
                    else -> R.mipmap.ic_profile_placeholder_men
                }
                // The modifier order matters: clip comes before background, so the white fill is
                // circular, and padding comes after it, so the picture sits 4 dp inside a white
                // ring.
                Image(
                    painter = painterResource(placeholder),
                    contentDescription = "User Profile Picture",
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(50))
                        .background(Color.White)
                        .padding(4.dp),
                    contentScale = ContentScale.Crop,
                )
                // This is an 8 dp gap between the avatar and the greeting.
                Spacer(modifier = Modifier.width(8.dp))
                // The name goes on its own second line; an empty userName leaves "Hello" above a
                // blank line.
                Text(
                    text = "Hello\n" + userName,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // This handler is keyed only on scope and drawerState, because those are all it
            // receives; the icon comes from HomeDrawerSlots.menuIcon.
            IconButton(
                onClick = remember(scope, drawerState) { DrawerCloseAction(scope, drawerState, 1) },
                content = HomeDrawerSlots.menuIcon,
            )
        }
        // This is a 16 dp gap between the header and the first entry.
        Spacer(modifier = Modifier.height(16.dp))
        // The entry is selected only while the current route is exactly "home_screen"; a null
        // destination compares unequal, so it shows as unselected.
        NavigationDrawerItem(
            label = HomeDrawerSlots.homeLabel,
            selected = navController.currentDestination?.route == "home_screen",
            onClick = remember(navController, scope, drawerState) {
                // Each entry passes its own last argument: 1 here, then 2, 3 and 4 for the entries
                // below.
                DrawerNavigateAction(navController, scope, drawerState, 1)
            },
            icon = HomeDrawerSlots.homeIcon,
            colors = NavigationDrawerItemDefaults.colors(
                selectedContainerColor = Color.Black.copy(alpha = 0.2f),
                unselectedContainerColor = Color.Transparent,
            ),
        )
        // This entry is never shown as selected, whatever the current route.
        NavigationDrawerItem(
            label = HomeDrawerSlots.actionLabel,
            selected = false,
            onClick = remember(viewModel, navController, scope, drawerState, context) {
                // The keys include viewModel and context, so replacing either one builds a new
                // handler; the result is cast to () -> Unit before it is handed to the item.
                DrawerContextAction(viewModel, navController, scope, context, drawerState, 2) as () -> Unit
            },
            icon = HomeDrawerSlots.actionIcon,
            colors = NavigationDrawerItemDefaults.colors(
                selectedContainerColor = Color.Black.copy(alpha = 0.2f),
                unselectedContainerColor = Color.Transparent,
            ),
        )
        // This entry is highlighted only while the route equals "notifications_screen".
        NavigationDrawerItem(
            label = HomeDrawerSlots.notificationsLabel,
            selected = navController.currentDestination?.route == "notifications_screen",
            onClick = remember(navController, scope, drawerState) {
                DrawerNavigateAction(navController, scope, drawerState, 2)
            },
            icon = HomeDrawerSlots.notificationsIcon,
            colors = NavigationDrawerItemDefaults.colors(
                selectedContainerColor = Color.Black.copy(alpha = 0.2f),
                unselectedContainerColor = Color.Transparent,
            ),
        )
        // This entry is highlighted only while the route equals "profile_screen".
        NavigationDrawerItem(
            label = HomeDrawerSlots.profileLabel,
            selected = navController.currentDestination?.route == "profile_screen",
            onClick = remember(navController, scope, drawerState) {
                DrawerNavigateAction(navController, scope, drawerState, 3)
            },
            icon = HomeDrawerSlots.profileIcon,
            colors = NavigationDrawerItemDefaults.colors(
                selectedContainerColor = Color.Black.copy(alpha = 0.2f),
                unselectedContainerColor = Color.Transparent,
            ),
        )
        // Only the unselected color is set, since this entry always passes selected as false.
        NavigationDrawerItem(
            label = HomeDrawerSlots.footerItemLabel,
            selected = false,
            onClick = remember(navController, scope, drawerState) {
                // This entry passes 4, the last of the numbered menu actions.
                DrawerNavigateAction(navController, scope, drawerState, 4)
            },
            icon = HomeDrawerSlots.footerItemIcon,
            colors = NavigationDrawerItemDefaults.colors(
                unselectedContainerColor = Color.Transparent,
            ),
        )
        // Takes all the leftover height and pushes the logout button and footer to the bottom.
        // This works only because the outer column fills the full height.
        Spacer(modifier = Modifier.weight(1f))
        // The button is wrapped in its own padded column, so it gets 12 dp side insets apart from
        // the menu entries.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // containerColor is read from themeState.value on each recomposition, so a change of
            // company theme recolours the button.
            AppButton(
                text = "LOGOUT",
                onClick = remember(scope, drawerState) {
                    // The keys are only scope and drawerState, so the showLogoutDialog captured on
                    // first composition stays in the handler until one of those two changes.
                    DrawerStateAction(scope, drawerState, showLogoutDialog, 11) as () -> Unit
                },
                modifier = Modifier.padding(bottom = 16.dp),
                iconRes = R.mipmap.white_arrow,
                contentDescription = "Logout Buton Icon",
                containerColor = themeState.value.primaryButtonBgColor,
            )
        }
        // This is an 8 dp gap between the logout button and the footer.
        Spacer(modifier = Modifier.height(8.dp))
        // The whole footer row is one click target, and its handler is rebuilt only when context
        // changes.
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .clickable(onClick = remember(context) { ContextAction(context, 3) }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Arrangement.Center keeps this text and the logo centred together as a single group.
            Text(text = "Powered by ", color = AppColors.FooterText, fontSize = 12.sp)
            // With FillHeight the logo is scaled to fill the 12 dp height, so its width follows
            // its aspect ratio.
            Image(
                painter = painterResource(R.mipmap.ixnozo_logo),
                contentDescription = "Examplecorp Logo",
                modifier = Modifier.height(12.dp),
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}
