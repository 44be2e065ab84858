package chart.gesture;

/**
 * Holds one rotation sample: the finger's angle around the chart, which wraps at 360, and its
 * animation-clock time in milliseconds.
 */
public final class TouchSample {

    public float angle;
    public long time;
}
