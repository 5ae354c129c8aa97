/*
 * Stand-in for AChartEngine's PointStyle (the chart library is not served by any registry here).
 */
package org.achartengine.chart;

/**
 * Only CIRCLE here; AChartEngine's PointStyle also offers others, such as SQUARE and TRIANGLE.
 */
public enum PointStyle {
    CIRCLE
}
