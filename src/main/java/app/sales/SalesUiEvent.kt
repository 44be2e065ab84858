package app.sales

/**
 * One-off events of the monthly sales screen: open a route, or show a message.
 */
sealed class SalesUiEvent

class NavigateEvent(val route: String) : SalesUiEvent()

class ShowMessage(val message: String) : SalesUiEvent()
