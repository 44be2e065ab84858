/*
 * Runs one action on owner when invoked, picked by the selector fixed at construction. Most
 * selectors, and any value outside 0 to 28 through the else branch, call owner.d(). Selector 3
 * calls the static c with "home_screen". Selectors 8, 10, 15, 17, 26 and 28 build a PromoteDialog
 * with a fixed number and pass it to owner.b with "home_screen". Selector 12 recomputes a flag on
 * owner.f, and selector 13 alone returns something other than Unit.
 */
package register

import j5.i0_2

/** Navigation actions on [owner], chosen by [selector]. */
class HomeScreenActions(
    val owner: j5.n_2,
    val selector: Int
) : () -> Any? {

    /**
     * The suppressed unchecked cast is the one in selector 12 that treats owner.f.c as a
     * no-argument function.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        when (selector) {
            0 -> {
                owner.d()
            }
            1 -> {
                owner.d()
            }
            2 -> {
                owner.d()
            }
            3 -> {
                j5.n_2.c(owner, "home_screen")
            }
            4 -> {
                owner.d()
            }
            5 -> {
                owner.d()
            }
            6 -> {
                owner.d()
            }
            7 -> {
                owner.d()
            }
            8 -> {
                // Selectors 8, 10, 15 and 17 use the PromoteDialog from app.camera2, while 26 and
                // 28 use the one from app.dailysales, each with its own fixed number.
                val builder = app.camera2.PromoteDialog(6)
                owner.b("home_screen", builder)
            }
            9 -> {
                owner.d()
            }
            10 -> {
                val builder = app.camera2.PromoteDialog(9)
                owner.b("home_screen", builder)
            }
            11 -> {
                owner.d()
            }
            12 -> {
                val navController = owner
                navController.f.apply {
                    // Enabled only when more than one non-graph destination is on the back stack.
                    val canGoBack = navController.g &&
                            navController.b.f.count { (it as j5.j_2).b !is j5.c0_2 } > 1
                    // Worked case: with owner.g true and three entries in owner.b.f, one of whose
                    // b is a j5.c0_2, the count is 2 and a becomes true. With only one such entry,
                    // or with owner.g false, it becomes false. Because && short-circuits, the
                    // count is skipped when owner.g is false. Every entry must be a j5.j_2 or the
                    // cast fails.
                    a = canGoBack
                    // c runs only after a holds the new value, and is skipped when it is null.
                    c?.let { (it as () -> Any?).invoke() }
                }
            }
            13 -> {
                // Returns early, so this is the only selector whose result is a new i0_2 rather
                // than Unit.
                return i0_2()
            }
            14 -> {
                owner.d()
            }
            15 -> {
                val builder = app.camera2.PromoteDialog(17)
                owner.b("home_screen", builder)
            }
            16 -> {
                owner.d()
            }
            17 -> {
                val builder = app.camera2.PromoteDialog(21)
                owner.b("home_screen", builder)
            }
            18 -> {
                owner.d()
            }
            19 -> {
                owner.d()
            }
            20 -> {
                owner.d()
            }
            21 -> {
                owner.d()
            }
            22 -> {
                owner.d()
            }
            23 -> {
                owner.d()
            }
            24 -> {
                owner.d()
            }
            25 -> {
                owner.d()
            }
            26 -> {
                val builder = app.dailysales.PromoteDialog(8)
                owner.b("home_screen", builder)
            }
            27 -> {
                owner.d()
            }
            28 -> {
                val builder = app.dailysales.PromoteDialog(9)
                owner.b("home_screen", builder)
            }
            else -> {
                // Any selector below 0 or above 28 lands here and acts like the plain d()
                // selectors.
                owner.d()
            }
        }
        return Unit
    }
}
