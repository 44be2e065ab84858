/*
 * Sets zslSupported and flagEnabled from lookups picked by switchResult. For 1, support means the
 * query's j found a d_2, and the flag starts false. Otherwise support is the query's i result for
 * r_2, and the flag is true when k.a.j finds a j_2.
 */
package app.camera3;

import d0.e1_2;

import x.d_2;
import x.j_2;
import x.k;
import x.r_2;

public final class ZslFeatureState {
    public final boolean zslSupported;
    public boolean flagEnabled;

    public ZslFeatureState(e1_2 cameraCapabilityQuery, int switchResult) {
        switch (switchResult) {
            case 1:
                this.flagEnabled = false;
                this.zslSupported = cameraCapabilityQuery.j(d_2.class) != null;
                break;
            default:
                this.zslSupported = cameraCapabilityQuery.i(r_2.class);
                this.flagEnabled = k.a.j(j_2.class) != null;
                break;
        }
    }
}
