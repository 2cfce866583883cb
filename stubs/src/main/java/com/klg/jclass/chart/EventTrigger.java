/*
 * Replacement of the chart library (see ChartDataModel): a mouse gesture (modifiers, action) that
 * moves the chart. The replacement keeps the triggers but the chart does not move.
 */
package com.klg.jclass.chart;

public class EventTrigger
{
    int modifiers_;
    int action_;

    public EventTrigger(int modifiers, int action)
    {
        modifiers_ = modifiers;
        action_ = action;
    }
}
