/*
 * Stand-in for AChartEngine's XYSeriesRenderer, which no package registry serves: how one series
 * is drawn.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

import java.util.ArrayList;
import java.util.List;

public class XYSeriesRenderer {
	private int mColor = Color.BLUE;
	private PointStyle mPointStyle;
	private boolean mFillPoints;
	private float mLineWidth = 1;
	private boolean mDisplayChartValues;
	private List<FillOutsideLine> mFillOutsideLines = new ArrayList<FillOutsideLine>();

	/**
	 * The area between a series' line and the x axis, painted in one colour.
	 */
	public static class FillOutsideLine {
		public enum Type {
			/**
			 * Only BOUNDS_ALL exists here, whereas AChartEngine offers more bounds types.
			 */
			BOUNDS_ALL
		}

		private Type mType;
		private int mColor = Color.argb(125, 0, 0, 200);

		public FillOutsideLine(Type type) {
			mType = type;
		}

		public int getColor() {
			return mColor;
		}

		public void setColor(int color) {
			mColor = color;
		}
	}

	public int getColor() {
		return mColor;
	}

	public void setColor(int color) {
		mColor = color;
	}

	public void setPointStyle(PointStyle style) {
		mPointStyle = style;
	}

	public void setFillPoints(boolean fill) {
		mFillPoints = fill;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setLineWidth(float lineWidth) {
		mLineWidth = lineWidth;
	}

	public void setDisplayChartValues(boolean display) {
		mDisplayChartValues = display;
	}

	public void addFillOutsideLine(FillOutsideLine fill) {
		mFillOutsideLines.add(fill);
	}

	public List<FillOutsideLine> getFillOutsideLine() {
		return mFillOutsideLines;
	}
}
