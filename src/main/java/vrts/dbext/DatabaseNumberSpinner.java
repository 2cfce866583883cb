/*
 * Extends AutoNumberSpinner with an input tooltip showing the valid range, built from
 * LAB_VALID_RANGE_FMT, and a caption text from NUMBER_SPINNER_TEXT_FMT that joins the caption with
 * that range. Validation accepts empty input when nulls are allowed, any value in allowedLongs, or
 * an integer within min..max. An out-of-range number turns the input yellow, and an in-range one
 * turns it back to white.
 */
package vrts.dbext;

import java.awt.Color;

import javax.swing.JTextField;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.Util;

public class DatabaseNumberSpinner extends AutoNumberSpinner implements LocalizedConstants {
       
    /**
     * constructor, creates and layout the DatabaseNumberSpinner.
     */
    public DatabaseNumberSpinner(int v, int incr, int min, int max, String text) {
        // call the parent constructor
        super(v, incr, min, max);
        // The range string is built before setText, because setText embeds it in the caption text.
        validRangeString_ = Util.format(LocalizedConstants.LAB_VALID_RANGE_FMT, new String[] {String.valueOf(min), String.valueOf(max)});
        getInputField().setToolTipText(validRangeString_);
        setText(text);	
    }

    private void setText(String text) {
    	caption_ = text;
    	text_ = Util.format(LocalizedConstants.NUMBER_SPINNER_TEXT_FMT, new String[] {text, validRangeString_});
    }
      
    public String getText() {
    	return text_;
    }
    
    public int getMinimumValue() {
    	return ((Number)nbrValidator.getMin()).intValue();
    }
    
    public long getMaximumValue() {
    	// The value passes through intValue, so the long result never goes beyond int range.
    	return ((Number)nbrValidator.getMax()).intValue();
    }
       
    /**
     * The caption is kept in caption_ so that the tooltip and text can be rebuilt with the new
     * minimum.
     */
    public void setMinimumValue(int value) {
    	super.setMinimumValue(value);
    	validRangeString_ = Util.format(LocalizedConstants.LAB_VALID_RANGE_FMT, new String[] {String.valueOf(value), String.valueOf(getMaximumValue())});
    	getInputField().setToolTipText(validRangeString_);    
    	setText(caption_);
	}
    
    // normal validation routine for other numbers
    protected boolean doValidate(String str) {
        JTextField fld = getInputField();
        // Empty input is accepted here without changing the background colour.
        if (nbrValidator.getAllowNull() && (str.length() == 0))
           return true;

        int v = 0;
        try {
        	v = Integer.parseInt(str);
        } catch (NumberFormatException ex) { v = 0; }
        // A listed value is accepted and applied with setValue even when it is outside min..max,
        // and the background is left unchanged.
        if (allowedLongs != null) {
	        for (int i=0; i<allowedLongs.length; i++) {
		    	if (v==allowedLongs[i]) {
		    		setValue(v);
		    		return true;
		    	}
			}
		}

        // For example, with a range of 1..10, "11" turns the field yellow and returns false, while
        // "7" turns it white and returns true.
        if (isInRange(v)) {
        	fld.setBackground(Color.white);
           	return true;
        }
		else {
           	fld.setBackground(Color.yellow);
           	return false;
        }
    }            

	public boolean isInRange(int v) {
		long min = getMinimumValue(), max = getMaximumValue();
		return ((v >= min) && (v <= max));
	}
	
	/**
	 * Unlike doValidate, text that does not parse here gives false rather than being checked as 0.
	 */
	public boolean isInRange() {
		boolean inRange = false;
		String str = getInputField().getText();
		int v = 0;
		try { 
			v = Integer.parseInt(str); 
			inRange = isInRange(v);
		} catch (NumberFormatException nfe) {;}
		return inRange;
	}
    
    private String validRangeString_;
    private String text_;
    private String caption_;
    
}
