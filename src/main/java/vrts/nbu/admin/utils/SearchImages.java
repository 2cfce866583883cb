/*
 * Lays out the catalog's search criteria in a two-row grid and turns them into values for the
 * search. Each control is paired with a label through addField, and the Search Now button sits at
 * the right of the second row. The caller registers the button's listener through
 * addSearchListener and reads the criteria through the getters, which return raw text;
 * validateFields is what checks the dates. Picking another action clears what imagesMain_ shows
 * and turns off its primary and expire event handlers.
 */
package vrts.nbu.admin.utils;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;

/**
 * The search criteria of the catalog: the action the images are searched for (import, verify
 * or duplicate), the policy, the copy and the backup times, with the Search Now button. A time
 * left blank sets no limit.
 */
public class SearchImages extends JPanel implements ImagesConstants, LocalizedStrings
{
    private ImagesMain imagesMain_;
    private JComboBox action_ = new JComboBox(ImagesEventHandler.ACTIONS);
    private JComboBox policy_ = new JComboBox(new String[] { LB_All });
    private JComboBox copy_ = new JComboBox(new String[] { LB_All });
    private CommonTextField from_ = new CommonTextField(16);
    private CommonTextField to_ = new CommonTextField(16);
    private JVButton search_ = new JVButton(BT_Search_Now);

    SearchImages(ImagesMain imagesMain)
    {
        super(new GridBagLayout());
        imagesMain_ = imagesMain;
        // The combo's index is the action constant minus one, and getApplicationType adds the one
        // back, so the two stay in step as long as ACTIONS is ordered by constant.
        action_.setSelectedIndex(VERIFY - 1);
        action_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                imagesMain_.display(null);
                imagesMain_.setPrimaryAndExpireEventHandlersEnabled(false);
            }
        });
        // Editable so a policy name can be typed as well as picked; getPolicyName reads the
        // editor, so typed text counts even before Enter.
        policy_.setEditable(true);
        // Copies hold LB_All at index 0, then "1" to "10".
        for (int i = 1; i <= 10; i++)
            copy_.addItem(String.valueOf(i));
        from_.setToolTipText(TT_Date_Format);
        to_.setToolTipText(TT_Date_Format);

        addField(LBc_Action, action_, 0, 0);
        addField(LBc_Policy, policy_, 2, 0);
        addField(LBc_Copies, copy_, 4, 0);
        addField(LBc_From, from_, 0, 1);
        addField(LBc_To, to_, 2, 1);
        // The button goes in row 1 across columns 4 and 5, under the Copies field, pinned to the
        // right edge.
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.gridx = 4;
        c.gridy = 1;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.EAST;
        add(search_, c);
    }

    /**
     * Each field takes two grid columns, the label at x and the control at x + 1, which is why
     * callers step x by 2 (0, 2, 4); only the control column gets extra width.
     */
    private void addField(String text, Component field, int x, int y)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.WEST;
        CommonLabel label = new CommonLabel(text);
        label.setLabelFor(field);
        add(label, c);
        c.gridx = x + 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        add(field, c);
    }

    void addSearchListener(ActionListener l)
    {
        search_.addActionListener(l);
    }

    void setSearchButtonEnabled(boolean enabled)
    {
        search_.setEnabled(enabled);
    }

    int getApplicationType()
    {
        return action_.getSelectedIndex() + 1;
    }

    String getPolicyName()
    {
        // String.valueOf gives the editor's text whether it was typed or picked, for example
        // LB_All when nothing else is chosen.
        return String.valueOf(policy_.getEditor().getItem());
    }

    String getCopyNumber()
    {
        // Either LB_All or one of "1" to "10".
        return (String)copy_.getSelectedItem();
    }

    String getStartDate()
    {
        return from_.getText();
    }

    String getEndDate()
    {
        return to_.getText();
    }

    /**
     * The times must be dates as DATE_FORMAT gives them, From not later than To.
     */
    boolean validateFields()
    {
        // Holds the parsed From date; it stays null when From is blank, so the order check then
        // never runs.
        Date from = null;
        CommonTextField[] fields = { from_, to_ };
        for (int i = 0; i < fields.length; i++) {
            // Trimmed, so a field of spaces counts as blank and sets no limit.
            String text = fields[i].getText().trim();
            if (text.length() == 0)
                continue;
            // Strict parsing rejects values such as a thirteenth month instead of rolling them
            // into the next year.
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date date = format.parse(text, pos);
            // parse stops at the first character it cannot use, so trailing text leaves the index
            // short of the length and the value is refused.
            if (date == null || pos.getIndex() != text.length())
                return showError(Util.format(FMT_Invalid_Date, text), fields[i]);
            if (i == 0)
                from = date;
            else if (from != null && from.after(date))
                return showError(Start_After_End_MSG, from_);
        }
        return true;
    }

    /**
     * Returns false so validateFields can hand its result straight back; focus goes to the field
     * at fault.
     */
    private boolean showError(String message, Component field)
    {
        AttentionDialog.showMessageDialog(Util.getWindow(this), message, vrts.nbu.LocalizedConstants.ST_Catalog, 0);
        field.requestFocus();
        return false;
    }
}
