/*
 * Draws a filled line chart of the chance of survival free of heart attack or stroke against age,
 * from the user's age through 96. onCreateView inflates the layout and builds the shared x axis of
 * ages. setData must come after it, and it picks one of three chart builders by the sign of
 * flashAge. Each builder turns the rows of one or both FlashScore2011 risk tables into percent
 * series and styles an achartengine LineChart. It then wraps the chart in a MyGraphView with an
 * annotation and a tap handler that toasts the tapped point, and swaps it into chart_container.
 */
package com.bc.jbs3heartrisk;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pridedor.global.Global;
import com.pridedor.global.GlobalBCS;
import com.pridedor.global.Log;
import com.pridedor.global.MyGraphView;
import com.pridedor.jqrlifetime.core.FlashScore2011;
import com.pridedor.jqrlifetime.vo.LifetimeRiskRow;

import java.util.ArrayList;

import org.achartengine.chart.LineChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.chart.XYChart;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer.FillOutsideLine.Type;

public class AgeChartFragment extends Fragment {
	
	LinearLayout chartContainer;
	/**
	 * The chart view now on screen; each builder replaces it, and the tap listener reads this
	 * field when a tap arrives.
	 */
	private MyGraphView mChart;
	/**
	 * x holds the ages filled by init; red, green and yellow keep the last percent values a
	 * builder computed, and each series indexes x by its row position.
	 */
	double[] x,red,green,yellow;
	ArrayList<Number> arrRed,arrYellow;
	ArrayList<Double> arrGreen;
	/**
	 * Kept so setData can later find chart_container; it is null until onCreateView runs.
	 */
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.age_chart_frag, container, false);
		// x must exist before any setData call, since every builder reads it.
		init(rootView);
		Log.v("Age Chart Fragment Loaded...");
         
		return rootView;
	}
	
	/**
	 * Builds one age per year from the user's age through 96, so x[0] is the user's age; for age
	 * 60 that is 37 entries, 60 to 96. Each series plots rows.size()+1 points, so a risk table may
	 * have at most 96 minus age rows, or indexing x overflows. An age above 97 makes the length
	 * negative and the allocation throws.
	 */
	private void init(View rootView) {
		// x axis values: every age from the user's current age up to 96
		x=new double[97-GlobalBCS.UserNormal.age];
		for(int i=GlobalBCS.UserNormal.age;i<97;i++){
			x[i-GlobalBCS.UserNormal.age]=i;
		}	
	}
	
	/**
	 * Picks the chart by the sign of flashAge: above zero gives the yellow and green chart, below
	 * zero the red and green chart, and exactly zero the green-only chart. healthyYrs first goes
	 * through Global.roundTwoDecimals with the "#.#" pattern, and that value becomes both the
	 * annotation text and its x position.
	 */
	public void setData(FlashScore2011 fs, double flashAge, double healthyYrs){
        Log.v("1: Healthy year: "+healthyYrs);
        healthyYrs=Global.roundTwoDecimals(healthyYrs, "#.#");
		if(flashAge>0){
			openYellowGreenChart(rootView,fs,healthyYrs);
        }else if(flashAge<0){
			openRedGreenChart(rootView,fs,healthyYrs);
        }else{
        	openGreenChart(rootView,fs,healthyYrs);
        }
	}

	/**
	 * Plots red from annualRiskTable and green from annualRiskTable_int. Each row's S_1 is
	 * multiplied by 100 so it fits the 0 to 100 y labels.
	 */
	private void openRedGreenChart(final View rootView,FlashScore2011 fs,final double healthyYears) {
		XYSeries redSeries, greenSeries;
        redSeries=new XYSeries("Red");
        greenSeries=new XYSeries("Green");
       
        int a=0;
        // The extra slot holds a closing 0 point at the age after the last row, so the filled line
        // drops to zero; with age 60 and 36 rows, red[36]=0 is plotted at age 96.
        red=new double[fs.result.annualRiskTable.rows.size()+1];
        for(LifetimeRiskRow lrr:fs.result.annualRiskTable.rows){
        	red[a]=lrr.S_1*100;
        	redSeries.add(x[a], red[a]);
        	a++;
        }
        red[a]=0;
    	redSeries.add(x[a], red[a]);
    	// Reset so the green series starts again at x[0].
    	a=0;
    	
    	
    	green=new double[fs.result.annualRiskTable_int.rows.size()+1];
        for(LifetimeRiskRow lrr:fs.result.annualRiskTable_int.rows){
        	green[a]=lrr.S_1*100;
        	greenSeries.add(x[a], green[a]);
        	a++;
        }
        green[a]=0;
    	greenSeries.add(x[a], green[a]);
    	
    	XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
    	
    	// Order matters: the renderers below are added in this same order, and the tap handler
    	// reads index 0 as red and 1 as green.
    	dataset.addSeries(redSeries);
    	dataset.addSeries(greenSeries);
    	
    	
    	XYSeriesRenderer greenRenderer = new XYSeriesRenderer();
    	// The line is black in every series; only the fill color tells the series apart.
    	greenRenderer.setColor(Color.BLACK);
    	greenRenderer.setPointStyle(PointStyle.CIRCLE);
    	greenRenderer.setFillPoints(true);
        XYSeriesRenderer.FillOutsideLine fillOutline = new XYSeriesRenderer.FillOutsideLine(Type.BOUNDS_ALL);
        fillOutline.setColor(getResources().getColor(R.color.thermo_color_green));
        greenRenderer.addFillOutsideLine(fillOutline);
    	greenRenderer.setLineWidth(3f);
    	greenRenderer.setDisplayChartValues(false);
    	
    	XYSeriesRenderer redRenderer = new XYSeriesRenderer();
    	redRenderer.setColor(Color.BLACK);
    	redRenderer.setPointStyle(PointStyle.CIRCLE);
    	redRenderer.setFillPoints(true);
        XYSeriesRenderer.FillOutsideLine redOutline = new XYSeriesRenderer.FillOutsideLine(Type.BOUNDS_ALL);
        redOutline.setColor(getResources().getColor(R.color.thermo_color_red));
        redRenderer.addFillOutsideLine(redOutline);
    	redRenderer.setLineWidth(3f);
    	redRenderer.setDisplayChartValues(false);
    	
    	XYMultipleSeriesRenderer overAllRenderer = new XYMultipleSeriesRenderer();
         // Zero automatic x labels, so only the text labels added below appear.
         overAllRenderer.setXLabels(0);
         overAllRenderer.setChartTitle("");
         overAllRenderer.setXTitle("Age");
         overAllRenderer.setYTitle("");
         overAllRenderer.setApplyBackgroundColor(true);
         overAllRenderer.setBackgroundColor(Color.WHITE);
         overAllRenderer.setLabelsTextSize(24);
         overAllRenderer.setXLabelsColor(Color.BLACK);
         overAllRenderer.setYLabelsColor(0,Color.BLACK);
         overAllRenderer.setMarginsColor(Color.WHITE);
         overAllRenderer.setZoomButtonsVisible(false);
         overAllRenderer.setShowLegend(false);
         overAllRenderer.setZoomEnabled(false);
         // Turns off zoom on both axes; with pan also off and the zoom buttons hidden, the view
         // stays fixed.
         overAllRenderer.setZoomEnabled(false, false);
         overAllRenderer.setPanEnabled(false);
         double start=40d;
         double stop=96d;
         // (96-40)/10 is 5.6, and the int cast makes it 5, so the loop labels 40, 45, ..., 95 and
         // stops because 100 passes 96. The labels start at 40 whatever the user's age.
         int step=(int)((stop-start)/10d);
         Log.v("Start :",start+"");
         Log.v("Stop :",stop+"");
         Log.v("Step :",step+"");
         for(double i=start;i<=stop;i+=step)
         {
        	 overAllRenderer.addXTextLabel(i, String.valueOf(i));
         }
         // Y labels at 0, 20, 40, 60, 80 and 100, matching the percent scale.
         for(double i=0;i<=100;i+=20)
         {
        	 overAllRenderer.addYTextLabel(i, String.valueOf(i));
         }
         // Renderer i styles dataset series i, so this order must match the addSeries order.
         overAllRenderer.addSeriesRenderer(redRenderer);
         overAllRenderer.addSeriesRenderer(greenRenderer);
         LinearLayout chartContainer = (LinearLayout) rootView.findViewById(R.id.chart_container);
         // Enables taps, and the 10-unit selectable buffer lets getCurrentSeriesAndPoint match a
         // tap close to a point.
         overAllRenderer.setClickEnabled(true);
         overAllRenderer.setSelectableBuffer(10);
         XYChart chart=new LineChart(dataset, overAllRenderer);
         mChart = new MyGraphView(rootView.getContext(), chart);
         // The annotation is placed at x = healthyYears, y = 0, and its text uses <br> breaks.
         mChart.addAnnotation("Average survival free of <br>heart attack or stroke<br> "+healthyYears+" years", healthyYears, 0.0);
         mChart.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 // handle the click event on the chart
                 SeriesSelection seriesSelection = mChart.getCurrentSeriesAndPoint();
                 // A null selection means no point was picked, and then no toast is shown.
                 if (seriesSelection != null) {
            
                     // Stays "Green" only if the index is neither 0 nor 1.
                     String strDef="Green";
                     int seriesIndex=seriesSelection.getSeriesIndex();
                     // Both values are truncated by the int cast, so a y of 87.6 shows as 87.
                     String ageText=""+(int)seriesSelection.getXValue();
                     String cumText=""+(int)seriesSelection.getValue();
                     // Series 0 is red and series 1 is green, following the addSeries order above.
                     // Both plot the chance of survival free of heart attack or stroke.
                     if(seriesIndex==0){
                    	 strDef="Age:"+ageText+"<br>"+"Chance of Survival with No Heart Attack or Stroke:"+cumText+"%";
                     }else if(seriesIndex==1){
                    	 strDef="Age: "+ageText+"<br>"+"Chance of Survival with No Heart Attack or Stroke:"+cumText+"%";
                     }
                     Toast.makeText(getActivity(), Html.fromHtml(strDef), Toast.LENGTH_SHORT).show();
                 }
             }
         });
         // Clearing the old chart first means repeated setData calls leave only one chart in the
         // container.
         if(chartContainer != null) {
           	chartContainer.removeAllViews();
         }
         chartContainer.addView(mChart);
         
    	
       
	}

