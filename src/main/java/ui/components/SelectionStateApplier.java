/*
 * Fills in the builder object passed as the single argument: it takes a destination id from the
 * captured navigator, then sets three fields on the builder. There are twelve variant numbers, and
 * every branch runs the same steps, so the variant only records which caller created the instance.
 * StateChangeCollector creates this class with variants 0, 3, 4, 5, 6, 8, 9, 10 and 11 and passes
 * it to navigator.b together with a route.
 */
package ui.components;

import app.result.Unit;
import sa.Function1;

public final class SelectionStateApplier implements Function1 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ j5.n_2 host;

    public /* synthetic */ SelectionStateApplier(j5.n_2 host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override // sa.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        j5.n_2 navigator = this.host;
        j5.l0 navOptionsBuilderNavOptions = (j5.l0) obj;
        switch (i) {
            // navigator.b.i() is read before the argument is null-checked, so it runs even for a
            // null builder. j5.b0_2.a wraps that result, and the int at .b.a becomes
            // destinationId.
            case 0: {
                j5.b0_2 screenStateKt = j5.c0_2.Companion;
                j5.c0_2 childDestination = navigator.b.i();
                screenStateKt.getClass();
                int destinationId = j5.b0_2.a(childDestination).b.a;
                // This throws NullPointerException for a null argument before a() is called or any
                // field is written.
                navOptionsBuilderNavOptions.getClass();
                // a(destinationId) runs first, and the three writes follow it, so e and b always
                // end up true and f false no matter what a() stored in them.
                navOptionsBuilderNavOptions.a(destinationId);
                navOptionsBuilderNavOptions.e = true;
                navOptionsBuilderNavOptions.f = false;
                navOptionsBuilderNavOptions.b = true;
                return unit;
            }
            case 1: {
                j5.b0_2 screenStateKt = j5.c0_2.Companion;
                j5.c0_2 childDestination = navigator.b.i();
                screenStateKt.getClass();
                int destinationId = j5.b0_2.a(childDestination).b.a;
                navOptionsBuilderNavOptions.getClass();
                navOptionsBuilderNavOptions.a(destinationId);
                navOptionsBuilderNavOptions.e = true;
                navOptionsBuilderNavOptions.f = false;
                navOptionsBuilderNavOptions.b = true;
                return unit;
            }
            case 2: {
                j5.b0_2 screenStateKt = j5.c0_2.Companion;
                j5.c0_2 childDestination = navigator.b.i();
                screenStateKt.getClass();
                int destinationId = j5.b0_2.a(childDestination).b.a;
                navOptionsBuilderNavOptions.getClass();
                navOptionsBuilderNavOptions.a(destinationId);
                navOptionsBuilderNavOptions.e = true;
                navOptionsBuilderNavOptions.f = false;
                navOptionsBuilderNavOptions.b = true;
                return unit;
            }
            // StateChangeCollector variant 1 uses this branch. Its body matches case 0, and
            // editing it alone would make only that collector behave differently.
            case 3: {
                j5.b0_2 screenStateKt = j5.c0_2.Companion;
                j5.c0_2 childDestination = navigator.b.i();
                screenStateKt.getClass();
                int destinationId = j5.b0_2.a(childDestination).b.a;
                navOptionsBuilderNavOptions.getClass();
                navOptionsBuilderNavOptions.a(destinationId);
                navOptionsBuilderNavOptions.e = true;
                navOptionsBuilderNavOptions.f = false;
                navOptionsBuilderNavOptions.b = true;
                return unit;
            }
            // StateChangeCollector variant 2 uses this branch, which has the same steps as case 0.
            case 4: {
                j5.b0_2 screenStateKt = j5.c0_2.Companion;
                j5.c0_2 childDestination = navigator.b.i();
                screenStateKt.getClass();
                int destinationId = j5.b0_2.a(childDestination).b.a;
                navOptionsBuilderNavOptions.getClass();
                navOptionsBuilderNavOptions.a(destinationId);
                navOptionsBuilderNavOptions.e = true;
                navOptionsBuilderNavOptions.f = false;
                navOptionsBuilderNavOptions.b = true;
                return unit;
            }
            // StateChangeCollector variant 3 uses this branch, which has the same steps as case 0.
            case 5: {
                j5.b0_2 screenStateKt = j5.c0_2.Companion;
                j5.c0_2 childDestination = navigator.b.i();
                screenStateKt.getClass();
                int destinationId = j5.b0_2.a(childDestination).b.a;
                navOptionsBuilderNavOptions.getClass();
                navOptionsBuilderNavOptions.a(destinationId);
                navOptionsBuilderNavOptions.e = true;
                navOptionsBuilderNavOptions.f = false;
                navOptionsBuilderNavOptions.b = true;
                return unit;
            }
            // StateChangeCollector variant 4 uses this branch, which has the same steps as case 0.
            case 6: {
                j5.b0_2 screenStateKt = j5.c0_2.Companion;
                j5.c0_2 childDestination = navigator.b.i();
                screenStateKt.getClass();
                int destinationId = j5.b0_2.a(childDestination).b.a;
                navOptionsBuilderNavOptions.getClass();
                navOptionsBuilderNavOptions.a(destinationId);
                navOptionsBuilderNavOptions.e = true;
                navOptionsBuilderNavOptions.f = false;
                navOptionsBuilderNavOptions.b = true;
                return unit;
            }
            case 7: {
                j5.b0_2 screenStateKt = j5.c0_2.Companion;
                j5.c0_2 childDestination = navigator.b.i();
                screenStateKt.getClass();
                int destinationId = j5.b0_2.a(childDestination).b.a;
                navOptionsBuilderNavOptions.getClass();
                navOptionsBuilderNavOptions.a(destinationId);
                navOptionsBuilderNavOptions.e = true;
                navOptionsBuilderNavOptions.f = false;
                navOptionsBuilderNavOptions.b = true;
                return unit;
            }
            // StateChangeCollector variant 5 uses this branch, which has the same steps as case 0.
            case 8: {
                j5.b0_2 screenStateKt = j5.c0_2.Companion;
                j5.c0_2 childDestination = navigator.b.i();
                screenStateKt.getClass();
                int destinationId = j5.b0_2.a(childDestination).b.a;
                navOptionsBuilderNavOptions.getClass();
                navOptionsBuilderNavOptions.a(destinationId);
                navOptionsBuilderNavOptions.e = true;
                navOptionsBuilderNavOptions.f = false;
                navOptionsBuilderNavOptions.b = true;
                return unit;
            }
            // StateChangeCollector variant 6 uses this branch, which has the same steps as case 0.
            case 9: {
                j5.b0_2 screenStateKt = j5.c0_2.Companion;
                j5.c0_2 childDestination = navigator.b.i();
                screenStateKt.getClass();
                int destinationId = j5.b0_2.a(childDestination).b.a;
                navOptionsBuilderNavOptions.getClass();
                navOptionsBuilderNavOptions.a(destinationId);
                navOptionsBuilderNavOptions.e = true;
                navOptionsBuilderNavOptions.f = false;
                navOptionsBuilderNavOptions.b = true;
                return unit;
            }
            // StateChangeCollector variant 7 uses this branch, which has the same steps as case 0.
            case 10: {
                j5.b0_2 screenStateKt = j5.c0_2.Companion;
                j5.c0_2 childDestination = navigator.b.i();
                screenStateKt.getClass();
                int destinationId = j5.b0_2.a(childDestination).b.a;
                navOptionsBuilderNavOptions.getClass();
                navOptionsBuilderNavOptions.a(destinationId);
                navOptionsBuilderNavOptions.e = true;
                navOptionsBuilderNavOptions.f = false;
                navOptionsBuilderNavOptions.b = true;
                return unit;
            }
            // Variant 11 lands here, as does any number above 10. StateChangeCollector uses it for
            // variant 8 and, because its create() maps higher variants to 8, for those as well.
            default: {
                j5.b0_2 screenStateKt = j5.c0_2.Companion;
                j5.c0_2 childDestination = navigator.b.i();
                screenStateKt.getClass();
                int destinationId = j5.b0_2.a(childDestination).b.a;
                navOptionsBuilderNavOptions.getClass();
                navOptionsBuilderNavOptions.a(destinationId);
                navOptionsBuilderNavOptions.e = true;
                navOptionsBuilderNavOptions.f = false;
                navOptionsBuilderNavOptions.b = true;
                return unit;
            }
        }
    }
}
