/*
 * Stand-in for AChartEngine's SeriesSelection, which no package registry serves: a chosen point.
 */
package org.achartengine.model;

public class SeriesSelection {
	private int mSeriesIndex;
	private double mXValue, mValue;

	public SeriesSelection(int seriesIndex, double xValue, double value) {
		mSeriesIndex = seriesIndex;
		mXValue = xValue;
		mValue = value;
	}

	public int getSeriesIndex() {
		return mSeriesIndex;
	}

	public double getXValue() {
		return mXValue;
	}

	public double getValue() {
		return mValue;
	}
}
