/*
 * Chart view that draws a text label and a triangle marker over chosen chart points. Callers queue
 * labels with addAnnotation. Each onDraw draws the chart, then converts every stored point to
 * screen pixels and paints its marker and label. clear suppresses the overlay for exactly one
 * redraw.
 */
package com.pridedor.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.text.Html;

import com.bc.jbs3heartrisk.R;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.XYChart;

public class MyGraphView extends GraphicalView {
	/**
	 * Kept in step with mPoints, so entry i labels point i. Entries are never removed here, so
	 * labels come back on the redraw after clear.
	 */
	private List<String> mAnnotations = new ArrayList<String>();
	private List<double[]> mPoints = new ArrayList<double[]>();
	boolean isClear=false;
	public MyGraphView(Context context, AbstractChart chart) {
		super(context, chart);

	}
	/**
	 * The next onDraw after clear draws only the chart and skips the annotations.
	 */
	public synchronized void clear(){
		isClear=true;
		// repaint causes the redraw that reads the flag.
		repaint();	
	}

	XYChart mChart;
	public double[] screenPoint;

	/**
	 * Keeps chart-space x and y and converts them only at draw time, so the marker follows the
	 * chart's current scale.
	 */
	public void addAnnotation(String annonation, double x, double y) {
		mAnnotations.add(annonation);
		double[] xy = { x, y };
		mPoints.add(xy);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(!isClear){
		// The cast needs the chart given to the constructor to be an XYChart, otherwise it throws
		// ClassCastException.
		mChart = (XYChart) this.getChart();
		for (int i = 0; i < mAnnotations.size(); i++) {
			screenPoint = mChart.toScreenPoint(mPoints.get(i));

			int x = (int) screenPoint[0];
			int y = (int) screenPoint[1];

			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Align.CENTER);
			paint.setTextSize(28);
			Log.v("Healthy year: " + mAnnotations.get(i));

			Bitmap b = BitmapFactory.decodeResource(getResources(),R.drawable.triangle);
			// label above the triangle marker, marker centred on the point
			canvas.drawText(Html.fromHtml(mAnnotations.get(i)).toString(), x, y - b.getWidth() -24, paint);
			// Both offsets use the bitmap's width, so the marker's bottom edge sits on the point
			// and the text baseline sits 24 pixels above its top edge.
			canvas.drawBitmap(b, x - (b.getWidth() / 2), y - b.getWidth(),paint);
		}		
		}
		isClear=false;
	}
}
