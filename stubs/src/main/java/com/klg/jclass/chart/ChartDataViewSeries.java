/*
 * Replacement of the chart library (see ChartDataModel): one series of a data view.
 */
package com.klg.jclass.chart;

public class ChartDataViewSeries
{
    private ChartDataView view_;
    int index_;

    ChartDataViewSeries(ChartDataView view, int index)
    {
        view_ = view;
        index_ = index;
    }

    public double getY(int point)
    {
        return view_.model_.getY(index_, point);
    }
}
