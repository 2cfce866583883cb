/*
 * Replacement of the chart library (see ChartDataModel): the plot area, its axes and its 3D look
 * (depth in pixels, elevation and rotation in degrees).
 */
package com.klg.jclass.chart;

public class JCChartArea
{
    int depth_ = 0;
    int elevation_ = 0;
    int rotation_ = 0;
    JCAxis xAxis_ = new JCAxis();
    JCAxis yAxis_ = new JCAxis();

    public void setDepth(int depth)
    {
        depth_ = depth;
    }

    public void setElevation(int elevation)
    {
        elevation_ = elevation;
    }

    public void setRotation(int rotation)
    {
        rotation_ = rotation;
    }

    public JCAxis getXAxis(int index)
    {
        return xAxis_;
    }

    public JCAxis getYAxis(int index)
    {
        return yAxis_;
    }
}
