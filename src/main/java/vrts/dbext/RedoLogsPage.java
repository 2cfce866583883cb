/*
 * Collects the redo-log choices for an Oracle RMAN backup template: whether logs are included,
 * whether all logs or only a date range are used, and whether logs are deleted. The constructor
 * builds the widgets through the nested panel, which stores them in this page's fields. initialize
 * seeds them from the template's agent the first time the page is shown. The item and action
 * listeners then keep enabled states and the Next button in step with the selections. canShowNext
 * checks the range, and getNextArgument writes the choices into the agent's user values before
 * passing the template on.
 */
package vrts.dbext;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.HelpTopicInfo;

class RedoLogsPage extends OracleWizardPanel 
						    implements LocalizedConstants,
                                                               OracleConstants,
						    ActionListener, ItemListener
{
    JCheckBox includeLogsCB = null;
    JCheckBox deleteLogsCB = null;
    JCheckBox fromCB = null;
    JCheckBox untilCB = null;
    JRadioButton allLogsRB = null;
    JRadioButton rangeLogsRB = null;

    DateTimeSpinner fromDTS = null;
    DateTimeSpinner untilDTS = null;
    JPanel datePanel = null;
    ButtonGroup bg = null;

    OracleRMANBackupTemplate oracleTemplate = null;
    private OracleWizardPanelArgSupplier argSupplier_ =  null;
    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms; initialize subtracts it from now to get the
     * default start of the range when the agent has no stored range.
     */
    private static final long LOGS_OFFSET_IN_MILLISECONDS = 7 * 24 * 60 * 60 * 1000L;//7 days


   /**
    * The nested panel must be built before setBody, because it is what assigns every widget field
    * that the rest of this class reads.
    */
   public RedoLogsPage(OracleWizardPanelArgSupplier argSup) 
   {
	//Initialize the OracleWizardPanel
	super(3,
	      argSup,
	      REDO_LOGS_HEADER,
	      REDO_LOGS_SUBHEADER);
        this.argSupplier_ = argSup;

	//Internal Panel unique to RedoLogsPage Panel
	InternalRedoLogsPage redoLogsPanel = new InternalRedoLogsPage(this);

	redoLogsPanel.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
	setBody(redoLogsPanel);
   }

    public boolean isBusy()
    {
	return false;
    }

   /**
    * cleanup things.(kind of destructor).
    *
    **/
   public void cleanup()
    {
    }

    public int getNextPanel()
    {
        // oracleTemplate stays null until initialize runs, so before then the edit-mode branch
        // cannot be taken and 4 is returned.
        int next = 4;

        // In edit mode the following page is skipped
        if (null != oracleTemplate && oracleTemplate.agent.isEditMode())
        {
            next = 5;
        }

        return next;
    }

    /**
     * Leaving the page is blocked only in range mode, and only when the from time is not strictly
     * earlier than the until time, so equal times are rejected. The spinners are compared only
     * when logs are included and both bounds' check boxes are checked.
     */
    boolean canShowNext()
    {
	boolean rc = true;
	if (includeLogsCB.isSelected() && rangeLogsRB.isSelected()
	    && fromCB.isSelected() && untilCB.isSelected())
	{
	    if (fromDTS.getUTCTime() >= untilDTS.getUTCTime())
	    {
                rc = false;
                // Focus is moved to the from spinner so the user can correct the earlier bound
                // directly; the page stays put because rc is false.
                argSupplier_.showErrorMessage(FROM_UNTIL_DATE_ERROR_MSG, 
                                        DATE_ERROR_TITLE);
                fromDTS.requestFocusToSpinField();
	    }

	}
	return rc;
    }

   /**
    * initialize the page from the given template.
    *
    **/
   public void initialize(Object arg)
    {
       // arg must be an OracleRMANBackupTemplate, or the cast throws ClassCastException; the
       // reference is kept for getNextPanel and getNextArgument.
       oracleTemplate = (OracleRMANBackupTemplate)arg;
       OracleAgent agent = oracleTemplate.agent;

        // Only the first showing seeds the widgets. Later showings keep the user's earlier choices
        // and just recompute the Next button.
        if (firstTimeShown)
        {
            firstTimeShown = false;
            // Include and delete are always checked on first showing, whatever the agent holds;
            // only the all/range choice and the dates come from the agent.
            includeLogsCB.setSelected(true);

            deleteLogsCB.setSelected(true);

            boolean rangeLogsOn = agent.getUseRangeLogs();
            allLogsRB.setSelected(!rangeLogsOn);
            rangeLogsRB.setSelected(rangeLogsOn);
            fromCB.setSelected(true);
            untilCB.setSelected(true);
                
            if (rangeLogsOn)
            {
                // The agent's dates are multiplied by 1000 to get the milliseconds Date expects,
                // e.g. a stored 1,000,000 becomes 1,000,000,000 ms.
                fromDTS.setDate(new Date(agent.getFromDate() * 1000L));
                untilDTS.setDate(new Date(agent.getUntilDate() * 1000L));
            }
            else
            {
	        Date now = new Date();
	         
	        //get the date of one week ago
	        Date sevenDaysAgo = new Date(now.getTime() - LOGS_OFFSET_IN_MILLISECONDS);
                fromDTS.setDate(sevenDaysAgo);
                untilDTS.setDate(now);
            }

            // Both bound check boxes were just checked, so enabling the spinners along with them
            // matches the rule itemStateChanged applies later.
            fromCB.setEnabled(rangeLogsOn);
            untilCB.setEnabled(rangeLogsOn);
            fromDTS.setEnabled(rangeLogsOn);
            untilDTS.setEnabled(rangeLogsOn);

        }
        else
        {
            enableNextButton();
        }
    }

    public Object getNextArgument()
    {
        OracleAgent agent = oracleTemplate.agent;

        // All four values are cleared first, so an option turned off on this pass cannot leave a
        // value behind from an earlier pass through the page.
        agent.clearUserValue("backup_archlogs");
        agent.clearUserValue("range_from");
        agent.clearUserValue("range_until");
        agent.clearUserValue("auto_archdelete");

        if (includeLogsCB.isSelected())
        {
            if (allLogsRB.isSelected())
            {
                // All-logs and range modes store different codes under the same key; range mode
                // may also add the two bounds below.
                agent.setUserValue("backup_archlogs", "101");
            }
            else // range logs
            {
                agent.setUserValue("backup_archlogs", "102");

                if (fromCB.isSelected())
                {
                    // A bound is written only when its check box is checked, so range mode can
                    // record one bound, both, or neither.
                    agent.setUserValue("range_from",
                        String.valueOf(fromDTS.getUTCTime()));
                }

                if (untilCB.isSelected())
                {
                    agent.setUserValue("range_until",
                        String.valueOf(untilDTS.getUTCTime()));
                }
            }

            // The delete choice is recorded only while logs are included; otherwise
            // auto_archdelete stays cleared.
            if (deleteLogsCB.isSelected())
            {
                agent.setUserValue("auto_archdelete", "1");
            }
        }
        // The same template object passes on to the next page, now carrying the values set above.
        return oracleTemplate;
    }

    //Return help topic info
    HelpTopicInfo myHelp = null;
    public HelpTopicInfo getHelpTopicInfo()
    {
        // Built on the first call and cached, so later calls return the same object.
        if (myHelp == null)
        {
           myHelp = new HelpTopicInfo(10, "IDD_BK4_ARCH_REDO");
        }

        return myHelp;
    }
    
    //---------------------------------------------------------
    //ItemListener interface method. 
    //---------------------------------------------------------
    public void itemStateChanged(ItemEvent e) 
    {
        e.getItem();

        // Every enabled state is recomputed from the current selections, whichever box fired, so
        // the result does not depend on the order of events.
        boolean includeLogs = includeLogsCB.isSelected();
        
        allLogsRB.setEnabled(includeLogs);
        rangeLogsRB.setEnabled(includeLogs);
        deleteLogsCB.setEnabled(includeLogs);
        boolean inRangeMode = includeLogs && rangeLogsRB.isSelected();
        fromCB.setEnabled(inRangeMode);
        untilCB.setEnabled(inRangeMode);
        // A spinner is editable only in range mode with its own box checked; e.g. include on,
        // range on, from off, until on leaves only untilDTS enabled.
        fromDTS.setEnabled(inRangeMode && fromCB.isSelected());
        untilDTS.setEnabled(inRangeMode && untilCB.isSelected());
        
        enableNextButton();
    }

    //---------------------------------------------------------
    //ActionListener interface method.
    //---------------------------------------------------------
    public void actionPerformed(ActionEvent ev)
    {
        // Range mode follows the radio button that fired: a click on all logs disables all four
        // date widgets.
        boolean inRangeMode = (ev.getSource() == rangeLogsRB);
    
        fromCB.setEnabled(inRangeMode);
        untilCB.setEnabled(inRangeMode);
        fromDTS.setEnabled(inRangeMode && fromCB.isSelected());
        untilDTS.setEnabled(inRangeMode && untilCB.isSelected());
    
        enableNextButton();
    }


    //utility method
    private void enableNextButton()
    {
        // Next is disabled in just one case: logs included, range mode, and neither bound checked,
        // which would leave a range with no limits.
        boolean enabled = !includeLogsCB.isSelected() ||
            allLogsRB.isSelected() ||
            fromCB.isSelected() ||
            untilCB.isSelected();
    
        setEnabled(NEXT_BUTTON, enabled);
    }

   /**
    * InternalRedoLogsPage.
    * The main panel of RedoLogsPage panel.
    *
    **/
   private static class InternalRedoLogsPage extends JPanel 
   {
       /**
        * Builds the page's layout and assigns each widget into the owning page's package fields.
        */
       private final RedoLogsPage owner;

       public InternalRedoLogsPage(RedoLogsPage redoLogsPanel)
       {
           owner = redoLogsPanel;
           GridBagLayout gbl = new GridBagLayout();
	   setLayout(gbl);

           redoLogsPanel.includeLogsCB = new JCheckBox(INCLUDE_REDO_LOGS_CB, true);
           // This one constraints object is reused for every row, so settings such as weightx and
           // weighty carry over to later widgets unless reset.
           GridBagConstraints gbc = new GridBagConstraints();
           gbc.gridx = 0;
           gbc.gridy = 0;
           gbc.weightx = 1;
           gbc.anchor = gbc.NORTHWEST;
           gbc.insets = new Insets (0, 10, 10, 10);
           gbl.setConstraints(redoLogsPanel.includeLogsCB, gbc);
           add(redoLogsPanel.includeLogsCB);

           JPanel radioPanel = new JPanel();
           gbc.gridy = 1;
           // The weighty of 1 set here stays on the reused constraints, so the later rows inside
           // radioPanel carry it too.
           gbc.weighty = 1;
           gbc.insets = new Insets (0, 10, 0, 10);
           gbl.setConstraints(radioPanel, gbc);
           add(radioPanel);

           GridBagLayout grid = new GridBagLayout();
	   radioPanel.setLayout(grid);
           radioPanel.setBorder(new TitledBorder(REDO_LOG_OPTIONS_TITLE));

           redoLogsPanel.allLogsRB = new JRadioButton(ALL_LOGS_RB, true);
           gbc.gridy = 1;
           gbc.insets = new Insets (10, 10, 0, 10);
           grid.setConstraints(redoLogsPanel.allLogsRB, gbc);
           radioPanel.add(redoLogsPanel.allLogsRB);

           redoLogsPanel.rangeLogsRB = new JRadioButton(RANGE_LOGS_RB);
           gbc.gridy = 2;
           gbc.insets = new Insets (0, 10, 0, 10);
           grid.setConstraints(redoLogsPanel.rangeLogsRB, gbc);
           radioPanel.add(redoLogsPanel.rangeLogsRB);

           // Grouping the two radio buttons makes them mutually exclusive.
           redoLogsPanel.bg = new ButtonGroup();
           redoLogsPanel.bg.add(redoLogsPanel.allLogsRB);
           redoLogsPanel.bg.add(redoLogsPanel.rangeLogsRB);

           redoLogsPanel.datePanel = new JPanel();
           gbc.gridy = 3;
           gbc.anchor = gbc.CENTER;
           gbc.fill = gbc.HORIZONTAL;
           gbc.insets = new Insets (0, 10, 0, 10);
           grid.setConstraints(redoLogsPanel.datePanel, gbc);
           radioPanel.add(redoLogsPanel.datePanel);

           redoLogsPanel.deleteLogsCB = new JCheckBox(DELETE_REDO_LOGS_CB, true);
           gbc.gridy = 4;
           gbc.anchor = gbc.WEST;
           gbc.fill = gbc.NONE;
           gbc.insets = new Insets (10, 10, 0, 10);
           grid.setConstraints(redoLogsPanel.deleteLogsCB, gbc);
           radioPanel.add(redoLogsPanel.deleteLogsCB);

           redoLogsPanel.datePanel.setBorder(new TitledBorder(DATE_RANGE_TITLE));
           GridBagLayout gbl2 = new GridBagLayout();
	   redoLogsPanel.datePanel.setLayout(gbl2);

	   // The from and until boxes and both spinners start disabled because all logs is the
	   // initially selected option.
	   redoLogsPanel.fromCB = new JCheckBox(vrts.LocalizedConstants.LBc_From, true);
           redoLogsPanel.fromCB.setEnabled(false);
           GridBagConstraints gbc3 = new GridBagConstraints();
           gbc3.gridx = 0;
           gbc3.gridy = 0;
           gbc3.anchor = gbc.WEST;
           gbc3.insets = new Insets (0, 10, 0, 0);
           gbl2.setConstraints(redoLogsPanel.fromCB, gbc3);
           redoLogsPanel.datePanel.add(redoLogsPanel.fromCB);
                                                      
	   redoLogsPanel.untilCB = new JCheckBox(REDO_LOGS_UNTIL_LABEL, true);
           redoLogsPanel.untilCB.setEnabled(false);
           gbc3.gridy = 1;
           gbl2.setConstraints(redoLogsPanel.untilCB, gbc3);
           redoLogsPanel.datePanel.add(redoLogsPanel.untilCB);

           // Both spinners start at the same moment; initialize replaces these dates on the first
           // showing.
           Date d = new Date();
           redoLogsPanel.fromDTS = new DateTimeSpinner(d, false);
           gbc3.gridx = 1;
           gbc3.gridy = 0;
           gbc3.weightx = 1;
           gbc3.insets = new Insets (0, 0, 0, 0);
           gbl2.setConstraints(redoLogsPanel.fromDTS, gbc3);
           redoLogsPanel.datePanel.add(redoLogsPanel.fromDTS);
           redoLogsPanel.fromDTS.setEnabled(false);
           redoLogsPanel.untilDTS = new DateTimeSpinner(d, false);
           gbc3.gridy = 1;
           gbl2.setConstraints(redoLogsPanel.untilDTS, gbc3);
           redoLogsPanel.datePanel.add(redoLogsPanel.untilDTS);
           redoLogsPanel.untilDTS.setEnabled(false);

           // Listeners are registered only after every field is assigned, so a handler never runs
           // while another widget field is still null.
           redoLogsPanel.includeLogsCB.addItemListener(redoLogsPanel);
           redoLogsPanel.deleteLogsCB.addItemListener(redoLogsPanel);
           redoLogsPanel.fromCB.addItemListener(redoLogsPanel);
           redoLogsPanel.untilCB.addItemListener(redoLogsPanel);

           // The radio buttons report through actionPerformed, while the check boxes report
           // through itemStateChanged.
           redoLogsPanel.allLogsRB.addActionListener(redoLogsPanel);
           redoLogsPanel.rangeLogsRB.addActionListener(redoLogsPanel);

       }
   }
}
