/*
 * Provides composable content for a profile screen in two shapes chosen by mode. Mode 0 lays out a
 * full-size lazy list, padded by the incoming insets plus 16dp on each side, and hands the same
 * two states to a ListContentLambda built with mode 1. Any other mode emits the profile header and
 * personal details form between spacers.
 */
package app.viewmodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.flow.ListContentLambda
import ixnozo.worknestbarista.data.dto.UserDto

class ProfileContentLambda(
    val userState: State<UserDto?>,
    val nameState: State<String?>,
    val mode: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) {
        // Mode 0 casts p1 to PaddingValues, so passing any other value there throws
        // ClassCastException.
        when (mode) {
            // screen body: p1 is the scaffold padding
            0 -> LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(p1 as PaddingValues)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = remember(userState, nameState) { ListContentLambda(userState, nameState, 1) }
            )
            // list item content: p1 is the item scope
            else -> {
                Spacer(modifier = Modifier.height(16.dp))
                ProfileHeader(
                    gender = userState.value?.gender
                )
                Spacer(modifier = Modifier.height(24.dp))
                // A null user is passed through unchanged, while a null name becomes an empty role
                // string.
                PersonalDetailsForm(
                    dto = userState.value,
                    selectedRole = nameState.value.orEmpty()
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
