/*
 * Three navigation coroutine bodies share this class, and label selects which one runs. Each
 * variant reads a pending request from the captured Compose State. If the request is present, it
 * builds a route string from the request's layer id and layer name plus the captured route,
 * navigates there, and then nulls one field of the view model. invoke never resumes this instance;
 * it asks create for a fresh copy with the same captured fields and label and runs that copy's
 * invokeSuspend with Unit.
 */
package app.flow;

import androidx.compose.runtime.State;

import app.coroutine.context.Continuation;
import app.di.AppRoute;
import app.result.Unit;

import text.StringUtils2;

import com.google.gson.Gson;

import coroutines.CoroutineScope;

import filter.options.ComposeUtils;

import navigation.Navigator;

import suspending.SuspendLambda;

import functions.Function2;

import java.net.URLEncoder;
import java.util.List;

public final class MenuNavigationFlow extends SuspendLambda implements Function2 {

    /**
     * Variant selector: 0 opens the menu route, 1 opens the AppRoute.cyleRixMenu route, and any
     * other value opens the branch status screen.
     */
    public final int label;
    public final State state;
    public final MainMenuViewModel viewModel;
    public final Navigator navigator;
    public final String route;

    /**
     * Always sets label 2, so instances built here run the branch status variant.
     */
    public MenuNavigationFlow(State flowState, String flowRoute, Navigator nav, MainMenuViewModel vm, Continuation continuation) {
        super(2, continuation);
        label = 2;
        state = flowState;
        route = flowRoute;
        navigator = nav;
        viewModel = vm;
    }

    /**
     * The copy keeps the same label; the default case calls the five-argument constructor, whose
     * parameter order (String before Navigator) differs from the six-argument one used for labels
     * 0 and 1.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        switch (label) {
            case 0: return new MenuNavigationFlow(this.state, this.navigator, this.route, this.viewModel, continuation, 0);
            case 1: return new MenuNavigationFlow(this.state, this.navigator, this.route, this.viewModel, continuation, 1);
            default: return new MenuNavigationFlow(this.state, this.route, this.navigator, this.viewModel, continuation);
        }

    }

    /**
     * All three branches are identical and return Unit whether or not a navigation happened.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {

        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation continuation1 = (Continuation) continuation;

        switch (label) {
            case 0: {
                ((MenuNavigationFlow) create(scope, continuation1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                ((MenuNavigationFlow) create(scope, continuation1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                ((MenuNavigationFlow) create(scope, continuation1)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }

    }

    @Override
    public final Object invokeSuspend(Object obj) {

        try {

            switch (label) {

                case 0: {

                    ComposeUtils.throwOnFailure(obj);
                    List menuItems = MenuDefaults.items;
                    MenuScreenNavigationData navData = (MenuScreenNavigationData) state.getValue();

                    // A null value means no request is pending; nothing navigates and the view
                    // model is not touched.
                    if (navData != null) {

                        int layerId = navData.layerId;
                        String layerName = navData.layerName;
                        // Form encoding turns a space into '+' and a slash into %2F, so a route of
                        // "Home / Audit" becomes "Home+%2F+Audit".
                        String encodedRoute = URLEncoder.encode(route, "UTF-8");
                        Navigator.navigate(navigator, androidx.compose.material3.e_2.q(layerId, "menu/", "/", layerName, "?breadcrumb=").append(encodedRoute).toString());
                        // Runs only after navigate returns; if navigate throws, menuNavigation
                        // keeps its old value.
                        viewModel.menuNavigation.setValue(null);

                    }

                    return Unit.INSTANCE;

                }

                case 1: {

                    ComposeUtils.throwOnFailure(obj);
                    List menuItems = MenuDefaults.items;
                    MenuScreenNavigationData navData = (MenuScreenNavigationData) state.getValue();

                    if (navData != null) {

                        // Here the route is passed without URL encoding, together with Long 0 and
                        // null.
                        Navigator.navigate(navigator, AppRoute.cyleRixMenu.buildRoute(navData.layerId, navData.layerName, route, Long.valueOf(0), null));
                        viewModel.auditMenuNavigation.setValue(null);

                    }

                    return Unit.INSTANCE;

                }

                default: {

                    ComposeUtils.throwOnFailure(obj);
                    List menuItems = MenuDefaults.items;
                    MenuScreenNavigationBranchData branchData = (MenuScreenNavigationBranchData) state.getValue();

                    if (branchData != null) {

                        // Before it joins the route and the " | " separator, the layer name goes
                        // through StringUtils2.replace with '+' and ' '.
                        String breadcrumb = com.google.android.gms.measurement.internal.a_2.k(route, " | ", StringUtils2.replace(branchData.layerName, '+', ' '));
                        new Gson();
                        int layerId = branchData.layerId;
                        // Encoded as the breadcrumb is, so a slash in the name stays inside its path segment.
                        String layerName = android.net.Uri.encode(branchData.layerName);
                        // Encoding the empty string yields an empty string, so nothing follows
                        // "?category=".
                        String encodedEmpty = URLEncoder.encode("", "UTF-8");
                        // A breadcrumb of "Home | North" is appended as "Home+%7C+North".
                        Navigator.navigate(navigator, androidx.compose.material3.e_2.q(layerId, "branch_status_screen/", "/", layerName, "/").append(URLEncoder.encode(breadcrumb, "UTF-8")).append("?category=").append(encodedEmpty).toString());
                        viewModel.branchStatusNavigation.setValue(null);

                    }

                    return Unit.INSTANCE;

                }

            }

        } catch (Throwable throwable) {
            // Every throwable, including checked ones from URLEncoder, leaves unchanged; the throw
            // keyword only satisfies the compiler, since rethrow never returns.
            throw rethrow(throwable);
        }
    }

    /**
     * Used by create for labels 0 and 1; the label is taken as given instead of being fixed.
     */
    public MenuNavigationFlow(State flowState, Navigator nav, String flowRoute, MainMenuViewModel vm, Continuation continuation, int flowLabel) {
        super(2, continuation);
        label = flowLabel;
        state = flowState;
        navigator = nav;
        route = flowRoute;
        viewModel = vm;
    }

    // Rethrows checked exceptions (such as those of URLEncoder) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable object is thrown as is.
        throw (T) thrown;
    }

}
