/*
 * Stand-in for AChartEngine's ChartFactory (the chart library is not served by any registry
 * here): the line chart view only.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
                                                 XYMultipleSeriesRenderer renderer) {
        // AChartEngine rejects mismatched series counts; this stub does no check.
        return new GraphicalView(context, dataset, renderer);
    }
}
