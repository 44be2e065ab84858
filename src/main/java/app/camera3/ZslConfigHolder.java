/*
 * Fetches an m_2 through k.a.j and keeps it in helper. Case 1 of the constructor's switch and
 * every other value run the same lookup, so switchResult does not change what is stored.
 */
package app.camera3;

import x.k;
import x.m_2;

public final class ZslConfigHolder {
    public final m_2 helper;

    public ZslConfigHolder(int switchResult) {
        switch (switchResult) {
            case 1:
                m_2 captureResultFeature = (m_2) k.a.j(m_2.class);
                this.helper = captureResultFeature;
                break;
            default:
                m_2 fallbackFeature = (m_2) k.a.j(m_2.class);
                this.helper = fallbackFeature;
                break;
        }
    }
}
