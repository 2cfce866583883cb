/*
 * Replacement of the chart library (see ChartDataModel): the labels of a chart.
 */
package com.klg.jclass.chart;

import java.util.Vector;

public class JCChartLabelManager
{
    private JCChart chart_;
    Vector labels_ = new Vector();

    JCChartLabelManager(JCChart chart)
    {
        chart_ = chart;
    }

    public void addChartLabel(JCChartLabel label)
    {
        labels_.addElement(label);
        chart_.repaint();
    }

    public void removeAllChartLabels()
    {
        labels_.removeAllElements();
        chart_.repaint();
    }
}
