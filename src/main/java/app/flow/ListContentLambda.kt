package app.flow

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.viewmodel.ProfileContentLambda
import ixnozo.worknestbarista.data.dto.UserDto

/** A LazyColumn's content by kind; kind 1 is the profile's one item (ProfileContentLambda's list item). */
class ListContentLambda(
    private val userState: State<UserDto?>,
    private val nameState: State<String?>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = scope.item { ProfileContentLambda(userState, nameState, kind)(this) }
}
