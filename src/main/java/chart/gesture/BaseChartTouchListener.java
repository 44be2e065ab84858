/*
 * Base for chart touch handlers: it holds the chart, a GestureDetector that calls back into this
 * same object, the last highlight and the current touch mode, which subclasses read and update
 * while handling events.
 */
package chart.gesture;

import android.view.GestureDetector;
import android.view.View;

import chart.charts.ChartView;

import chart.highlight.ChartHighlight;

public abstract class BaseChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public final ChartView chart;
    public final GestureDetector detector;

    public ChartHighlight highlight;
    /**
     * 0 means idle; ChartTouchListener sets it to 6 once a drag becomes a rotation.
     */
    public int touchMode = 0;

    public BaseChartTouchListener(ChartView chartView) {
        this.chart = chartView;
        this.detector = new GestureDetector(chartView.getContext(), this);
    }
}
