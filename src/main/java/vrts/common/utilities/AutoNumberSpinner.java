/*
 * Keeps a whole number in a text field between a minimum and a maximum held by a NumberValidator.
 * The arrow buttons and getCurrentValue clamp into that range and write the result back with
 * setValue. Typing is not blocked, but every insertion or removal in the document runs
 * textChanged, which validates the text to colour the field and then tells every change listener.
 * Reading with getValue does no clamping, so out-of-range text reaches callers as is, and
 * non-numeric text as 0.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A field for a whole number within a range, with arrow buttons that step it by one. Each change
 * of the text is checked by doValidate, which colours the field yellow while the number is out
 * of range, and is told to the change listeners.
 */
public class AutoNumberSpinner extends JPanel
{
    /**
     * Shared range state: setMinimumValue and setAllowBlank write into it, and doValidate, inRange
     * and step read it back.
     */
    protected NumberValidator nbrValidator;
    /**
     * Values accepted besides those in the range; null for none.
     */
    protected long[] allowedLongs = null;

    private JTextField inputField_;
    private JButton upButton_;
    private JButton downButton_;
    private EventListenerList changeListeners_ = new EventListenerList();

    public AutoNumberSpinner(int columns, int value, int min, int max)
    {
        super(new BorderLayout());
        nbrValidator = new NumberValidator(min, max);
        inputField_ = new JTextField(String.valueOf(value), columns);
        inputField_.setHorizontalAlignment(JTextField.RIGHT);
        upButton_ = new BasicArrowButton(SwingConstants.NORTH);
        downButton_ = new BasicArrowButton(SwingConstants.SOUTH);
        JPanel arrows = new JPanel(new GridLayout(2, 1));
        arrows.add(upButton_);
        arrows.add(downButton_);
        add(inputField_, BorderLayout.CENTER);
        add(arrows, BorderLayout.EAST);
        upButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(1);
            }
        });
        downButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(-1);
            }
        });
        inputField_.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { textChanged(); }
            public void removeUpdate(DocumentEvent e) { textChanged(); }
            // Attribute changes leave the text alone, so they are not reported.
            public void changedUpdate(DocumentEvent e) { }
        });
    }

    public JTextField getInputField()
    {
        return inputField_;
    }

    /**
     * The number in the field; 0 when the field holds no number.
     */
    public int getValue()
    {
        try {
            // Text such as " 12 " reads as 12; "abc", blank, or a number too large for an int
            // gives 0.
            return Integer.parseInt(inputField_.getText().trim());
        }
        catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setValue(int value)
    {
        inputField_.setText(String.valueOf(value));
    }

    /**
     * The number in the field, brought into the range; the field then shows it.
     */
    public int getCurrentValue()
    {
        int value = inRange(getValue());
        // Writing back only when the text differs avoids needless change events. With range 1..10
        // the text "15" becomes 10, and " 5 " is rewritten as "5".
        if (!inputField_.getText().equals(String.valueOf(value)))
            setValue(value);
        return value;
    }

    public void setCurrentValue(int value)
    {
        setValue(value);
    }

    public void setMinimumValue(int min)
    {
        nbrValidator.min_ = Integer.valueOf(min);
        // Only the colour is refreshed; the number in the field is not clamped to the new minimum.
        doValidate(inputField_.getText());
    }

    public void setAllowBlank(boolean allow)
    {
        // The new rule takes effect from the next text change or validation; the current colour
        // stays as it is.
        nbrValidator.allowNull_ = allow;
    }

    public boolean getAllowBlank()
    {
        return nbrValidator.getAllowNull();
    }

    public boolean isBlank()
    {
        return inputField_.getText().trim().length() == 0;
    }

    public void setBlank()
    {
        inputField_.setText("");
    }

    public void selectAllText()
    {
        inputField_.requestFocus();
        inputField_.selectAll();
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        inputField_.setEnabled(enabled);
        upButton_.setEnabled(enabled);
        downButton_.setEnabled(enabled);
    }

    public void addChangeListener(ChangeListener l)
    {
        changeListeners_.add(ChangeListener.class, l);
    }

    /**
     * Checks the text of the field: true when it is a number in the range, or blank and blanks
     * are allowed.
     */
    protected boolean doValidate(String text)
    {
        boolean valid;
        if (text.trim().length() == 0) {
            valid = nbrValidator.getAllowNull();
        }
        else {
            try {
                int v = Integer.parseInt(text.trim());
                // Both bounds are inclusive: with range 1..10, "10" stays white while "11" or "x"
                // turns yellow.
                valid = v >= ((Number)nbrValidator.getMin()).intValue() && v <= ((Number)nbrValidator.getMax()).intValue();
            }
            catch (NumberFormatException e) {
                valid = false;
            }
        }
        inputField_.setBackground(valid ? Color.white : Color.yellow);
        return valid;
    }

    private void step(int by)
    {
        // From a blank field either arrow starts at the minimum. Otherwise the value moves by one
        // and is clamped, so with range 1..10 the up arrow leaves 10 at 10, and non-numeric text
        // counts as 0, so up gives 1.
        setValue(inRange(isBlank() ? ((Number)nbrValidator.getMin()).intValue() : getValue() + by));
    }

    private int inRange(int v)
    {
        int min = ((Number)nbrValidator.getMin()).intValue();
        int max = ((Number)nbrValidator.getMax()).intValue();
        // Clamps into [min, max]; if min exceeds max, every value maps to min.
        return Math.max(min, Math.min(max, v));
    }

    private void textChanged()
    {
        doValidate(inputField_.getText());
        Object[] listeners = changeListeners_.getListenerList();
        ChangeEvent e = new ChangeEvent(this);
        // The listener list holds class and listener in pairs, so the listeners sit at the odd
        // indexes; walking from the end calls the most recently added one first.
        for (int i = listeners.length - 1; i >= 0; i -= 2)
            ((ChangeListener)listeners[i]).stateChanged(e);
    }

    /**
     * The range of a spinner and whether it may be left blank.
     */
    public static class NumberValidator
    {
        /**
         * Package-private so that the spinner can change the range after construction.
         */
        Integer min_;
        Integer max_;
        boolean allowNull_ = false;

        NumberValidator(int min, int max)
        {
            min_ = Integer.valueOf(min);
            max_ = Integer.valueOf(max);
        }

        public Object getMin()
        {
            return min_;
        }

        public Object getMax()
        {
            return max_;
        }

        public boolean getAllowNull()
        {
            return allowNull_;
        }
    }
}
