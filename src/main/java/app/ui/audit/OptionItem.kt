package app.ui.audit

/** An option whose value LambdaDispatcher's last kind hands to a selection callback. */
class OptionItem(val value: Any?)
