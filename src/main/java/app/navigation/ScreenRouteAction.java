/*
 * Binds a fixed integer to one navigation call on a stored controller, and returns Unit from
 * invoke. Variants 7, 11, 14 and 15 each do something different from the rest. Every other
 * variant, including any value past 18 or below 0, navigates to home_screen with popUpTo
 * home_screen inclusive.
 */
package app.navigation;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callbacks bound to one NavHostController. The variant selects the navigation call made when
 * invoked.
 */
public final class ScreenRouteAction implements Function0<Unit> {
    /**
     * Values 0 to 18 have explicit cases; anything else takes the default, which acts like the
     * home_screen cases.
     */
    public final int variant;
    /**
     * Held for the object's lifetime; every invoke acts on this same controller.
     */
    public final NavHostController navController;

    public ScreenRouteAction(NavHostController navHostController, int i) {
        this.variant = i;
        this.navController = navHostController;
    }

    @Override
    public final Unit invoke() {
        // Each home_screen branch, and the only login_screen one (7), pops back to that route
        // inclusively, so the screen opened replaces any earlier copy of it on the back stack.
        switch (this.variant) {
            case 0:
                // A new NavOptions is built on every call. With inclusive set to true, popUpTo
                // also removes the home_screen entry itself along with everything above it before
                // the new entry is pushed. Example: AnimatedContentLambda creates variant 16,
                // which follows this same path.
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 1:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 2:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 3:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 4:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 5:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 6:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 7:
                this.navController.navigate("login_screen", new NavOptions.Builder().setPopUpTo("login_screen", true).build());
                return Unit.INSTANCE;
            case 8:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 9:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 10:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 11:
                // Case 11 pops the back stack with no route, unlike every other branch.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 12:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 13:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 14:
                // Cases 14 and 15 navigate with no options. Their route strings carry "/false" as
                // a trailing segment.
                this.navController.navigate("about_screen/false");
                return Unit.INSTANCE;
            case 15:
                this.navController.navigate("register_screen/false");
                return Unit.INSTANCE;
            case 16:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 17:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            case 18:
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
            default:
                // Reached by 19 and above and by any negative variant.
                this.navController.navigate("home_screen", new NavOptions.Builder().setPopUpTo("home_screen", true).build());
                return Unit.INSTANCE;
        }
    }
}
