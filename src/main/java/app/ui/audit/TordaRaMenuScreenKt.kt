/*
 * Renders a themed menu screen that reads items, flags, message and theme from the settings view
 * model, the current user and screen title from the list view model, and connectivity from the
 * network holder. Each flow is collected as Compose state, so any new emission recomposes the
 * screen. The background image, top bar and content are then drawn from those values.
 */
@file:JvmMultifileClass
@file:JvmName("TordaRaMenuScreenKt")

package app.ui.audit

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController as Navigator
import app.sync.NetworkStateHolder
import app.checklist2.ListViewModel
import app.audit.currentUser
import ixnozo.worknestbarista.data.dto.MenuItemData

/**
 * The view models default to Hilt-provided instances, while mode, branchId and subtitle pass
 * unchanged to the content composable.
 */
@Composable
fun TordaRaMenuScreen(navigator: Navigator, mode:Int, rawTitle:String, titlePrefix:String, listViewModel: ListViewModel = hiltViewModel(),
                         storeViewModel: SettingsViewModel = hiltViewModel(), networkState: app.sync.NetworkStateHolder, branchId:Long, subtitle:String) {
    val items by storeViewModel.itemsState.collectAsState()
    val flags by storeViewModel.flagState.collectAsState()
    val message by storeViewModel.messageState.collectAsState()
    val user by listViewModel.currentUser.collectAsState()
    val online by networkState.isOnline.collectAsState()
    val theme by storeViewModel.themeState.collectAsState()

    // Recomputed only when user changes, it takes the name of the last branch and is null if the
    // user is null or the branch list is null or empty.
    val branchName = remember(user){ user?.branches?.lastOrNull()?.branchName }
    // With prefix "Menu" and rawTitle "Hot+Drinks" this gives "Menu | Hot Drinks", while the
    // content still receives rawTitle unchanged.
    val finalTitle = "$titlePrefix | ${rawTitle.replace('+',' ')}"
    val screenTitle by listViewModel.screenTitle.collectAsState()
    // Keyed on both values, the effect is cancelled and relaunched whenever the screen title or
    // user changes.
    LaunchedEffect(screenTitle, user){
        ActionCoroutine(screenTitle, storeViewModel, user)
    }

    // The image is drawn first so it sits behind the Scaffold, whose transparent container lets it
    // show through.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Image(painter = painterResource(theme.innerPageBackgroundDrawableRes), contentDescription = null,
            modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Scaffold(modifier = Modifier.fillMaxSize(), containerColor = Color.Transparent,
            topBar = {TordaRaTopBar(navigator)}
        ){
            TordaRaMenuScreenContent(branchId = branchId, finalTitle = finalTitle, branchName = branchName, user = user,
                items = items, navigator = navigator, mode = mode, rawTitle = rawTitle, subtitle = subtitle,
                flags = flags, message = message, online = online)
        }
    }
}
