package app.camera2

import app.flow.MainMenuViewModel
import ixnozo.worknestbarista.data.dto.UserDto
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The main menu's load, launched when the user's role is known (BackgroundTaskLambda kind 3). */
class ScreenLoadCoroutine(
    private val viewModel: MainMenuViewModel,
    private val user: UserDto?,
    private val menuTitle: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadMenuItems(user, menuTitle)
}
