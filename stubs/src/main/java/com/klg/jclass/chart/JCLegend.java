/*
 * Replacement of the chart library (see ChartDataModel): the legend, one entry a series.
 */
package com.klg.jclass.chart;

public class JCLegend
{
    boolean visible_ = false;

    public void setVisible(boolean visible)
    {
        visible_ = visible;
    }
}
