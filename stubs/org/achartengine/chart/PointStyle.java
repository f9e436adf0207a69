/*
 * Stand-in for AChartEngine's PointStyle, which no package registry serves.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
