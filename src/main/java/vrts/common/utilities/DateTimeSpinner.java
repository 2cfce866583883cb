package vrts.common.utilities;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * A field for a date and time whose parts step up and down with the arrow buttons or keys.
 */
public class DateTimeSpinner extends JPanel
{
    private JSpinner spinner_;

    /**
     * @param dateOnly  show the date without the time of day
     */
    public DateTimeSpinner(Date date, boolean dateOnly)
    {
        super(new BorderLayout());
        spinner_ = new JSpinner(new SpinnerDateModel(date, null, null, Calendar.MINUTE));
        spinner_.setEditor(new JSpinner.DateEditor(spinner_, dateOnly ? "MM/dd/yyyy" : "MM/dd/yyyy HH:mm:ss"));
        add(spinner_, BorderLayout.CENTER);
    }

    public Date getDate()
    {
        return (Date)spinner_.getValue();
    }

    public void setDate(Date date)
    {
        spinner_.setValue(date);
    }

    /**
     * The date as seconds since 1 January 1970, UTC.
     */
    public long getUTCTime()
    {
        return getDate().getTime() / 1000;
    }

    public void requestFocusToSpinField()
    {
        ((JSpinner.DefaultEditor)spinner_.getEditor()).getTextField().requestFocus();
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        spinner_.setEnabled(enabled);
    }
}
