/*
 * Replacement of the chart library (see ChartDataModel): a point of a series of a data view.
 */
package com.klg.jclass.chart;

public class JCDataIndex
{
    int series_;
    int point_;

    public JCDataIndex(ChartDataView view, ChartDataViewSeries series, int seriesIndex, int point)
    {
        series_ = seriesIndex;
        point_ = point;
    }
}
