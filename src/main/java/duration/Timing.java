package duration;

public abstract class Timing {
    public static final int ZERO = 0;
    // Taken once, when the class is first loaded
    public static final long startNanos;

    static {
        // nanoTime has an arbitrary origin, so only differences from this value are meaningful.
        startNanos = System.nanoTime();
    }
}
