/*
 * Click handler for a branch row. Given a branch id, it navigates to either the list screen or the
 * menu screen, depending on the captured title. The selected date is read from dateState at the
 * moment of the click, not when the handler is built.
 */
package app.ui.audit;

import androidx.compose.runtime.State;

import app.di.AppRoute;
import app.functions.ValueCallback;
import app.navigation.Navigator;
import app.result.Unit;
import app.text.StringUtils;

public final class BranchReviewNavigation implements ValueCallback {
    public final String menuTitle;
    public final Navigator navigator;
    public final long menuId;
    public final String storeName;
    public final State dateState;

    public BranchReviewNavigation(String menuTitle, Navigator navigator, long menuId, String storeName, State dateState) {
        this.menuTitle = menuTitle;
        this.navigator = navigator;
        this.menuId = menuId;
        this.storeName = storeName;
        this.dateState = dateState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is the branch id as any Number, such as the Long sent by
        // BranchSelectAction.
        long jLongValue = ((Number) obj).longValue();
        String menuTitle = this.menuTitle;
        // Titles containing "Outlet Review" or "Managers" go to the list route; any other title,
        // such as "Opening Checklist", goes to the menu route.
        if (!StringUtils.contains(menuTitle, "Outlet Review", false) && !StringUtils.contains(menuTitle, "Managers", false)) {
            // The (int) cast keeps only the low 32 bits of menuId for the menu route, while the
            // list route below receives the full long.
            Navigator.navigate(this.navigator, AppRoute.tordaRaMenu.buildMenuRoute((int) this.menuId, this.storeName, menuTitle, jLongValue, (String) this.dateState.getValue()));
        } else {
            AppRoute listRoute = AppRoute.tordaRaListScreen;
            Long branchId = jLongValue;
            String date = (String) this.dateState.getValue();
            Navigator.navigate(this.navigator, listRoute.buildTordaRaListRoute(this.menuId, this.storeName, menuTitle, branchId, date));
        }
        return Unit.INSTANCE;
    }
}
