/*
 * Replacement of the chart library (see ChartDataModel): a text attached to a data point
 * (attach method 3). A dwell label shows only while the mouse is over its point.
 */
package com.klg.jclass.chart;

import java.awt.Component;
import java.awt.Point;
import javax.swing.JLabel;

public class JCChartLabel
{
    JLabel label_;
    boolean dwell_ = false;
    Point offset_ = new Point(0, 0);
    JCDataIndex dataIndex_ = null;

    public JCChartLabel(String text)
    {
        label_ = new JLabel(text);
    }

    public void setAttachMethod(int attachMethod)
    {
    }

    public void setDwellLabel(boolean dwell)
    {
        dwell_ = dwell;
    }

    public void setOffset(Point offset)
    {
        offset_ = offset;
    }

    public void setDataIndex(JCDataIndex dataIndex)
    {
        dataIndex_ = dataIndex;
    }

    public Component getComponent()
    {
        return label_;
    }
}
