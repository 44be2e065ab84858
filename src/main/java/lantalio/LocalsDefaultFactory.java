/*
 * Zero-argument function whose result depends on kind. Kind 0 returns ea.v_2.a, kinds 1 and 2
 * throw IllegalStateException naming a missing composition local, kind 3 returns null, and kind 4
 * returns a new rb.b_2. Any other kind logs a debug line and returns ea.v_2.a.
 */
package lantalio;

import android.util.Log;

import androidx.compose.runtime.ProvidableCompositionLocal;

import ixnozo.worknestbarista.ui.main.MainActivity;

public final class LocalsDefaultFactory implements sa.a_2 {

    public final int kind ;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ea.v_2.a;
            case 1:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 2:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 3: {
                ProvidableCompositionLocal local = x2.a_2.a;
                return null;
            }
            case 4:
                return new rb.b_2(rb.t_2.a);
            default: {
                int stable = MainActivity.$stable;
                // Each call on this path logs under the ProgressOverlay tag, and nothing else is
                // changed.
                Log.d("ProgressOverlay", "Overlay clicked, interaction blocked.");
                return ea.v_2.a;
            }
        }
    }

    public LocalsDefaultFactory(int nodeval) {
        kind = nodeval;
    }
}
