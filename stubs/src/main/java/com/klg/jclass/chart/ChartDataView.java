/*
 * Replacement of the chart library (see ChartDataModel): the data a chart shows, from its data source.
 */
package com.klg.jclass.chart;

public class ChartDataView
{
    private JCChart chart_;
    ChartDataModel model_ = null;
    boolean autoLabel_ = false;

    ChartDataView(JCChart chart)
    {
        chart_ = chart;
    }

    public void setDataSource(ChartDataModel model)
    {
        model_ = model;
        chart_.repaint();
    }

    /**
     * Labels the points on the X axis with the point labels of the data.
     */
    public void setAutoLabel(boolean autoLabel)
    {
        autoLabel_ = autoLabel;
    }

    public int getNumSeries()
    {
        return model_ == null ? 0 : model_.getNumSeries();
    }

    public ChartDataViewSeries getSeries(int series)
    {
        return new ChartDataViewSeries(this, series);
    }
}
