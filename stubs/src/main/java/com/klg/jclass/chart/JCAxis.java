/*
 * Replacement of the chart library (see ChartDataModel): an axis of the chart area.
 */
package com.klg.jclass.chart;

public class JCAxis
{
    JCAxisTitle title_ = null;
    boolean logarithmic_ = false;

    public void setTitle(JCAxisTitle title)
    {
        title_ = title;
    }

    public void setLogarithmic(boolean logarithmic)
    {
        logarithmic_ = logarithmic;
    }
}