/**
 * Plots one series from annualRiskTable_int, with the same per-row scaling, closing zero point,
 * labels and fixed view as the red and green chart.
 */
private void openGreenChart(final View rootView,FlashScore2011 fs,final double healthyYears) {
	XYSeries    greenSeries;
    
    greenSeries=new XYSeries("Green");
    int a=0;
	green=new double[fs.result.annualRiskTable_int.rows.size()+1];
    for(LifetimeRiskRow lrr:fs.result.annualRiskTable_int.rows){
    	green[a]=lrr.S_1*100;
    	greenSeries.add(x[a], green[a]);
    	a++;
    }
    // Closing zero point at the age after the last row, as in the two-series charts.
    green[a]=0;
	greenSeries.add(x[a], green[a]);
	
	XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	dataset.addSeries(greenSeries);
	
	XYSeriesRenderer greenRenderer = new XYSeriesRenderer();
	greenRenderer.setColor(Color.BLACK);
	greenRenderer.setPointStyle(PointStyle.CIRCLE);
	greenRenderer.setFillPoints(true);
    XYSeriesRenderer.FillOutsideLine fillOutline = new XYSeriesRenderer.FillOutsideLine(Type.BOUNDS_ALL);
    fillOutline.setColor(getResources().getColor(R.color.thermo_color_green));
    greenRenderer.addFillOutsideLine(fillOutline);
	greenRenderer.setLineWidth(3f);
	greenRenderer.setDisplayChartValues(false);
	
	XYMultipleSeriesRenderer overAllRenderer = new XYMultipleSeriesRenderer();
     overAllRenderer.setXLabels(0);
     overAllRenderer.setChartTitle("");
     overAllRenderer.setXTitle("Age");
     overAllRenderer.setYTitle("");
     overAllRenderer.setApplyBackgroundColor(true);
     overAllRenderer.setBackgroundColor(Color.WHITE);
     overAllRenderer.setLabelsTextSize(24);
     overAllRenderer.setShowLegend(false);
     overAllRenderer.setXLabelsColor(Color.BLACK);
     overAllRenderer.setYLabelsColor(0,Color.BLACK);
     overAllRenderer.setMarginsColor(Color.WHITE);
     overAllRenderer.setZoomButtonsVisible(false);
     overAllRenderer.setZoomEnabled(false);
     overAllRenderer.setPanEnabled(false);
     overAllRenderer.setZoomEnabled(false, false);
     double start=40d;
     double stop=96d;
     int step=(int)((stop-start)/10d);
     Log.v("Start :",start+"");
     Log.v("Stop :",stop+"");
     Log.v("Step :",step+"");
     for(double i=start;i<=stop;i+=step)
     {
    	 overAllRenderer.addXTextLabel(i, String.valueOf(i));
     }
     for(double i=0;i<=100;i+=20)
     {
    	 overAllRenderer.addYTextLabel(i, String.valueOf(i));
     }
     
     overAllRenderer.addSeriesRenderer(greenRenderer);
     LinearLayout chartContainer = (LinearLayout) rootView.findViewById(R.id.chart_container);
     overAllRenderer.setClickEnabled(true);
     overAllRenderer.setSelectableBuffer(10);
     XYChart chart=new LineChart(dataset, overAllRenderer);
     mChart = new MyGraphView(rootView.getContext(), chart);
     mChart.addAnnotation("Average survival free of <br>heart attack or stroke<br> "+healthyYears+" years", healthyYears, 0.0);
     mChart.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
             // handle the click event on the chart
             SeriesSelection seriesSelection = mChart.getCurrentSeriesAndPoint();
             if (seriesSelection != null) {
        
                 String strDef="Green";
                 int seriesIndex=seriesSelection.getSeriesIndex();
                 String ageText=""+(int)seriesSelection.getXValue();
                 String cumText=""+(int)seriesSelection.getValue();
                 // Only series 0 exists here; this text has no trailing % sign, unlike the other
                 // two charts.
                 if(seriesIndex==0){
                	 strDef="Age: "+ageText+"<br>"+"Chance of Survival with No Heart Attack or Stroke:"+cumText;
                 }
                 Toast.makeText(getActivity(), Html.fromHtml(strDef), Toast.LENGTH_SHORT).show();
             }
         }
     });
     if(chartContainer != null) {
       	chartContainer.removeAllViews();
     }
     chartContainer.addView(mChart);
	
}

