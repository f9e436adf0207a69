/*
 * Stand-in for AChartEngine's XYMultipleSeriesRenderer, which no package registry serves: the
 * chart's colours, labels and series renderers. Settings that the drawing does not use are only
 * kept.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {
	private List<XYSeriesRenderer> mRenderers = new ArrayList<XYSeriesRenderer>();
	private Map<Double, String> mXTextLabels = new LinkedHashMap<Double, String>();
	private Map<Double, String> mYTextLabels = new LinkedHashMap<Double, String>();
	/**
	 * AChartEngine uses this as the approximate number of numeric x labels, but here it is only
	 * stored.
	 */
	private int mXLabels = 5;
	private String mChartTitle = "", mXTitle = "", mYTitle = "";
	private boolean mApplyBackgroundColor;
	private int mBackgroundColor = Color.BLACK;
	private float mLabelsTextSize = 10;
	private int mLabelsColor = Color.BLACK, mXLabelsColor = Color.BLACK, mYLabelsColor = Color.BLACK;
	private int mMarginsColor, mAxesColor;
	/**
	 * These zoom and pan settings change nothing here, whereas AChartEngine uses them to turn on
	 * pinch zoom, panning and the zoom buttons.
	 */
	private boolean mZoomButtonsVisible, mShowLegend = true, mZoomEnabled, mZoomXEnabled, mZoomYEnabled;
	private boolean mPanEnabled, mClickEnabled;
	private int mSelectableBuffer = 15;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		mRenderers.add(renderer);
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return mRenderers.get(index);
	}

	public void addXTextLabel(double x, String text) {
		mXTextLabels.put(x, text);
	}

	public Map<Double, String> getXTextLabels() {
		return mXTextLabels;
	}

	public void addYTextLabel(double y, String text) {
		mYTextLabels.put(y, text);
	}

	public Map<Double, String> getYTextLabels() {
		return mYTextLabels;
	}

	public void setXLabels(int xLabels) {
		mXLabels = xLabels;
	}

	public void setChartTitle(String title) {
		mChartTitle = title;
	}

	public String getXTitle() {
		return mXTitle;
	}

	public void setXTitle(String title) {
		mXTitle = title;
	}

	public void setYTitle(String title) {
		mYTitle = title;
	}

	public boolean isApplyBackgroundColor() {
		return mApplyBackgroundColor;
	}

	public void setApplyBackgroundColor(boolean apply) {
		mApplyBackgroundColor = apply;
	}

	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	public void setBackgroundColor(int color) {
		mBackgroundColor = color;
	}

	public float getLabelsTextSize() {
		return mLabelsTextSize;
	}

	public void setLabelsTextSize(float textSize) {
		mLabelsTextSize = textSize;
	}

	public int getLabelsColor() {
		return mLabelsColor;
	}

	public void setLabelsColor(int color) {
		mLabelsColor = color;
	}

	public int getXLabelsColor() {
		return mXLabelsColor;
	}

	public void setXLabelsColor(int color) {
		mXLabelsColor = color;
	}

	/**
	 * One colour serves every scale here.
	 */
	public int getYLabelsColor(int scale) {
		return mYLabelsColor;
	}

	public void setYLabelsColor(int scale, int color) {
		mYLabelsColor = color;
	}

	public void setMarginsColor(int color) {
		mMarginsColor = color;
	}

	public void setAxesColor(int color) {
		mAxesColor = color;
	}

	public void setZoomButtonsVisible(boolean visible) {
		mZoomButtonsVisible = visible;
	}

	public void setShowLegend(boolean showLegend) {
		mShowLegend = showLegend;
	}

	public void setZoomEnabled(boolean enabled) {
		mZoomEnabled = enabled;
	}

	public void setZoomEnabled(boolean enabledX, boolean enabledY) {
		mZoomXEnabled = enabledX;
		mZoomYEnabled = enabledY;
	}

	public void setPanEnabled(boolean enabled) {
		mPanEnabled = enabled;
	}

	public void setClickEnabled(boolean enabled) {
		mClickEnabled = enabled;
	}

	public int getSelectableBuffer() {
		return mSelectableBuffer;
	}

	public void setSelectableBuffer(int buffer) {
		mSelectableBuffer = buffer;
	}
}
