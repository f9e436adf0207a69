/*
 * Stand-in for AChartEngine's GraphicalView, which no package registry serves: a view that draws
 * its chart and reports the series point nearest the last touch.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.AbstractChart;
import org.achartengine.model.SeriesSelection;

public class GraphicalView extends View {
	private AbstractChart mChart;
	private Paint mPaint = new Paint();
	private float mTouchX = -1, mTouchY = -1;

	public GraphicalView(Context context, AbstractChart chart) {
		super(context);
		mChart = chart;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mChart.draw(canvas, 0, 0, getWidth(), getHeight(), mPaint);
	}

	/**
	 * Keeps where the finger went down; the view's click listener then asks for that point.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mTouchX = event.getX();
			mTouchY = event.getY();
		}
		return super.onTouchEvent(event);
	}

	public SeriesSelection getCurrentSeriesAndPoint() {
		return mChart.getSeriesAndPointForScreenCoordinate(mTouchX, mTouchY);
	}

	public void repaint() {
		postInvalidate();
	}

	public AbstractChart getChart() {
		return mChart;
	}
}
