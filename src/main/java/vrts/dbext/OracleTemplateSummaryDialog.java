/*
 * A modal dialog that shows the summary lines of one template in a scrolling list and, in run
 * mode, asks whether to run it. The caller builds it with an argument supplier and may switch on
 * run mode with setRunEnabled. It then calls loadTemplateSummary, which empties the list and hands
 * a local worker to the supplier; the worker's finished() either fills the list or reports the
 * server error. After the dialog closes, okPressed_ tells whether Run was pressed. All three
 * buttons go to one listener that dispatches on the event source.
 */
package vrts.dbext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;

public class OracleTemplateSummaryDialog extends CommonDialog implements vrts.LocalizedConstants, LocalizedConstants, OracleHelpConstants {

    /**
     * Set to true only by the action button in run mode, and reset to false by Cancel and on each
     * showing.
     */
    public boolean okPressed_ = false;
    /**
     * Chooses between run mode and view-only mode; actionButtonAction reads it to decide whether
     * to set okPressed_.
     */
    private boolean runEnabled_ = false;
    /**
     * Supplies the owner dialog, the template name and type, the agent, the load runner and error
     * display for the rest of the class.
     */
    private OTAArgumentSupplier argSupplier_ = null;

    private JPanel mainPanel;
    private JPanel tablePanel;
    private JPanel spacerPanel;
    private JPanel bottomContainerPanel;
    private JPanel buttonPanel;

    private GridBagLayout mainPanelGBL;
    private GridBagLayout tablePanelGBL;
    private GridBagLayout buttonPanelGBL;
    private GridLayout bottomContainerPanelGL;
    private GridLayout spacerPanelGL;

    private JScrollPane tableScrollPane;

    private JList templateList;
    private JVButton cancelButton;
    private JVButton helpButton;
    private JVButton actionButton;

    private CommonLabel templateNameLabel;

    /**
     * Creates a new instance
     * @param argSupplier - the argument supplier that gives access to agent, etc.
     */
    public OracleTemplateSummaryDialog(OTAArgumentSupplier argSupplier, String title) {
        // The third argument makes the dialog modal, and its owner is the supplier's dialog.
        super(argSupplier.getDialog(), title, true);
        argSupplier_ = argSupplier;	 //the argument supplier that gives access to agent, etc.
        // A failure while building the widgets is only printed, so construction still finishes and
        // pack() runs on whatever was built.
        try {
            guiInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pack();
    }

    /**
     * Needs guiInit to have run, since it touches the buttons. In run mode Cancel is shown, Help
     * is enabled and the action button reads Run; otherwise Cancel is hidden, Help is disabled and
     * the button reads Close.
     */
    public void setRunEnabled(boolean flag) {
        runEnabled_ = flag;
        if (runEnabled_) {
            cancelButton.setVisible(true);
        } else {
            cancelButton.setVisible(false);
        }
        helpButton.setEnabled(runEnabled_);
        if (runEnabled_) {
            actionButton.setText(vrts.LocalizedConstants.BT_Run);
        } else {
            actionButton.setText(vrts.LocalizedConstants.BT_Close);
        }
    }

    /**
     * Each showing resets okPressed_ and centres the dialog on its parent. For example, a parent
     * at x=100 with width 800 and a dialog of width 400 gives x = 100 + (800 - 400) / 2 = 300; y
     * is worked out the same way.
     */
    public void setVisible(boolean v) {
        if (v) {
            okPressed_ = false;
            //set initial location
            Rectangle parentRect = this.getParent().getBounds();
            Rectangle ourRect = this.getBounds();
            this.setLocation(parentRect.x + (parentRect.width - ourRect.width) / 2, parentRect.y + (parentRect.height - ourRect.height) / 2);
        }
        // Runs on hide as well as on show, so the action button is the default button whenever the
        // dialog opens.
        setDefaultButton(actionButton);
        super.setVisible(v);
    }

    /**
     * An initializer
     * @throws Exception if the gui construction is bad
     */
    private void guiInit() throws Exception {
        mainPanel = new JPanel();
        tablePanel = new JPanel();
        spacerPanel = new JPanel();
        bottomContainerPanel = new JPanel();
        buttonPanel = new JPanel();

        mainPanelGBL = new GridBagLayout();
        tablePanelGBL = new GridBagLayout();
        buttonPanelGBL = new GridBagLayout();
        // One row of four equal cells with 10-pixel gaps. GridLayout gives every cell the same
        // size, so the spacer takes a slot as wide as a button.
        bottomContainerPanelGL = new GridLayout(1, 4, 10, 10);
        spacerPanelGL = new GridLayout();

        templateNameLabel = new CommonLabel();
        cancelButton = new JVButton(vrts.LocalizedConstants.BT_Cancel);
        helpButton = new JVButton(vrts.LocalizedConstants.BT_Help);
        // Starts as Close, which matches the view-only default of runEnabled_ being false.
        actionButton = new JVButton(vrts.LocalizedConstants.BT_Close);

        mainPanel.setLayout(mainPanelGBL);

        ButtonActions buttonActions = new ButtonActions();

        templateList = new JList();
        templateList.setBackground(Color.white);
        templateList.setVisibleRowCount(8);

        // row height follows the list font, rounded up to an even number
        Font listFont = templateList.getFont();
        // 20 is used when reading the font metrics throws. Otherwise an odd height is bumped by
        // one, so 15 becomes 16 and 16 stays 16.
        int templateListRowHeight = 20;
        try {
            templateListRowHeight = getFontMetrics(listFont).getHeight();
            if (templateListRowHeight % 2 == 1) templateListRowHeight++;
        } catch (Exception e) {
        }

        // With a fixed cell height, the list no longer measures each row through its renderer.
        templateList.setFixedCellHeight(templateListRowHeight);
        tableScrollPane = new JScrollPane(templateList);

        tablePanel.setLayout(tablePanelGBL);
        spacerPanel.setLayout(spacerPanelGL);
        spacerPanel.setMaximumSize(new Dimension(20, 20));
        spacerPanel.setMinimumSize(new Dimension(20, 20));
        spacerPanel.setPreferredSize(new Dimension(20, 20));
        bottomContainerPanel.setLayout(bottomContainerPanelGL);
        buttonPanel.setLayout(buttonPanelGBL);

        // The template area sits in grid row 1 across two columns, and its weights of 1.0 give it
        // all the extra space when the dialog is resized.
        mainPanel.add(tablePanel, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 10, 10, 10), 0, 0));

