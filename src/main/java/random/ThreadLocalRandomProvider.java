/*
 * Backs BaseRandom with the calling thread's ThreadLocalRandom, fetched again on each call.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import rng.BaseRandom;

public final class ThreadLocalRandomProvider extends BaseRandom {

    @Override
    public final int nextInt(int from, int until) {
        // Returns a value from from inclusive to until exclusive; from >= until throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