/**
 * Plots yellow from annualRiskTable_int and green from annualRiskTable, which pairs the tables the
 * other way round from openRedGreenChart, where red reads annualRiskTable. It also sets label and
 * axis colors to black explicitly.
 */
private void openYellowGreenChart(final View rootView,FlashScore2011 fs,final double healthyYears) {
	
	XYSeries yellowSeries, greenSeries;
    yellowSeries=new XYSeries("Yellow");
    greenSeries=new XYSeries("Green");
    
    int a=0;
    yellow=new double[fs.result.annualRiskTable_int.rows.size()+1];
    for(LifetimeRiskRow lrr:fs.result.annualRiskTable_int.rows){
    	yellow[a]=lrr.S_1*100;
    	yellowSeries.add(x[a], yellow[a]);
    	Log.v("Series : "+yellow[a]);
    	a++;
    }
    yellow[a]=0;
	yellowSeries.add(x[a], yellow[a]);
	// Reset so the green series starts again at x[0].
	a=0;
	
	
	green=new double[fs.result.annualRiskTable.rows.size()+1];
    for(LifetimeRiskRow lrr:fs.result.annualRiskTable.rows){
    	green[a]=lrr.S_1*100;
    	greenSeries.add(x[a], green[a]);
    	a++;
    }
    green[a]=0;
	greenSeries.add(x[a], green[a]);
	
	XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	// Yellow is series 0 and green is series 1; the renderer order and the tap texts follow this.
	dataset.addSeries(yellowSeries);
	dataset.addSeries(greenSeries);
	
	
	XYSeriesRenderer greenRenderer = new XYSeriesRenderer();
	greenRenderer.setColor(Color.BLACK);
	greenRenderer.setPointStyle(PointStyle.CIRCLE);
	greenRenderer.setFillPoints(true);
    XYSeriesRenderer.FillOutsideLine fillOutline = new XYSeriesRenderer.FillOutsideLine(Type.BOUNDS_ALL);
    fillOutline.setColor(getResources().getColor(R.color.thermo_color_green));
    greenRenderer.addFillOutsideLine(fillOutline);
	greenRenderer.setLineWidth(3f);
	greenRenderer.setDisplayChartValues(false);
	
	XYSeriesRenderer yellowRenderer = new XYSeriesRenderer();
	yellowRenderer.setColor(Color.BLACK);
	yellowRenderer.setPointStyle(PointStyle.CIRCLE);
	yellowRenderer.setFillPoints(true);
    XYSeriesRenderer.FillOutsideLine fillOutline2 = new XYSeriesRenderer.FillOutsideLine(Type.BOUNDS_ALL);
    fillOutline2.setColor(getResources().getColor(R.color.thermo_color_yellow));
    yellowRenderer.addFillOutsideLine(fillOutline2);
	yellowRenderer.setLineWidth(3f);
	yellowRenderer.setDisplayChartValues(false);
	
	
	XYMultipleSeriesRenderer overAllRenderer = new XYMultipleSeriesRenderer();
     overAllRenderer.setXLabels(0);
     overAllRenderer.setChartTitle("");
     overAllRenderer.setXTitle("Age");
     overAllRenderer.setYTitle("");
     overAllRenderer.setLabelsColor(Color.BLACK);
     overAllRenderer.setApplyBackgroundColor(true);
     overAllRenderer.setBackgroundColor(Color.WHITE);
     overAllRenderer.setAxesColor(Color.BLACK);
     overAllRenderer.setMarginsColor(Color.WHITE);
     
     overAllRenderer.setXLabelsColor(Color.BLACK);
     overAllRenderer.setYLabelsColor(0,Color.BLACK);
     overAllRenderer.setLabelsTextSize(24);
     overAllRenderer.setShowLegend(false);
     overAllRenderer.setPanEnabled(false);
     overAllRenderer.setZoomButtonsVisible(false);
     overAllRenderer.setZoomEnabled(false);
     overAllRenderer.setZoomEnabled(false, false);
     double start=40d;
     double stop=96d;
     int step=(int)((stop-start)/10d);
     Log.v("Start :",start+"");
     Log.v("Stop :",stop+"");
     Log.v("Step :",step+"");
     for(double i=start;i<=stop;i+=step)
     {
    	 overAllRenderer.addXTextLabel(i, String.valueOf(i));
     }
     for(double i=0;i<=100;i+=20)
     {
    	 overAllRenderer.addYTextLabel(i, String.valueOf(i));
     }
     // Yellow renderer first, to match yellow being series 0 in the dataset.
     overAllRenderer.addSeriesRenderer(yellowRenderer);
     overAllRenderer.addSeriesRenderer(greenRenderer);
     LinearLayout chartContainer = (LinearLayout) rootView.findViewById(R.id.chart_container);
     overAllRenderer.setClickEnabled(true);
     overAllRenderer.setSelectableBuffer(10);
     XYChart chart=new LineChart(dataset, overAllRenderer);
     mChart = new MyGraphView(rootView.getContext(), chart);
     mChart.addAnnotation("Average survival free of <br>heart attack or stroke<br> "+healthyYears+" years", healthyYears, 0.0);
     mChart.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
             // handle the click event on the chart
             SeriesSelection seriesSelection = mChart.getCurrentSeriesAndPoint();
             if (seriesSelection != null) {
        
                 String strDef="Green";
                 int seriesIndex=seriesSelection.getSeriesIndex();
                 String ageText=""+(int)seriesSelection.getXValue();
                 String cumText=""+(int)seriesSelection.getValue();
                 // Series 0 is described as improvement due to intervention and series 1 as the
                 // survival chance; the first label ends in % and the second does not.
                 if(seriesIndex==0){
                	 strDef="Age: "+ageText+"<br>"+"Improvement due to intervention:"+cumText+"%";
                 }else if(seriesIndex==1){
                	 strDef="Age: "+ageText+"<br>"+"Chance of Survival with No Heart Attack or Stroke:"+cumText;
                 }
                 Toast.makeText(getActivity(), Html.fromHtml(strDef), Toast.LENGTH_SHORT).show();
             }
         }
     });
     // Same container swap as the other builders, so only the newest chart stays.
     if(chartContainer != null) {
       	chartContainer.removeAllViews();
     }
     chartContainer.addView(mChart);
	
}

}
