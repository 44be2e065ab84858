/*
 * Builds a map of providers from a set of holders.
 */
package app.inject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ProviderRegistry {
    public final HashMap providersByType = new HashMap();

    public ProviderRegistry(Set set) {
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ProviderHolder holder = (ProviderHolder) it.next();
            // A null element in the set fails here with a NullPointerException.
            holder.getClass();
            // Every holder is put under the same SubmissionPayload.class key, so the map keeps
            // only the provider from the last holder the iterator returns.
            this.providersByType.put(SubmissionPayload.class, holder.provider);
        }
    }

    public ProviderRegistry() {
    }
}
