/*
 * A one-line text field that reports each insertion and removal of its text to its TextListeners
 * as TEXT_VALUE_CHANGED events. It can refuse typed or pasted text through its own document. Every
 * insertion is checked one character at a time, first against the digits-only switch and then
 * against each added CharValidator in the order they were added. If any character fails, the whole
 * insertion is dropped and the field beeps.
 */
package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that tells its TextListeners of every change of its text, and that can refuse
 * characters: allowNumericOnly takes digits only, and added validators name the characters
 * they allow.
 */
public class CommonTextField extends JTextField
{
    /**
     * AWT multicaster chain; null while no listener is registered.
     */
    private TextListener textListener_ = null;
    private boolean numericOnly_ = false;
    private java.util.Vector validators_ = new java.util.Vector();

    public CommonTextField()
    {
        this("", 0);
    }

    public CommonTextField(int columns)
    {
        this("", columns);
    }

    public CommonTextField(String text, int columns)
    {
        super(text, columns);
        // The text handed to super went into the default document, so the filtering document
        // replaces it and the text is set again. With no validators yet and digits-only off, every
        // character is accepted here.
        setDocument(new FilteredDocument());
        setText(text);
        // The listener is attached after the initial setText, so building the field fires no
        // event.
        getDocument().addDocumentListener(new DocumentListener() {
            // A setText that replaces existing text may fire twice, once for the removal and once
            // for the insertion.
            public void insertUpdate(DocumentEvent e) { fireTextChanged(); }
            public void removeUpdate(DocumentEvent e) { fireTextChanged(); }
            public void changedUpdate(DocumentEvent e) { }
        });
    }

    public synchronized void addTextListener(TextListener l)
    {
        textListener_ = AWTEventMulticaster.add(textListener_, l);
    }

    public void allowNumericOnly(boolean numericOnly)
    {
        // Applies only to later insertions; text already in the field is not rechecked.
        numericOnly_ = numericOnly;
    }

    public void addValidator(CharValidator validator)
    {
        validators_.addElement(validator);
    }

    private void fireTextChanged()
    {
        // Read once into a local, so a listener added on another thread cannot change the chain
        // between the null check and the call.
        TextListener l = textListener_;
        if (l != null)
            l.textValueChanged(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
    }

    private boolean allowed(char c)
    {
        if (numericOnly_ && !Character.isDigit(c))
            return false;
        // Every validator must accept the character; one refusal is enough to reject it.
        for (int i = 0; i < validators_.size(); i++)
            if (!((CharValidator)validators_.elementAt(i)).isValid(c))
                return false;
        return true;
    }

    private class FilteredDocument extends PlainDocument
    {
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
        {
            if (str == null)
                return;
            // All or nothing: pasting "12a" with digits only set beeps and inserts nothing, not
            // "12". An empty string passes the loop and goes straight to super.
            for (int i = 0; i < str.length(); i++)
                if (!allowed(str.charAt(i))) {
                    java.awt.Toolkit.getDefaultToolkit().beep();
                    return;
                }
            super.insertString(offs, str, a);
        }
    }
}
