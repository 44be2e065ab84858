package app.navigation;

import app.result.v_2;

import j5.g0_2;
import j5.n_2;

import sa.a_2;

/**
 * Zero-argument callbacks bound to one g0_2. The variant selects the navigation call made when
 * invoked.
 */
public final class ScreenRouteAction implements a_2 {
    public final int variant;
    public final g0_2 navController;

    /**
     * The argument order is controller first, then variant, which is the reverse of the field
     * assignments.
     */
    public ScreenRouteAction(g0_2 navHostController, int i) {
        this.variant = i;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        // Each home_screen branch passes its own ScreenStateReducer variant, and all of those take
        // an l0. The only login_screen branch pairs with variant 11. Changing a number here must
        // keep it pointing at an l0 branch.
        switch (this.variant) {
            case 0:
                this.navController.b("home_screen", new ScreenStateReducer(20));
                return v_2.a;
            case 1:
                this.navController.b("home_screen", new ScreenStateReducer(25));
                return v_2.a;
            case 2:
                this.navController.b("home_screen", new ScreenStateReducer(18));
                return v_2.a;
            case 3:
                this.navController.b("home_screen", new ScreenStateReducer(10));
                return v_2.a;
            case 4:
                this.navController.b("home_screen", new ScreenStateReducer(19));
                return v_2.a;
            case 5:
                this.navController.b("home_screen", new ScreenStateReducer(7));
                return v_2.a;
            case 6:
                this.navController.b("home_screen", new ScreenStateReducer(21));
                return v_2.a;
            case 7:
                this.navController.b("login_screen", new ScreenStateReducer(11));
                return v_2.a;
            case 8:
                this.navController.b("home_screen", new ScreenStateReducer(14));
                return v_2.a;
            case 9:
                this.navController.b("home_screen", new ScreenStateReducer(16));
                return v_2.a;
            case 10:
                this.navController.b("home_screen", new ScreenStateReducer(13));
                return v_2.a;
            case 11:
                // Case 11 calls d() with no route, unlike every other branch.
                this.navController.d();
                return v_2.a;
            case 12:
                this.navController.b("home_screen", new ScreenStateReducer(17));
                return v_2.a;
            case 13:
                this.navController.b("home_screen", new ScreenStateReducer(22));
                return v_2.a;
            case 14:
                // Cases 14 and 15 go through n_2.c instead of b. Their route strings carry
                // "/false" as a trailing segment.
                n_2.c(this.navController, "about_screen/false");
                return v_2.a;
            case 15:
                n_2.c(this.navController, "register_screen/false");
                return v_2.a;
            case 16:
                this.navController.b("home_screen", new ScreenStateReducer(24));
                return v_2.a;
            case 17:
                this.navController.b("home_screen", new ScreenStateReducer(9));
                return v_2.a;
            case 18:
                this.navController.b("home_screen", new ScreenStateReducer(8));
                return v_2.a;
            default:
                // Handles 19 and any unlisted variant.
                this.navController.b("home_screen", new ScreenStateReducer(15));
                return v_2.a;
        }
    }
}
