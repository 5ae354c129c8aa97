/*
 * Stand-in for AChartEngine's GraphicalView (the chart library is not served by any registry
 * here): a plain line chart. Each series is drawn as a line through its points, with a circle on
 * each point, in the series colour, scaled to the renderer's axis range inside its margins, under
 * the chart title and above the X text labels.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * AChartEngine's GraphicalView is built from a chart object, not from a dataset and renderer.
     */
    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] margins = renderer.getMargins();
        float titleSize = renderer.getChartTitleTextSize();
        float labelSize = renderer.getLabelsTextSize();
        float left = margins[1];
        float top = margins[0] + titleSize;
        float right = getWidth() - margins[3];
        float bottom = getHeight() - margins[2] - labelSize;
        canvas.drawColor(renderer.getMarginsColor());
        if (renderer.isApplyBackgroundColor()) {
            paint.setColor(renderer.getBackgroundColor());
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(titleSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(renderer.getChartTitle(), getWidth() / 2f, margins[0] + titleSize * 0.8f, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        double xMin = renderer.getXAxisMin();
        double xSpan = renderer.getXAxisMax() - xMin;
        // The Y range runs from zero to the axis maximum, ignoring the renderer's Y minimum, which
        // AChartEngine uses.
        double ySpan = renderer.getYAxisMax();
        float xScale = (float) ((right - left) / (xSpan == 0 ? 1 : xSpan));
        float yScale = (float) ((bottom - top) / (ySpan == 0 ? 1 : ySpan));
        paint.setTextSize(labelSize);
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            canvas.drawText(label.getValue(), left + (float) (label.getKey() - xMin) * xScale, bottom + labelSize, paint);
        }
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
            paint.setColor(seriesRenderer.getColor());
            paint.setStrokeWidth(seriesRenderer.getLineWidth());
            paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            float previousX = 0;
            float previousY = 0;
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = left + (float) (series.getX(i) - xMin) * xScale;
                float y = bottom - (float) series.getY(i) * yScale;
                if (i > 0) {
                    canvas.drawLine(previousX, previousY, x, y, paint);
                }
                canvas.drawCircle(x, y, renderer.getPointSize(), paint);
                if (seriesRenderer.isDisplayChartValues()) {
                    canvas.drawText(String.valueOf((int) series.getY(i)), x, y - labelSize / 2, paint);
                }
                previousX = x;
                previousY = y;
            }
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
