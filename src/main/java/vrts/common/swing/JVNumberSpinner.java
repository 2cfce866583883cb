package vrts.common.swing;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JRootPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;
import javax.swing.text.NumberFormatter;

import vrts.common.utilities.Util;

/**
    An improved JSpinner.
*/
public class JVNumberSpinner extends JSpinner 
   implements LocalizedConstants
{
   private boolean textBlankWhenDisabled = false;
   private boolean autoSetsMaxOnInvalid = false;
   private boolean autoSetsMinOnInvalid = false;
   /**
    * When set, Enter stops cell editing instead of clicking the default button.
    */
   private	TableCellEditor tableCellEditor = null;

   /**
      Set by setEmulateCommonNumberSpinner().

      Two underlying flags, autoSetsMaxOnInvalid and autoSetsMinOnInvalid,
      are set to the same value of this flag.
      If you want more flexible control, set autoSetsMaxOnInvalid and
      autoSetsMinOnInvalid directly.
    */
   private boolean emulateCommonNumberSpinner = false;

   /**
    * These are lazily filled caches shared by all instances. Each is loaded on its first
    * comparison.
    */
   static Class integerClass;
   static Class doubleClass;
   static Class longClass;
   static Class floatClass;
   static Class byteClass;
   static Class shortClass;

   /**
      Constructs a JVNumberSpinner
      
      @param value        the initial value for the model
      @param minimum      the first number in the sequence
      @param maximum      the last number in the sequence
      @param stepSize     the difference between elements of the sequence
      
      @exception IllegalArgumentException if value or stepSize is null,
        or if <code>minimum <= value <= maximum</code> isn't true.
     */
   public
   JVNumberSpinner(Number value,
                   Comparable minimum,
                   Comparable maximum,
                   Number stepSize)
      {
      // The model bounds are Comparables and may be null for no limit.
      super(new SpinnerNumberModel(value, minimum, maximum, stepSize));
      resetToolTipText();
      // The UI is installed after the editor exists. resetToolTipText needs an editor created
      // through createEditor.
      setUI(new JVSpinnerUI());
      setBorder(null);
      }

   /**
      Constructs a JVNumberSpinner
      
      @param value        the initial value for the model
      @param minimum      the first number in the sequence
      @param maximum      the last number in the sequence
      @param stepSize     the difference between elements of the sequence
      
      @exception IllegalArgumentException if
        <code>minimum <= value <= maximum</code> isn't true.
     */
   public
   JVNumberSpinner(int value,
                   int minimum,
                   int maximum,
                   int stepSize)
      {
      this(new Integer(value), new Integer(minimum), new Integer(maximum), new Integer(stepSize));
      }
      
   /**
      Constructs a JVNumberSpinner with a range from 0 to 999999

      @param value the initial value for the model
      @param stepSize     the difference between elements of the sequence
      @param fieldWidth   the number of columns of the text field
   */
   public
   JVNumberSpinner(int value,
                   int stepSize,
                   int fieldWidth)
       {
       // The range is 0..999999. The width is applied after the editor exists.
       this(new Integer(value), new Integer(0), new Integer(999999), new Integer(stepSize));
       setFieldWidth(fieldWidth);
       }
       
   public
   JVNumberSpinner(int value,
                   int stepSize,
                   int fieldWidth,
                   boolean blankWhenDisabled)
       {
       this(value, stepSize, fieldWidth);
       // This affects only later enabled-to-disabled transitions; the new spinner is enabled and
       // not blanked.
       setTextBlankWhenDisabled(blankWhenDisabled);
       }
       
   /**
      Constructs a JVNumberSpinner
      
      @param value        the initial value for the model
      @param minimum      the first number in the sequence
      @param maximum      the last number in the sequence
      @param stepSize     the difference between elements of the sequence
      
      @exception IllegalArgumentException if
        <code>minimum <= value <= maximum</code> isn't true.
     */
   public
   JVNumberSpinner(double value,
                   double minimum,
                   double maximum,
                   double stepSize)
      {
      // A Double model makes the filter accept a decimal point.
      this(new Double(value), new Double(minimum), new Double(maximum), new Double(stepSize));
      }

    /**
        setEmulateCommonNumberSpinner(true) makes out-of-range values be
        corrected to the maximum or minimum immediately, and typed-in
        values be written to the model as they are entered, like Swing's
        SpinnerNumberModel does.
        It sets autoSetsMaxOnInvalid and autoSetsMinOnInvalid to the
        same value.
    */
    public void setEmulateCommonNumberSpinner(boolean flagVal)
        {
        autoSetsMaxOnInvalid = flagVal;
        autoSetsMinOnInvalid = flagVal;
        emulateCommonNumberSpinner = flagVal; 
        }
        
    public boolean getEmulateCommonNumberSpinner()
        {
        return emulateCommonNumberSpinner; 
        }

   /**
      Constructs a JVNumberSpinner which contains an Integer, with no
      minimum or maximum and a step width of 1
    */
   public
   JVNumberSpinner()
      {
      // There are no bounds, so the tooltip shows the Integer extremes.
      this(new Integer(0), null, null, new Integer(1));
      }

  /**
      Returns the maximum allowed value in the sequence.
  */
  public Comparable getMaximum()
      {
      return ((SpinnerNumberModel)getModel()).getMaximum();
      }

    /**
        Set the maximum allowed value in the sequence.

        @param maximum the maximum
    */
    public void setMaximum(Comparable maximum)
        {
        ((SpinnerNumberModel)getModel()).setMaximum(maximum);

        //
        // Fix up the current value if necessary
        //
        if (autoSetsMaxOnInvalid)
            {
            // The model bound changes first. The value is pulled down only when the flag is set;
            // otherwise it may lie outside the new range.
            Number currentValue = getNumber();
            if(currentValue != null && 
                maximum != null && maximum.compareTo(currentValue) < 0)
                {
                ((SpinnerNumberModel)getModel()).setValue(maximum);
                }
            }

        resetToolTipText();
        }

    /**
        Returns the minimum allowed value in the sequence.
    */
    public Comparable getMinimum()
        {
        return ((SpinnerNumberModel)getModel()).getMinimum();
        }

    /**
        Set the minimum allowed value in the sequence.

        @param minimum the minimum
    */
    public void setMinimum(Comparable minimum)
        {
        ((SpinnerNumberModel)getModel()).setMinimum(minimum);

        //
        // Fix up the current value if necessary
        //
        if (autoSetsMinOnInvalid)
            {
            // This mirrors setMaximum: the value is raised only when autoSetsMinOnInvalid is set.
            Number currentValue = getNumber();
            if(currentValue != null && minimum != null && minimum.compareTo(currentValue) > 0)
                {
                ((SpinnerNumberModel)getModel()).setValue(minimum);
                }
            }

        resetToolTipText();
        }

    public void setValue(Object newVal)
        {
        // A non-Number argument throws ClassCastException. With range 0..100 and the max flag set,
        // setValue(150) stores 100.
        Number val = (Number) newVal;
        Comparable max;
        Comparable min;

        if (val != null)
            {
            //
            // Fix up the current value if necessary
            //
            if (autoSetsMaxOnInvalid)
                {
                max = getMaximum();
                if(max != null && max.compareTo(val) < 0)
                    {
                    val = (Number) max;
                    }
                }
            if (autoSetsMinOnInvalid)
                {
                min = getMinimum();
                if(min != null && min.compareTo(val) > 0)
                    {
                    val = (Number) min;
                    }
                }
            }
        ((SpinnerNumberModel)getModel()).setValue(val);
        }

    /**
        Returns the current value of the model as a Number.
    */
    public Number getNumber()
        {
        return ((SpinnerNumberModel)getModel()).getNumber();
        }

/**
    Returns the step size when increasing or decreasing the current value.
 */
	public Number getStepSize()
	{
		return ( (SpinnerNumberModel)getModel() ).getStepSize();
	}

/**
    Sets the step size when increasing or decreasing the current value.
    
    @param stepSize New step size.
 */
	public void setStepSize(Number stepSize)
	{
		( (SpinnerNumberModel)getModel() ).setStepSize(stepSize);
	}

    /**
        Returns the text component of the spinner or null;
    */
    public Component getTextComponent()
        {
        JComponent result = null;
        JComponent current = getEditor();
        if (current instanceof JSpinner.DefaultEditor)
            {
            result = ((JSpinner.DefaultEditor)current).getTextField();    
            }
        else if (current instanceof JTextComponent)
            {
            // Any editor that is itself a text component is returned as is.
            result = current;
            }
        return result;
        }
    
    
	/**
 * A convenience method to bypass the need to
 * to obtain the text component.  This method
 * is preferable to direct access of the textfield
 * since it works with non-default editors. Setting
 * the field editable with the setEditable method, only
 * works with the default editor.
 * @param flag Editable or not.
 */    
	public void setEditable(boolean flag) {
		JComponent current = getEditor();
		if (current instanceof JSpinner.DefaultEditor) {
			((JSpinner.DefaultEditor)current).getTextField().setEditable(flag);
		}
		else if (current instanceof JTextComponent) {
		    ((JTextComponent)current).setEditable(flag);
		}
	}

	/** 	
	 * A convenience method to bypass the need to
	 * to obtain the text component.  This method
	 * is preferable to direct access of the textfield
	 * since it works with non-default editors. Check
     * the field editable with the isEditable method, only
     * works with the default editor.
	 * @return boolean Is field editable or not
	 */    
	public boolean isEditable() {
		JComponent current = getEditor();
		if (current instanceof JSpinner.DefaultEditor) {
			return ((JSpinner.DefaultEditor)current).getTextField().isEditable();
		}
		else if (current instanceof JTextComponent) {
		    return ( (JTextComponent)current).isEditable();
		}
		else {
		    // Editors other than these report editable.
		    return true;
		}
	}
	/**
	 * A convenience method to bypass the need to
	 * to obtain the text component.  This method
	 * sets width to the textfield.
	 * @param fieldWidth the number of columns
	 */    
	public void setFieldWidth(int fieldWidth) {
		JComponent current = getEditor();
		if (current instanceof JSpinner.DefaultEditor) {
			( (JSpinner.DefaultEditor)current).getTextField().setColumns(fieldWidth);
		}
	}

   public void setTextBlankWhenDisabled(boolean textBlankWhenDisabled) {
      this.textBlankWhenDisabled = textBlankWhenDisabled;
   }

   public boolean isTextBlankWhenDisabled() {
      return textBlankWhenDisabled;
   }

    public void setEnabled(boolean enabled) {
        boolean oldEnabled = isEnabled();
        // The editor is captured before super.setEnabled so that both branches use the same
        // editor.
        JComponent current = getEditor();
        super.setEnabled(enabled);
        // The text is blanked only on an enabled-to-disabled transition. The model value is
        // untouched.
        if (!enabled && oldEnabled != enabled && textBlankWhenDisabled) {
            if (current instanceof JSpinner.DefaultEditor) {
                JFormattedTextField field = ( (JSpinner.DefaultEditor)current).getTextField();
                field.setText("");
            }
        }
        else if (enabled && oldEnabled != enabled) {
            if (current instanceof JSpinner.DefaultEditor) {
                JFormattedTextField field = ( (JSpinner.DefaultEditor)current).getTextField();
                // Re-enabling restores the text from the model, because disabling cleared only the
                // text.
                field.setValue(getModel().getValue());
            }
        }
    }

	public void setRevertOnFocusLost(boolean val) {
		JComponent current = getEditor();
		if (current instanceof JSpinner.DefaultEditor) {
			( (JSpinner.DefaultEditor)current).getTextField().setFocusLostBehavior(val ? 
				JFormattedTextField.COMMIT_OR_REVERT : JFormattedTextField.COMMIT);
		}		
	}
	
	public boolean getRevertOnFocusLost() {
		JComponent current = getEditor();
		if (current instanceof JSpinner.DefaultEditor) {
			return (( (JSpinner.DefaultEditor)current).getTextField().getFocusLostBehavior() ==
				JFormattedTextField.COMMIT_OR_REVERT);
		}		
		// Non-default editors report false.
		return false;
	}

    public boolean verify() {
	JComponent current = getEditor();
	if (!isEnabled()) {
	    // A disabled spinner always passes, since its text may be blanked.
	    return true;
	}
	if (current instanceof JSpinner.DefaultEditor) {
	    JFormattedTextField field = ( (JSpinner.DefaultEditor)current).getTextField();
	    JFormattedTextField.AbstractFormatter af = field.getFormatter();
	    try {
		// Formatter's getMinimum and getMaximum return the model's bounds, which the
		// NumberFormatter range check reads. Out-of-range text, empty text and unparseable text
		// all fail here.
		return af.stringToValue(field.getText()) != null;
	    } catch (ParseException pe) {}
	    return false;
	}
	return true;
    }
	
	public String getText() {
		JComponent current = getEditor();
		if (current instanceof JSpinner.DefaultEditor) {
			return ((JSpinner.DefaultEditor)current).getTextField().getText();
		}
		// Non-default editors report empty text.
		return "";
		
	}

    public void setAutoSetsMaxOnInvalid(boolean flagVal)
        {
        autoSetsMaxOnInvalid = flagVal;
        }

    public boolean getAutoSetsMaxOnInvalid()
        {
        return autoSetsMaxOnInvalid;
        }

    public void setAutoSetsMinOnInvalid(boolean flagVal)
        {
        autoSetsMinOnInvalid = flagVal;
        }

    public boolean getAutoSetsMinOnInvalid()
        {
        return autoSetsMinOnInvalid;
        }

    public void setTableCellEditor(TableCellEditor cellEditor)
    	{
        this.tableCellEditor = cellEditor;
        }
    
    public TableCellEditor getTableCellEditor()
    	{
        return tableCellEditor;
        }

    public void setCurrentValue(int value) {
        setValue(new Integer(value));
    }

    public int getCurrentValue() {
        // This is valid only for Integer-valued models; any other type throws ClassCastException.
        return ((Integer) getValue()).intValue();
    }

    public void setMaximumValue(int value) {
        setMaximum(new Integer(value));
    }

    public int getMaximumValue() {
        // This needs an Integer maximum; a null bound or another type throws.
        return ((Integer) getMaximum()).intValue();
    }

    public void setMinimumValue(int value) {
        setMinimum(new Integer(value));
    }

    public int getMinimumValue() {
        // This needs an Integer minimum; a null bound or another type throws.
        return ((Integer) getMinimum()).intValue();
    }

    /**
         * Same as setTextBlankWhenDisabled.
         * @param flag Blank the text when disabled or not.
         */
	public void setBlankTextWhenDisabled(boolean flag) {
	    setTextBlankWhenDisabled(flag);
	}

	protected JComponent createEditor(SpinnerModel model) {
	    // The editor is created for any model, but Formatter rejects models that are not
	    // SpinnerNumberModel.
	    return new Editor(this);
	}	

	static Number getTextNumber(String text, Class vClass) throws java.text.ParseException {
	    // Decide a Number object whose value is equal to text
	    Number val = (Number) NumberFormat.getNumberInstance(java.util.Locale.US).parseObject(text);
	    // Try to make an value to be of the same class as the object
	    // edited by this widget
	    if (vClass == (integerClass == null ? integerClass = loadClass("java.lang.Integer") : integerClass)) {
		if (val.longValue() != val.intValue())
		    throw new java.text.ParseException(text, 0);
		val = new Integer(val.intValue());
	    }
	    else if (vClass == (doubleClass == null ? doubleClass = loadClass("java.lang.Double") : doubleClass))
		val = new Double(val.doubleValue());
	    else if (vClass == (longClass == null ? longClass = loadClass("java.lang.Long") : longClass))
		val = new Long(val.longValue());
	    else if (vClass == (floatClass == null ? floatClass = loadClass("java.lang.Float") : floatClass))
		val = new Float(val.floatValue());
	    else if (vClass == (byteClass == null ? byteClass = loadClass("java.lang.Byte") : byteClass))
		val = new Byte(val.byteValue());
	    else if (vClass == (shortClass == null ? shortClass = loadClass("java.lang.Short") : shortClass))
		val = new Short(val.shortValue());
	    return val;
	}

	private void resetToolTipText() {
	    JComponent current = getEditor();
	    if (current instanceof JSpinner.DefaultEditor) {
		Comparable max = getMaximum();
		Comparable min = getMinimum();
		JFormattedTextField field = ( (JSpinner.DefaultEditor)current).getTextField();
		String args[] = new String[2];
		// Missing bounds are shown as the value type's extremes. For an unbounded Integer model
		// the range reads -2147483648 to 2147483647.
		if (max == null || min == null) {
		    NumberFormatter nf = ( (NumberFormatter)field.getFormatter());
		    Class clazz = nf.getValueClass();
		    if (clazz == (integerClass == null ? integerClass = loadClass("java.lang.Integer") : integerClass)) {
			max = max == null ? new Integer(java.lang.Integer.MAX_VALUE) : max;
			min = min == null ? new Integer(java.lang.Integer.MIN_VALUE) : min;
		    } else if (clazz == (doubleClass == null ? doubleClass = loadClass("java.lang.Double") : doubleClass)) {
			max = max == null ? new Double(java.lang.Double.MAX_VALUE) : max;
			min = min == null ? new Double(-java.lang.Double.MAX_VALUE) : min;
		    } else if (clazz == (longClass == null ? longClass = loadClass("java.lang.Long") : longClass)) {
			max = max == null ? new Long(java.lang.Long.MAX_VALUE) : max;
			min = min == null ? new Long(java.lang.Long.MIN_VALUE) : min;
		    } else if (clazz == (floatClass == null ? floatClass = loadClass("java.lang.Float") : floatClass)) {
			max = max == null ? new Float(java.lang.Float.MAX_VALUE) : max;
			min = min == null ? new Float(-java.lang.Float.MAX_VALUE) : min;
		    } else if (clazz == (byteClass == null ? byteClass = loadClass("java.lang.Byte") : byteClass)) {
			max = max == null ? new Byte((byte)127) : max;
			min = min == null ? new Byte((byte)-128) : min;
		    } else if (clazz == (shortClass == null ? shortClass = loadClass("java.lang.Short") : shortClass)) {
			max = max == null ? new Short((short)32767) : max;
			min = min == null ? new Short((short)-32768) : min;
		    }
		}
		args[0] = min.toString();
		args[1] = max.toString();
		// The tooltip is refreshed only from the constructor and from setMinimum or setMaximum.
		field.setToolTipText(Util.format(TT_Spinner_Range_ToolTip, args));
	    }
	}


static Class loadClass(String cn) {
    try {
	return Class.forName(cn);
    } catch (ClassNotFoundException cnfe) {
	// A missing core class is reported as an Error, not a checked exception.
	throw new NoClassDefFoundError(cnfe.getMessage());
    }
}

    /**
     * The NumberFormatter used by the spinner's JFormattedTextField.
     */
    public static class Formatter extends NumberFormatter {
        /**
         * The {@code DocumentFilter} that lets only numbers be entered
         */
        private static class OnlyNumbersFilter extends DocumentFilter {
            
            private final Formatter formatter;

            private OnlyNumbersFilter(final Formatter formatter) {
                this.formatter = formatter;
            }

            @Override
            public void replace(final FilterBypass fb,
                                final int offs,
                                final int length,
                                final String newText_,
                                final AttributeSet attrs) 
                throws BadLocationException {
                boolean selectOnRepaint = false;
		JFormattedTextField ftf = formatter.getFormattedTextField();
		String newTxt = ftf.getText();
                String newText = new StringBuffer(newTxt).replace(offs, offs+length, newText_).toString(); 
                
                // Return it if empty string
                if ("".equals(newText)) {
                    // An empty result is allowed so the field can be cleared. This includes the
                    // blanking done by setEnabled(false).
                    super.replace(fb, offs, length, newText_, attrs);
                    return;
                }

                // Return if negative when minimum is negative
                if ("-".equals(newText) && isNegative((Number)formatter.model.getMinimum())) {
                    // A lone minus is kept while the minimum is negative or absent; isNegative
                    // treats null as negative. This lets digits be typed after it.
                    super.replace(fb, offs, length, newText_, attrs);
                    return;
                }

                // Accept a lone decimal point when value class is double, float
                if ((".".equals(newText) || "-.".equals(newText)) &&
                    (formatter.getValueClass() == (doubleClass == null ? doubleClass = loadClass("java.lang.Double") : doubleClass) ||
                     formatter.getValueClass() == (floatClass == null ? floatClass = loadClass("java.lang.Float") : floatClass))) {
                    // There is no return here. For "." or "-." the later parse fails and returns,
                    // so the point stays in the text.
                    super.replace(fb, offs, length, newText_, attrs);
                }

                // Return if invalid charactors are being entered
                if (newText_.matches("^.*[^\\d\\.-].*$")) {
                    // Only digits, '.' and '-' may be inserted. Grouping commas already in the
                    // text are stripped before parsing.
                    return;
                }

                // Return if negative, but not on the beginning of the string
                if (newText_.charAt(0) == '-' && offs != 0) {
                    return;
                }
                
                // Return if a decimal point is entered when not double or float
                if (newText_.indexOf(".") != -1 && 
                    formatter.getValueClass() != (doubleClass == null ? doubleClass = loadClass("java.lang.Double") : doubleClass) &&
                    formatter.getValueClass() != (floatClass == null ? floatClass = loadClass("java.lang.Float") : floatClass)) {
                    return;
                }
                Object rpl = null;
                Number val;
                try {
                    // Commas are removed so that grouping in the current text does not change the
                    // parsed value.
                    val = getTextNumber(newText.replaceAll(",",""), ((NumberFormatter)ftf.getFormatter()).getValueClass());
                } catch (java.text.ParseException e) {
                    // Leave the text as it is if it can't be parsed
                    return;
                }
                // Reject negative values unless the minimum is negative
                if (isNegative(val) && !isNegative((Number)formatter.model.getMinimum())) {
                    // An unbounded minimum (null) counts as negative, so negatives are then
                    // allowed.
                    return;
                }
                if (formatter.spinner instanceof JVNumberSpinner) {
		    JVNumberSpinner spnr = (JVNumberSpinner)formatter.spinner;
                    // Handle maximum value.
                    if (spnr.getAutoSetsMaxOnInvalid()) {
                        Comparable max = formatter.getMaximum();
                        if (max != null && max instanceof Number &&
                            max.compareTo(val) < 0) {
                            val = (Number) max;
                            // Selecting the clamped text afterwards makes the next keystroke
                            // replace it.
                            selectOnRepaint = true;
                        }
                    }
                    // Handle minimum value.
                    if (spnr.getAutoSetsMinOnInvalid()) {
                        Comparable min = formatter.getMinimum();
                        if (min != null && min instanceof Number &&
                            min.compareTo(val) > 0) {
                            val = (Number) min;
                            selectOnRepaint = true;
                        }
                    }
		}
                // The whole text is rewritten as val.toString(), which drops grouping separators
                // and leading zeros and may differ in length from what was typed. For example,
                // typing 7 after "0" gives "7", and for a Double model typing "1" gives "1.0".
                super.replace(fb, 0, newTxt.length(), val.toString(), attrs);
                if (formatter.spinner instanceof JVNumberSpinner) {
		    JVNumberSpinner spnr = (JVNumberSpinner)formatter.spinner;
                    // Emulate default Swing's SpinnerNumberModel's behaviour
                    if (spnr.getEmulateCommonNumberSpinner() &&
                            val != null) {
                        // Emulation writes each accepted value to the model at once. Any exception
                        // is ignored so the text edit still stands.
                        try {
                            ((SpinnerNumberModel)spnr.getModel()).setValue((Number)val);
                        } catch (Exception e) {
                        }
		    }
		}
                
                // Account for thousands separators before the offset
                int space = count(newText.substring(0,offs), ',');
                // Sets the caret
                javax.swing.text.Caret c = formatter.getFormattedTextField().getCaret();
                // The dot goes after the inserted text. For example, with text "1,234" and the
                // caret at 5, typing 5 gives newText "1,2345", one comma before offs, so the dot
                // goes to 5+1-1 = 5, the end of "12345".
                c.setDot(offs+newText_.length()-space);
                if (selectOnRepaint) {
                    formatter.getFormattedTextField().selectAll();
                }
            }

            @Override
            public void remove(final FilterBypass fb,
                               final int offs,
                               final int length) 
                throws BadLocationException {
                super.remove(fb, offs, length);
                // A disabled spinner keeps whatever the deletion left, with no refill from the
                // minimum.
                if (!formatter.spinner.isEnabled()) {
                    return;
                }
		JFormattedTextField ftf = formatter.getFormattedTextField();
		String newText = ftf.getText();
                Number val = null;
                // Empty text leaves val null. With autoSetsMinOnInvalid and a minimum set,
                // deleting every digit puts the minimum back.
                if (newText.length() > 0) {
                    try {
                        val = getTextNumber(newText, ((NumberFormatter)ftf.getFormatter()).getValueClass());
                    } catch (java.text.ParseException e) {
                        // Return as it is.
                        return;
                    }
                }
                if (formatter.spinner instanceof JVNumberSpinner) {
		    boolean fitToField = false;
		    JVNumberSpinner spnr = (JVNumberSpinner)formatter.spinner;
		    // Minimum value on delete
		    if (spnr.getAutoSetsMinOnInvalid()) {
			Comparable min = formatter.getMinimum();
			if (min != null && min instanceof Number &&
			    (val == null || min.compareTo(val) > 0)) {
			    val = (Number) min;
			    // When the model already equals the minimum, setValue fires no change event, so
			    // the field would stay empty. The text is written directly instead.
			    if (((Number)spnr.getValue()).equals(val)) {
				ftf.selectAll();
				ftf.replaceSelection(val.toString());
			    } else {
				spnr.setValue(val);
			    }
			    // Selecting the substituted minimum lets the next keystroke replace it.
			    ftf.selectAll();
			    fitToField = true;
			}
		    }
		    // Emulate default Swing's SpinnerNumberModel's behaviour
		    if (!fitToField && spnr.getEmulateCommonNumberSpinner() &&
			    val != null) {
			try {
			    ((SpinnerNumberModel)spnr.getModel()).setValue((Number)val);
			    javax.swing.text.Caret c = ftf.getCaret();
			    c.setDot(offs);
			} catch (Exception e) {
			}
		    }
		}

            }
            private boolean isNegative(Number val) {
                if (val == null) {
                    // A null bound means no limit, which is treated as allowing negatives. Types
                    // not listed here are never negative.
                    return true;
                }
                if (val instanceof Integer) {
                    if (((Integer)val).compareTo(new Integer(0)) < 0) return true;
                } else if (val instanceof Double) {
                    if (((Double)val).compareTo(new Double(0)) < 0) return true;
                } else if (val instanceof Long) {
                    if (((Long)val).compareTo(new Long(0)) < 0) return true;
                } else if (val instanceof Float) {
                    if (((Float)val).compareTo(new Float(0)) < 0) return true;
                } else if (val instanceof Byte) {
                    if (((Byte)val).compareTo(new Byte((byte)0)) < 0) return true;
                } else if (val instanceof Short) {
                    if (((Short)val).compareTo(new Short((short)0)) < 0) return true;
                }
                return false;
            }
            private int count(String str, char delim)
            {
                int cnt = 0;
                // A null string counts as zero occurrences.
                if (str == null) {
                    return cnt;
                }
                for (int i = 0; i < str.length(); i++)
                {
                    if (str.charAt(i) == delim)
                    {
                        cnt++;
                    }
                }
                return cnt;
            }
        }

        private OnlyNumbersFilter filter = null;
        

        /**
         * The corresponding {@code JSpinner}
         */
        private final JSpinner spinner;

        /**
         * The corresponding {@code SpinnerNumberModel} 
         */
        private final SpinnerNumberModel model;

        /**
         * Creates a formatter for the spinner's {@code SpinnerNumberModel}
         *
         * @param spinner the spinner whose model is formatted
         */
        public Formatter(final JSpinner spinner) {
            super();
            this.spinner = spinner;
            if (!(spinner.getModel() instanceof SpinnerNumberModel)) {
                throw new IllegalArgumentException(
                    "Formatter only supports SpinnerNumberModel");
            }               
            this.model = (SpinnerNumberModel) spinner.getModel();
            // The value class comes from the model's current value, so an Integer model parses and
            // rebuilds Integers.
            setValueClass(model.getValue().getClass());

        }

        /**
         * Returns the maximum allowed value in the sequence.
         */
        public Comparable getMaximum() {
            return model.getMaximum();
        }

        /** 
         * Set the maximum allowed value in the sequence.
         *
         * @param maximum the maximum
         */
        public void setMaximum(Comparable maximum) {
            // The formatter has no bounds of its own. Setting them here changes the spinner's
            // model.
            model.setMaximum(maximum);       
        }

        /**
         * Returns the minimum allowed value in the sequence.
         */
        public Comparable getMinimum() {
            return model.getMinimum();
        }

        /** 
         * Set the minimum allowed value in the sequence.
         *
         * @param minimum the minimum 
         */
        public void setMinimum(Comparable minimum) {
            model.setMinimum(minimum);       
        }
      
        /**
         * Returns an empty string for null, otherwise the value's
         * toString().
         */
        @Override
        public String valueToString(Object value)
            throws java.text.ParseException {
            if (value == null) {
                // A null value shows as empty text. Other values use toString with no grouping,
                // matching what the filter writes back.
                return "";
            }
            return value.toString();
        }

	@Override
	protected DocumentFilter getDocumentFilter() {
            // There is one filter per formatter, created on first use.
            if (filter == null) {
                filter = new OnlyNumbersFilter(this);
            }
            return filter;
	}
    }
    
    /**
     * The editor used by <code>JVNumberSpinner</code>.
     * Its right-aligned <code>JFormattedTextField</code> uses a
     * <code>Formatter</code> that lets only numbers be entered.
     */
    public static class Editor extends DefaultEditor {
        /**
         * These actions are shared by all editors and find their spinner from the event source.
         */
        private final static Action sharedMaxBeeper = new BeepActionListener(true);
        private final static Action sharedMinBeeper = new BeepActionListener(false);

        private static class BeepActionListener extends AbstractAction {
            private boolean isNext;
            public BeepActionListener(boolean isNext) {
                this.isNext = isNext;
            }
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                if (source instanceof JSpinner) {
                    JSpinner spinner = (JSpinner)source;
                    if (!(spinner.getEditor() instanceof DefaultEditor)) {
                        return;
                    }
                    try {
                        // Typed text is committed first, so stepping starts from what the user
                        // sees.
                        spinner.commitEdit();
                        Object value = isNext ?
                                 spinner.getNextValue() :
                                 spinner.getPreviousValue();
                        if (value != null) {
                            spinner.setValue(value);
                        } else {
                            // A null next or previous value means a bound was reached, so the
                            // action beeps instead of stepping.
                            Toolkit.getDefaultToolkit().beep();
                        }
                    }
                    catch (ParseException pe) {
                        UIManager.getLookAndFeel().provideErrorFeedback(spinner);
                    }
                    catch (IllegalArgumentException iae) {
                        UIManager.getLookAndFeel().provideErrorFeedback(spinner);
                    }
                }
            }
        }


        /**
         * Constructs an <code>JSpinner </code> editor
         * for the specified spinner.  If the spinners model is not
         * a <code>SpinnerNumberModel</code> an IllegalArgumentException
         * is thrown.
         *
         * @param spinner the spinner whose editor this is
         */
        public Editor(final JSpinner spinner) {
            super(spinner);
            
            final JFormattedTextField field = getTextField();
            
            field.setEditable(true);
            // With COMMIT, focus loss commits valid text and otherwise keeps the typed text.
            field.setFocusLostBehavior(JFormattedTextField.COMMIT);
            field.setHorizontalAlignment(JFormattedTextField.RIGHT);
            field.setFormatterFactory(new DefaultFormatterFactory(new Formatter(spinner)));
            // Handle the Enter key
            field.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    // There are several cases:
                    // 1. if for Table cell, do stopCellEditing
                    // 2. if for JDialog, do clicking the default button
                    // 3. if for the embedded case, do nothing

                    if (e.getKeyCode() != KeyEvent.VK_ENTER) {
                      return;
                    }
                    // The Editor assumes its spinner is a JVNumberSpinner. A table cell editor
                    // takes precedence over the default button.
                    TableCellEditor cellEditor = ((JVNumberSpinner)spinner).getTableCellEditor();
                    if (cellEditor != null) {
                        cellEditor.stopCellEditing();
			return;
                    }
                    JRootPane rootPane = spinner.getRootPane();
                    if (rootPane == null) {
                        return;
                    }
                    final JButton defaultButton = rootPane.getDefaultButton();
                    if (defaultButton == null) {
                        return;
                    }
                    // The click is deferred until the current key event has been handled.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            defaultButton.doClick(0);
                        }
                    });
                }
            });

            /* Replace the spinner's increment/decrement actions with ones
             * that commit the edit first and beep at the bounds.
             */
            ActionMap spinnerMap = SwingUtilities.getUIActionMap(spinner);
            if (spinnerMap != null) {
                // Clearing removes every UI action, so only increment and decrement remain, bound
                // to the shared beeping actions.
                spinnerMap.clear();
                spinnerMap.put("increment", sharedMaxBeeper);
                spinnerMap.put("decrement", sharedMinBeeper);
            }
        }


        /**
         * Sets the text field to the formatter's maximum or minimum if its
         * value is out of range, then commits the text field's edit.
         */
        public void commitEdit() throws ParseException {
	    JFormattedTextField field = getTextField();
	    Formatter fmt = (Formatter)field.getFormatter();
	    Number val = null;
	    try {
		// Unparseable text returns without committing or throwing.
		val = getTextNumber(field.getText(), ((NumberFormatter)field.getFormatter()).getValueClass());
	    } catch (java.text.ParseException e) {
		// Return as it is.
		return;
	    }
	    // Fix up the range out if necessary
	    if (fmt.getMaximum() != null && fmt.getMaximum().compareTo(val) < 0) {
		// Out-of-range text is clamped before commit. With range 0..100, "250" becomes "100".
		field.setText(fmt.getMaximum().toString());
	    }
	    if (fmt.getMinimum() != null && fmt.getMinimum().compareTo(val) > 0) {
		field.setText(fmt.getMinimum().toString());
	    }
	    
            
            field.commitEdit();
            
        }
        
    }

}
