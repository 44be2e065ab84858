/*
 * Returns, by index, a MainActivity's view-model factory (0 or 3), its view-model store (1 or 4)
 * or, for any other index, its default creation extras.
 */
package app.update

import ixnozo.worknestbarista.ui.main.MainActivity

internal class ActivityViewModelAccessor(private val activity: MainActivity, private val index: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        when (index) {
            0, 3  -> return activity.defaultViewModelProviderFactory
            1, 4   -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
