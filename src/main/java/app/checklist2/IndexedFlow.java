/*
 * Collects source through a PreferencesMappingCollector wrapped around the caller's collector. The
 * wrapper's selector comes from version: 0 gives 1, 1 gives 2, 2 gives 20, 3 gives 21, and any
 * other value gives 22. The completion goes straight to source.collect, and every branch returns
 * ja.a_2.COROUTINE_SUSPENDED.
 */
package app.checklist2;

import app.state.n0_2;

public final class IndexedFlow implements gb.i_2 {
    // Selects how the wrapping collector is configured.
    public final int version;
    /**
     * Final, so every collect call collects this same source again.
     */
    public final n0_2 source;

    public IndexedFlow(n0_2 readOnlyState, int i) {
        version = i;
        source = readOnlyState;
    }

    @Override
    public final Object collect(gb.j_2 collector, ia.c_2 completion) {
        switch (version) {
            case 0:
                {
                    PreferencesMappingCollector mappingCollector = new PreferencesMappingCollector(collector, 1);
                    source.collect(mappingCollector, completion);
                    return ja.a_2.COROUTINE_SUSPENDED;
                }
            case 1:
                {
                    PreferencesMappingCollector mappingCollector = new PreferencesMappingCollector(collector, 2);
                    source.collect(mappingCollector, completion);
                    return ja.a_2.COROUTINE_SUSPENDED;
                }
            case 2:
                {
                    PreferencesMappingCollector mappingCollector = new PreferencesMappingCollector(collector, 20);
                    source.collect(mappingCollector, completion);
                    return ja.a_2.COROUTINE_SUSPENDED;
                }
            case 3:
                {
                    PreferencesMappingCollector mappingCollector = new PreferencesMappingCollector(collector, 21);
                    source.collect(mappingCollector, completion);
                    return ja.a_2.COROUTINE_SUSPENDED;
                }
            // Any version outside 0 to 3 lands here, negatives included. For example, version 7
            // builds the wrapper with selector 22.
            default:
                {
                    PreferencesMappingCollector mappingCollector = new PreferencesMappingCollector(collector, 22);
                    source.collect(mappingCollector, completion);
                    return ja.a_2.COROUTINE_SUSPENDED;
                }
        }
    }
}
