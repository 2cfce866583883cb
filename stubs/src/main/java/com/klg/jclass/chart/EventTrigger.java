/*
 * Replacement of the chart library (see ChartDataModel): a mouse gesture (modifiers, action) that
 * moves the chart. In the replacement the chart does not move.
 */
package com.klg.jclass.chart;

public class EventTrigger
{
    public EventTrigger(int modifiers, int action)
    {
    }
}
