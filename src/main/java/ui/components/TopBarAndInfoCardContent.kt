/*
 * Renders either a top-bar navigation slot or an info card from one class, chosen by which
 * secondary constructor builds it. The top-bar constructor fills the back and profile callbacks
 * and the navigation kind. The info-card constructor fills the payload, clipboard and context. The
 * private primary constructor holds only showDetails and userName. Each composable extension reads
 * the lateinit fields of its own constructor, so TopBarNavigation belongs on a top-bar instance
 * and InfoCard on an info-card instance; otherwise a lateinit read throws
 * UninitializedPropertyAccessException.
 */
package ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.NavAction as NavigationAction
import ixnozo.worknestbarista.R
import app.theme.AppColors

class TopBarAndInfoCardContent private constructor(
    private val showDetails: Boolean,
    private val userName: String?
) {
    // --- Dodatkowe dane do komponentu TopBar ---
    private lateinit var navAction: NavigationAction
    /**
     * Set only by the top-bar constructor, and read only when showDetails is true and navAction is
     * BACK.
     */
    private lateinit var backClickHolder: () -> Unit
    /**
     * Null keeps the avatar visible but not clickable.
     */
    private var profileClickHolder: (() -> Unit)? = null

    // --- Dodatkowe dane do komponentu InfoCard ---
    private var payload: String? = null
    /**
     * Set only by the info-card constructor, and read only when showDetails is false and a payload
     * is present.
     */
    private lateinit var clipboard: ClipboardManager
    private lateinit var context: Context


    // Konstruktor dla TopBar
    constructor(
        showDetails: Boolean,
        kind: NavigationAction,
        backClick: () -> Unit,
        userName: String?,
        profileClick: (() -> Unit)?
    ) : this(
        showDetails = showDetails,
        userName = userName
    ) {
        // navAction is assigned only here; the info-card constructor leaves it unset, so calling
        // TopBarNavigation with showDetails true on such an instance throws.
        backClickHolder = backClick
        profileClickHolder = profileClick
        navAction = kind
    }

    // Konstruktor dla InfoCard
    constructor(
        showDetails: Boolean,
        userName: String?,
        payload: String?,
        clipboard: ClipboardManager,
        context: Context
    ) : this(
        showDetails = showDetails,
        userName = userName
    ) {
        // Qualified with the class name because the constructor parameters shadow the properties
        // of the same names.
        this@TopBarAndInfoCardContent.payload = payload
        this@TopBarAndInfoCardContent.clipboard = clipboard
        this@TopBarAndInfoCardContent.context = context
    }

    // --- Implementacja komponentu TopBar ---
    @Composable
    fun RowScope.TopBarNavigation() {
        // With showDetails false the slot renders nothing.
        if (showDetails) {
            // BACK shows only the arrow; any other action shows the greeting and avatar, and only
            // when userName is non-null.
            if (navAction == NavigationAction.BACK) {
                // Keyed on the callback, so a new lambda instance yields a new remembered value.
                val onBack = remember(backClickHolder) { backClickHolder }
                IconButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Back Button"
                    )
                }
            } else {
                userName?.let { name ->
                    Row(
                        modifier = Modifier.padding(end = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The embedded newline splits the greeting onto two lines, and a
                        // lineHeight equal to fontSize keeps the pair compact beside the 36dp
                        // avatar.
                        Text(
                            text = "Hello\n$name",
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 14.sp
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        val gender: String? = null
                        // Any value other than "female", including null, resolves to the men
                        // placeholder.
                        val placeholderRes = if (gender == "male") {
                            R.mipmap.ic_profile_placeholder_men
                        } else if (gender == "female") {
                            R.mipmap.ic_profile_placeholder_women
                        } else {
                            R.mipmap.ic_profile_placeholder_men
                        }
                        val placeholder = painterResource(placeholderRes)
                        // A null callback disables clickable, so the avatar ignores taps and the
                        // safe call never runs.
                        val onProfileClick = remember(profileClickHolder) { profileClickHolder }

                        Image(
                            painter = placeholderRes.let { placeholder },
                            contentDescription = "User Profile Picture",
                            modifier = Modifier
                                .size(36.dp)
                                .clip(RoundedCornerShape(50))
                                .background(Color.Gray)
                                .clickable(enabled = onProfileClick != null) { onProfileClick?.invoke() },
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }

    // --- Implementacja komponentu InfoCard ---
    @Composable
    fun ColumnScope.InfoCard() {
        // With showDetails true only the name is shown at 16sp; when false the name is shown at
        // 14sp with the payload beneath it if present.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            if (showDetails) {
                Text(
                    text = userName.orEmpty(),
                    color = AppColors.Primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            } else {
                Text(
                    text = userName.orEmpty(),
                    color = AppColors.Primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Nothing is drawn below the name when payload is null.
                payload?.let { token ->
                    // Long press copies the value to the clipboard
                    val onLongClick = remember(clipboard, token, context, userName) {
                        {
                            // Copies the exact payload text; the toast embeds userName, which
                            // prints as "null" when userName is null.
                            clipboard.setText(AnnotatedString(token))
                            Toast.makeText(context, "Copied token for $userName", Toast.LENGTH_SHORT).show()
                        }
                    }
                    // combinedClickable requires an onClick, so a remembered no-op is passed and a
                    // plain tap does nothing.
                    val onClick = remember { {} }

                    Text(
                        text = token,
                        color = AppColors.Primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .combinedClickable(
                                onClick = onClick,
                                onLongClick = onLongClick
                            )
                    )
                }
            }
        }
    }
}
