package app.sales

/**
 * One-off events of the monthly sales screen: open a route, or show a message.
 */
sealed class SalesUiEvent

class NavigateEvent(val route: String) : SalesUiEvent()

class ShowMessage(val message: String) : SalesUiEvent()

/** A successful result's API response, as the daily sales loader reads it. */
internal val app.sync.TaggedValue.result: ixnozo.worknestbarista.data.dto.ApiResponse<*>? get() = value as ixnozo.worknestbarista.data.dto.ApiResponse<*>?
