/*
 * Stand-in for AChartEngine's AbstractChart, which no package registry serves.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.SeriesSelection;

public abstract class AbstractChart {

	public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

	/**
	 * The point within the selectable buffer of (x, y), or null.
	 */
	public abstract SeriesSelection getSeriesAndPointForScreenCoordinate(float x, float y);
}
