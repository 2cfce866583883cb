/*
 * Replacement of the chart library (see ChartDataModel): the title of an axis.
 */
package com.klg.jclass.chart;

public class JCAxisTitle
{
    String text_;

    public JCAxisTitle(String text)
    {
        text_ = text;
    }
}
