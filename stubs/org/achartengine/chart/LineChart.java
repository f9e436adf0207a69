/*
 * Stand-in for AChartEngine's LineChart, which no package registry serves: each series is a line,
 * filled down to the x axis in its renderer's fill colour.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChart extends XYChart {

	public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(dataset, renderer);
	}

	@Override
	protected void drawSeries(Canvas canvas, Paint paint, XYSeries series, XYSeriesRenderer renderer) {
		if (series.getItemCount() == 0) {
			return;
		}
		Path line = new Path();
		double[] first = null, point = null;
		for (int j = 0; j < series.getItemCount(); j++) {
			point = toScreenPoint(new double[] { series.getX(j), series.getY(j) });
			if (j == 0) {
				first = point;
				line.moveTo((float) point[0], (float) point[1]);
			} else {
				line.lineTo((float) point[0], (float) point[1]);
			}
		}
		// Every fill goes down to y = 0 and its type is ignored here, unlike AChartEngine, whose
		// FillOutsideLine types choose the fill's bounds.
		for (XYSeriesRenderer.FillOutsideLine fill : renderer.getFillOutsideLine()) {
			double axisY = toScreenPoint(new double[] { 0, 0 })[1];
			Path area = new Path(line);
			area.lineTo((float) point[0], (float) axisY);
			area.lineTo((float) first[0], (float) axisY);
			area.close();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(fill.getColor());
			canvas.drawPath(area, paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(renderer.getLineWidth());
		paint.setColor(renderer.getColor());
		canvas.drawPath(line, paint);
	}
}
