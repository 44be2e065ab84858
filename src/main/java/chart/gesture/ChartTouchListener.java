/*
 * Turns touches on a chart view into rotation and highlight changes. onTouch first hands each
 * event to the GestureDetector, whose onSingleTapUp callback toggles a highlight. Events the
 * detector does not consume drive rotation: ACTION_DOWN records the start angle, ACTION_MOVE
 * rotates once the finger has moved far enough, and ACTION_UP derives an angular velocity from
 * recent samples. The samples list, touchStart, startAngle and touchMode carry state between these
 * steps and only make sense in down, move, up order.
 */
package chart.gesture;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import chart.charts.ChartView;
import chart.charts.ChartViewImpl;

import chart.highlight.ChartHighlight;

import chart.utils.ChartUtils;
import chart.utils.PointF2;

import java.util.ArrayList;

public final class ChartTouchListener extends BaseChartTouchListener {

    /**
     * This is the offset between the finger's angle and the chart's raw rotation at ACTION_DOWN,
     * so the chart keeps its orientation relative to the finger: with the finger at 100 and a
     * rotation of 30 it is 70, and a finger at 120 then gives a rotation of 50.
     */
    public float startAngle;
    public PointF2 touchStart = new PointF2();
    /**
     * These are recent angle/time samples, added only while deceleration is enabled; they are
     * cleared on each ACTION_DOWN and trimmed to about the last second by addSample.
     */
    public ArrayList<TouchSample> samples = new ArrayList<>();

    /**
     * This holds the animation-clock time at release and is set only when the release produces a
     * non-zero velocity.
     */
    public long rotationStartTime;
    /**
     * Measured in degrees per second and negative for counterclockwise; it is reset to 0 on
     * ACTION_DOWN and at the start of each release.
     */
    public float angularVelocity;

