/*
 * Stand-in for AChartEngine's BasicStroke (the chart library is not served by any registry here):
 * only the solid line, which is how the stand-in draws every line.
 */
package org.achartengine.renderer;

/**
 * Only SOLID here; AChartEngine also has DASHED and DOTTED strokes.
 */
public final class BasicStroke {
    public static final BasicStroke SOLID = new BasicStroke();

    private BasicStroke() {
    }
}
