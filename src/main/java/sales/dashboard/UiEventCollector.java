/*
 * Handles values emitted from a flow. Variant 0 takes DepositAction events and any other variant
 * takes SalesEvent events; each event either navigates to a route through the navigator or writes
 * a message into errorMessage.
 */
package sales.dashboard;

import androidx.compose.runtime.MutableState;

import app.sales.SalesEvent;
import app.sales.SalesMessageEvent;
import app.sales.SalesNavigateEvent;

public final class UiEventCollector implements gb.j_2 {
    public final int variant;
    public final j5.n_2 navigator;
    /**
     * Variant 0 writes a fixed permission text here; the other variant writes the event's own
     * message.
     */
    public final MutableState errorMessage;

    public UiEventCollector(j5.n_2 navigator, MutableState state, int variant) {
        this.variant = variant;
        this.navigator = navigator;
        this.errorMessage = state;
    }

    @Override
    public Object emit(Object value, ia.c_2 continuation) {
        switch (this.variant) {
        case 0: {
            DepositAction event = (DepositAction) value;
            if (event instanceof NavigateToAction) {
                NavigateToAction navigateTo = (NavigateToAction) event;
                j5.n_2.c(this.navigator, navigateTo.route);
            } else if (event instanceof PermissionDeniedAlert) {
                this.errorMessage.setValue(
                        "You do not have permission to view daily sales");
            } else {
                // Any other event type reaches d7.f_2.d(), and the method returns null instead of
                // ea.v_2.a.
                d7.f_2.d();
                return null;
            }

            return ea.v_2.a;
        }

            default: {
                SalesEvent event = (SalesEvent) value;
                if (event instanceof SalesNavigateEvent) {
                    SalesNavigateEvent navigateEvent = (SalesNavigateEvent) event;
                    j5.n_2.c(this.navigator, navigateEvent.route);
                } else if (event instanceof SalesMessageEvent) {
                    SalesMessageEvent messageEvent = (SalesMessageEvent) event;
                    // The message is stored exactly as the event carries it, with no fixed text as
                    // in the permission case.
                    this.errorMessage.setValue(messageEvent.message);
                } else {
                    d7.f_2.d();
                    return null;
                }

                return ea.v_2.a;
            }
        }
    }

}