    public ChartTouchListener(ChartView chartView) {
        super(chartView);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ArrayList<TouchSample> samples = this.samples;
        PointF2 touchStart = this.touchStart;
        // An event the detector consumes stops here, so the rotation handling below never sees it.
        if (detector.onTouchEvent(motionEvent)) {
            return true;
        }
        ChartViewImpl impl = (ChartViewImpl) chart;
        // With rotation disabled, every event is still reported as handled.
        if (!impl.rotationEnabled) {
            return true;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int eventType = motionEvent.getAction();
        if (eventType != MotionEvent.ACTION_DOWN) {
            if (eventType != MotionEvent.ACTION_UP) {
                if (eventType == MotionEvent.ACTION_MOVE) {
                    if (impl.decelerationEnabled) {
                        addSample(x, y);
                    }
                    if (this.touchMode == 0) {
                        float dx = x - touchStart.x;
                        float dy = y - touchStart.y;
                        // Rotation starts only after the finger has moved more than 8 dp from
                        // touchStart; where 8 dp is 16 px, a move of 12 px right and 12 px down
                        // (about 17 px) qualifies.
                        if (((float) Math.sqrt((double) ((dx * dx) + (dy * dy)))) > ChartUtils.dpToPixels(8.0f)) {
                            this.touchMode = 6;
                            ViewParent parent = impl.getParent();
                            if (parent != null) {
                                // This keeps parent views from taking over the gesture while the
                                // chart rotates; ACTION_UP releases it again.
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            chart.getOnChartGestureListener();
                            // Returning here means the first rotation is applied on the next move
                            // event, not this one.
                            return true;
                        }
                    }
                    if (this.touchMode == 6) {
                        impl.setRotationAngle(impl.getAngleForPoint(x, y) - this.startAngle);
                        impl.invalidate();
                    }
                    chart.getOnChartGestureListener();
                    return true;
                }
                return true;
            }
            if (impl.decelerationEnabled) {
                this.angularVelocity = 0.0f;
                addSample(x, y);
                float velocity = 0.0f;
                if (!samples.isEmpty()) {
                    TouchSample touchSampleBegin = (TouchSample) samples.get(0);
                    TouchSample touchSampleLast = (TouchSample) samples.get(samples.size() - 1);
                    TouchSample touchSampleEnd = touchSampleBegin;
                    // This walks back from the newest sample to the latest one whose angle differs
                    // from it; if every angle is equal, touchSampleEnd ends up as the oldest
                    // sample.
                    for (int i = samples.size() - 1; i >= 0; i--) {
                        touchSampleEnd = (TouchSample) samples.get(i);
                        if (touchSampleEnd.angle != touchSampleLast.angle) {
                            break;
                        }
                    }
                    // The span runs from the oldest to the newest sample and is measured in
                    // seconds; a zero span becomes 0.1 s so the division below stays finite.
                    float timeDelta = ((float) (touchSampleLast.time - touchSampleBegin.time)) / 1000.0f;
                    if (timeDelta == 0.0f) {
                        timeDelta = 0.1f;
                    }
                    // The direction comes from the last two distinct angles; a gap of more than
                    // 270 means the angle wrapped past 0/360, so the direction is flipped.
                    boolean clockwise = touchSampleLast.angle >= touchSampleEnd.angle;
                    if (Math.abs(touchSampleLast.angle - touchSampleEnd.angle) > 270.0f) {
                        clockwise = !clockwise;
                    }
                    // This unwraps the pair before subtracting, so begin 10 and last 350 make
                    // begin 370 and a difference of -20; the stored samples themselves are
                    // changed.
                    if ((touchSampleLast.angle - touchSampleBegin.angle) > 180.0f) {
                        touchSampleBegin.angle = (float) (((double) touchSampleBegin.angle) + 360.0d);
                    } else if ((touchSampleBegin.angle - touchSampleLast.angle) > 180.0f) {
                        touchSampleLast.angle = (float) (((double) touchSampleLast.angle) + 360.0d);
                    }
                    // Only the magnitude is kept here and the sign comes from clockwise; 20
                    // degrees over 0.5 s gives 40.
                    velocity = Math.abs((touchSampleLast.angle - touchSampleBegin.angle) / timeDelta);
                    if (!clockwise) {
                        velocity = -velocity;
                    }
                }
                this.angularVelocity = velocity;
                if (velocity != 0.0f) {
                    this.rotationStartTime = AnimationUtils.currentAnimationTimeMillis();
                    DisplayMetrics displayMetrics = ChartUtils.displayMetrics;
                    // Requests a redraw on the next animation frame after a non-zero velocity is
                    // stored.
                    chart.postInvalidateOnAnimation();
                }
            }
            ViewParent parent2 = impl.getParent();
            if (parent2 != null) {
                parent2.requestDisallowInterceptTouchEvent(false);
            }
            this.touchMode = 0;
            chart.getOnChartGestureListener();
            return true;
        }
        chart.getOnChartGestureListener();
        this.angularVelocity = 0.0f;
        samples.clear();
        if (impl.decelerationEnabled) {
            addSample(x, y);
        }
        // This sets startAngle (see the field) from the finger angle and the raw rotation at the
        // moment of the down event.
        this.startAngle = impl.getAngleForPoint(x, y) - impl.getRawRotationAngle();
        touchStart.x = x;
        touchStart.y = y;
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        ChartView chart = this.chart;
        ChartViewImpl impl = (ChartViewImpl) chart;
        impl.getOnChartGestureListener();
        if (!impl.highlightEnabled) {
            // Returning false leaves the tap unconsumed, so onTouch goes on to the rotation
            // handling.
            return false;
        }
        ChartHighlight highlightByTouchPoint = impl.getHighlightByTouchPoint(motionEvent.getX(), motionEvent.getY());
        // Tapping empty space or the value that is already highlighted clears the highlight; any
        // other value becomes the highlight.
        if (highlightByTouchPoint == null || highlightByTouchPoint.isSameAs(this.highlight)) {
            chart.highlightValue(null);
            this.highlight = null;
        } else {
            chart.highlightValue(highlightByTouchPoint);
            this.highlight = highlightByTouchPoint;
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        ((ChartViewImpl) chart).getOnChartGestureListener();
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Confirmed single taps are always consumed.
        return true;
    }

    public final void addSample(float pointX, float pointY) {
        long sampleTime = AnimationUtils.currentAnimationTimeMillis();
        ChartViewImpl impl = (ChartViewImpl) chart;
        int index = 0;
        float angle = impl.getAngleForPoint(pointX, pointY);
        TouchSample sample = new TouchSample();
        sample.time = sampleTime;
        sample.angle = angle;
        samples.add(sample);

        // Drop samples older than one second, always keeping at least two
        int size = samples.size();
        // While more than two samples remain, the front sample is removed if it is over 1000 ms
        // older than the new one; with times 0, 300, 900 and 1500, the samples at 0 and 300 go and
        // the loop stops at 900.
        for (int i = size; i - 2 > 0 && sampleTime - ((TouchSample) samples.get(index)).time > 1000; i = size) {
            samples.remove(index);
            size = i - 1;
        }
    }

}
