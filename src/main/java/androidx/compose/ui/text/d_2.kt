package androidx.compose.ui.text

/**
 * String callbacks of app screens that do nothing with the string (the compiled form's merged class
 * under this name, missing everywhere; only the kinds its callers construct). Kind 22 is the area
 * manager field's onValueChange (the field is read-only), kinds 27 to 29 the full-screen charts'
 * expand callbacks, which a chart drawn as the popup never calls.
 */
class d_2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        value as String
        return Unit
    }
}
