/*
 * Replacement of the chart library the analyzer was built on (no registry serves it): a small
 * Java2D bar and pie chart with only the members the analyzer calls. The data a chart shows.
 */
package com.klg.jclass.chart;

public interface ChartDataModel
{
    int getNumSeries();

    int getNumPoints();

    String[] getPointLabels();

    String getSeriesLabel(int series);

    double getY(int series, int point);
}
