/*
 * Stand-in for AChartEngine's XYMultipleSeriesDataset (the chart library is not served by any
 * registry here): the series of one chart.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Series can only be added here; AChartEngine's class can also remove them.
 */
public class XYMultipleSeriesDataset {
    private final List<XYSeries> series = new ArrayList<>();

    public void addSeries(XYSeries xySeries) {
        series.add(xySeries);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
