/*
 * Stand-in for AChartEngine's XYChart, which no package registry serves: it scales the dataset to
 * the view, draws the background, the series and the text labels, and maps points to pixels.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;

import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public abstract class XYChart extends AbstractChart {
	protected XYMultipleSeriesDataset mDataset;
	protected XYMultipleSeriesRenderer mRenderer;
	/**
	 * Plot area and scale of the last draw; toScreenPoint and the selection use them.
	 */
	private Rect mScreen = new Rect();
	private double mMinX, mMaxX, mMinY, mMaxY;

	public XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		mDataset = dataset;
		mRenderer = renderer;
	}

	@Override
	public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
		float textSize = mRenderer.getLabelsTextSize();
		mScreen.set(x + (int) (textSize * 3), y + (int) textSize, x + width - (int) textSize,
				y + height - (int) (textSize * 3));
		// The value range is the data's, with the x axis at 0 or below.
		mMinX = Double.MAX_VALUE;
		mMaxX = -Double.MAX_VALUE;
		// The y range always takes in 0 here, unlike AChartEngine, which uses the data's own range
		// unless the renderer sets one.
		mMinY = 0;
		mMaxY = 0;
		for (int i = 0; i < mDataset.getSeriesCount(); i++) {
			XYSeries series = mDataset.getSeriesAt(i);
			for (int j = 0; j < series.getItemCount(); j++) {
				mMinX = Math.min(mMinX, series.getX(j));
				mMaxX = Math.max(mMaxX, series.getX(j));
				mMinY = Math.min(mMinY, series.getY(j));
				mMaxY = Math.max(mMaxY, series.getY(j));
			}
		}
		if (mMinX >= mMaxX) {
			mMinX = mMaxX == -Double.MAX_VALUE ? 0 : mMinX;
			mMaxX = mMinX + 1;
		}
		if (mMinY >= mMaxY) {
			mMaxY = mMinY + 1;
		}

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		if (mRenderer.isApplyBackgroundColor()) {
			paint.setColor(mRenderer.getBackgroundColor());
			canvas.drawRect(x, y, x + width, y + height, paint);
		}
		for (int i = 0; i < mDataset.getSeriesCount(); i++) {
			drawSeries(canvas, paint, mDataset.getSeriesAt(i), mRenderer.getSeriesRendererAt(i));
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(textSize);
		paint.setTextAlign(Align.CENTER);
		paint.setColor(mRenderer.getXLabelsColor());
		for (Map.Entry<Double, String> label : mRenderer.getXTextLabels().entrySet()) {
			if (label.getKey() >= mMinX && label.getKey() <= mMaxX) {
				double[] point = toScreenPoint(new double[] { label.getKey(), mMinY });
				canvas.drawText(label.getValue(), (float) point[0], mScreen.bottom + textSize * 1.2f, paint);
			}
		}
		paint.setColor(mRenderer.getLabelsColor());
		// Only the x title is drawn here, while AChartEngine also draws the chart title, the y
		// title, axes, numeric labels and a legend as the renderer asks.
		canvas.drawText(mRenderer.getXTitle(), mScreen.centerX(), mScreen.bottom + textSize * 2.5f, paint);
		paint.setTextAlign(Align.RIGHT);
		paint.setColor(mRenderer.getYLabelsColor(0));
		for (Map.Entry<Double, String> label : mRenderer.getYTextLabels().entrySet()) {
			if (label.getKey() >= mMinY && label.getKey() <= mMaxY) {
				double[] point = toScreenPoint(new double[] { mMinX, label.getKey() });
				canvas.drawText(label.getValue(), mScreen.left - textSize / 4, (float) point[1] + textSize / 3, paint);
			}
		}
	}

	/**
	 * Draws one series in the plot area.
	 */
	protected abstract void drawSeries(Canvas canvas, Paint paint, XYSeries series, XYSeriesRenderer renderer);

	/**
	 * The pixel at which the last draw put the data point { x, y }.
	 */
	public double[] toScreenPoint(double[] realPoint) {
		double x = mScreen.left + (realPoint[0] - mMinX) * mScreen.width() / (mMaxX - mMinX);
		double y = mScreen.bottom - (realPoint[1] - mMinY) * mScreen.height() / (mMaxY - mMinY);
		return new double[] { x, y };
	}

	@Override
	public SeriesSelection getSeriesAndPointForScreenCoordinate(float x, float y) {
		if (mScreen.isEmpty()) {
			return null;
		}
		SeriesSelection nearest = null;
		double nearestDistance = mRenderer.getSelectableBuffer();
		for (int i = 0; i < mDataset.getSeriesCount(); i++) {
			XYSeries series = mDataset.getSeriesAt(i);
			for (int j = 0; j < series.getItemCount(); j++) {
				double[] point = toScreenPoint(new double[] { series.getX(j), series.getY(j) });
				double distance = Math.hypot(point[0] - x, point[1] - y);
				if (distance <= nearestDistance) {
					nearestDistance = distance;
					nearest = new SeriesSelection(i, series.getX(j), series.getY(j));
				}
			}
		}
		return nearest;
	}
}
