/*
 * Abstract base for Oracle wizard pages. Its constructors pass the Oracle image and the page texts
 * to FormattedWizardPanel. Subclasses register each DatabaseNumberSpinner with
 * addToSpinnersVector, then call processSpinnersVector before moving on; that check shows one
 * warning listing every rejected field and returns whether all of them passed.
 */
package vrts.dbext;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;

import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultiLineAttentionDlg;
import vrts.common.utilities.Util;

/**
 * Defines special constructors for OracleWizardPanels and
 * range checking of their number spinners.
 */
public abstract class OracleWizardPanel extends FormattedWizardPanel implements LocalizedConstants, OracleHelpConstants {

    static final int minimumWidth = 550;
    static final int INDENT = 10;
    static final int TOP_MARGIN = 20;
    static final int BOTTOM_MARGIN = 20;

    boolean relayout = true;
    JLabel header = null;
    Component firstFocus = null;

    /** creates a new OracleWizardPanel */
    public OracleWizardPanel(int panelID,
            OracleWizardPanelArgSupplier argSupplier,
            String headerText,
            String summaryText) {
        // Delegates with no top text and no right-hand vertical text.
        this(panelID, argSupplier, headerText, summaryText, null, null);
    }

    public OracleWizardPanel(int panelID,
            OracleWizardPanelArgSupplier argSupplier,
            String headerText,
            String summaryText,
            String topText,
            String rightHandVerticalText) {
        super(panelID,
                Util.getImage(LocalizedConstants.ORACLE_IMAGE_URL),
                argSupplier,
                headerText,
                summaryText,
                topText,
                rightHandVerticalText);
    }

    /**
     * Both navigation checks allow moving on and going back, unless a subclass overrides them.
     */
    boolean canShowNext() {
        return true;
    }

    boolean canGoBack() {
        return true;
    }

    /**
     * Created on the first registration; while it stays null, processSpinnersVector returns true
     * without checking anything.
     */
    protected Vector spinners_ = null;

    protected void addToSpinnersVector(DatabaseNumberSpinner spinner) {
        if (spinners_ == null)
            spinners_ = new Vector();
        spinners_.addElement(spinner);
    }

    /**
     * A spinner passes when its value is in range, or when it is blank and blanks are allowed; a
     * blank spinner that does not allow blanks fails. Each failing spinner's text is collected.
     * For example, two failures give a message list of the out-of-range heading followed by the
     * two texts. The result is false if at least one spinner failed.
     */
    protected boolean processSpinnersVector() {
        boolean rc = true;
        if (spinners_ != null) {
            Vector outOfRangeFields = new Vector();
            for (Enumeration e = spinners_.elements(); e.hasMoreElements();) {
                DatabaseNumberSpinner dns =
                        (DatabaseNumberSpinner) e.nextElement();
                boolean inRange = dns.isInRange();
                boolean isBlank = dns.isBlank();
                boolean allowBlank = dns.getAllowBlank();
                if (inRange || (isBlank && allowBlank))
                    continue;
                outOfRangeFields.addElement(dns.getText());
                rc = false;
            }
            if (rc == false) {
                String buts[] = {vrts.LocalizedConstants.BT_OK};
                // The heading goes in first so the dialog shows it above the rejected values.
                outOfRangeFields.insertElementAt(FIELDS_OUT_OF_RANGE_MSG, 0);
                String msgList[] = new String[outOfRangeFields.size()];
                outOfRangeFields.copyInto(msgList);
                MultiLineAttentionDlg dgw = new MultiLineAttentionDlg(
                        Util.getDialog(this),
                        Util.getImage(vrts.LocalizedConstants.URL_GF_warning),
                        msgList,
                        buts,
                        DATA_OUT_OF_RANGE_TITLE);
                // Index 0 is the only button, OK.
                dgw.setDefaultButton(0);
                dgw.setVisible(true);
            }
        }
        return (rc);
    }

    /**
     * No help topic is given here; subclasses may return their own.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        return null;
    }
}
