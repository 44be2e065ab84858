package app.analytics

// The items that LambdaDispatcher kinds 18, 22 and 24 hand to a selection callback. They exist
// nowhere else and the dispatcher reads none of their members.

class ListItem

class RouteItem

class ActionItem