        tablePanel.add(templateNameLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 0, 10, 0), 0, 0));

        // The internal padding of 200 by 105 pixels widens the scroll pane's minimum and preferred
        // size beyond what eight empty rows would need.
        tablePanel.add(tableScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 200, 105));

        // The button row gets no weight and no fill, so it keeps its preferred size and stays in
        // the lower right corner.
        mainPanel.add(buttonPanel,
                new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
                        GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                        new Insets(10, 10, 10, 10), 0, 0));

        buttonPanel.add(bottomContainerPanel,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));

        bottomContainerPanel.add(actionButton, null);
        bottomContainerPanel.add(cancelButton, null);
        bottomContainerPanel.add(spacerPanel, null);
        bottomContainerPanel.add(helpButton, null);

        add(mainPanel);

        cancelButton.addActionListener(buttonActions);
        helpButton.addActionListener(buttonActions);
        actionButton.addActionListener(buttonActions);

    }

    /**
     * Throws TemplateSummarizeException only when performLoad returns a negative value. A failure
     * reported by the server is instead shown through the supplier's error message inside
     * finished().
     */
    public void loadTemplateSummary() throws TemplateSummarizeException {

        String templateName = argSupplier_.getTemplateName();
        String templateType = argSupplier_.getTemplateType();
        templateNameLabel.setText(Util.format(LocalizedConstants.TEMPLATE_SUMMARY_FOR_LABEL, templateName));

        //clean up current List
        templateList.clearSelection();
        // Emptying the model first means a failed or interrupted load leaves no rows from the
        // previous template behind.
        templateList.setListData(new Object[0]);

        //here's another inner class
        class myLoadWorker extends OracleLoadWorker {

            String templateType = null;

            public myLoadWorker(OracleAgent agent, String templateType) {
                super(agent);
                this.templateType = templateType;
            }
            /**
             * value is the template name passed as the second argument of performLoad. The summary
             * is requested in XML export form when the type equals "XMLExport" ignoring case, so
             * "xmlexport" also counts.
             */
            public void loadData(String val, Object value) {
                String templateName = (String) value;
                srp = agent.summarizeTemplate(templateName, templateType.equalsIgnoreCase("XMLExport"));
            }
            public void finished() {
                // There are three outcomes. A null result, or an interrupted load without an error
                // status, leaves the list empty with no message. A nonzero status shows its error
                // message, even if the load was interrupted. Only a zero status fills the list.
                if (loadInterrupted || srp == null || srp.statusCode != 0) {
                    if (srp != null && srp.statusCode != 0) {
                        argSupplier_.showErrorMessage(srp.errorMessage, LocalizedConstants.TEMPLATE_ERROR_TITLE);
                    }
                } else {
                    templateList.setListData(srp.dataFromServer);
                }
            }
        }

        String loadingText = Util.format(LocalizedConstants.LOADING_TEMPLATE_SUMMARY_FMT, templateName);

        // Any result of zero or more counts as success here; the worker fills the list in
        // finished(). The list was emptied above, so it stays empty until a successful load
        // fills it.
        if (argSupplier_.performLoad(new myLoadWorker(
                argSupplier_.getAgent(), templateType), templateName, null, loadingText) >= 0) {

        } else {

            throw new TemplateSummarizeException();
        }
    }

    /** Determines what to do when cancel button is pressed.
     Simply sets okPressed_ to false and makes the dialog invisible.
     */
    void cancelButtonAction() {
        // Clearing the flag here does not depend on run mode, so Cancel always leaves okPressed_
        // false.
        okPressed_ = false;
        setVisible(false);
    }

    /** Determines what to do when the Help button is pressed.
     */
    void helpButtonAction() {
        Util.showHelpTopic("Client", "RMANTemplateSummary", Util.getWindow(this));
    }

    /** Determines what to do when the Run/Close button is pressed.
     Sets okPressed_ in run mode and makes the dialog invisible.
     */
    void actionButtonAction() {
        // In view-only mode the Close button just hides the dialog, and okPressed_ keeps the false
        // set when it was shown.
        if (runEnabled_) {
            okPressed_ = true;
        }
        setVisible(false);
    }

    /** Action class for buttons */
    class ButtonActions implements ActionListener {

        public void actionPerformed(ActionEvent ae) {
            // Compares the source by identity against the three button fields; events from any
            // other source are ignored.
            Object eventSource = ae.getSource();
            if (eventSource == cancelButton) {
                cancelButtonAction();
            } else if (eventSource == helpButton) {
                helpButtonAction();
            } else if (eventSource == actionButton) {
                actionButtonAction();
            }
        }
    }

    /**
     * Unlike setRunEnabled, this changes only the flag. The action label, Cancel visibility and
     * Help state stay as they were last set.
     */
    public void setRunMode(boolean value) {
        runEnabled_ = value;
    }
}
