/*
 * A wizard page that asks whether to recover to the last committed transaction or to a
 * point-in-time limit, which is a date, an SCN, or a log sequence number with a thread number. The
 * constructor builds the form through a nested panel that fills in the outer page's component
 * fields, so every handler depends on that build having run first. initialize loads defaults and
 * template values on the first showing only, and it sets the Next button from the current choice.
 * actionPerformed and textValueChanged keep the limit fields and the Next button in step while the
 * user edits. getNextArgument writes the choice into the template's agent as user values.
 */
package vrts.dbext;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

class PITRecoveryPage
    extends OracleWizardPanel
    implements LocalizedConstants, OracleConstants, ActionListener, TextListener {
    /**
     * Assigned in initialize; null before that, a case getPreviousPanel allows for.
     */
    OracleRMANRestoreTemplate oracleTemplate = null;
    
    /**
     * These component fields stay null until InternalPITRecoveryPage assigns them during
     * construction.
     */
    JRadioButton mostRecentRB = null;
    JRadioButton limitBackupSetRB = null;
    /**
     * Never added to any container, only to the limit button group; selecting it clears the date,
     * SCN and log buttons, so the page can tell that no limit was chosen.
     */
    JRadioButton noSelectionRB = new JRadioButton();
    JRadioButton dateRB = null;
    JRadioButton scnRB = null;
    JRadioButton logSNRB = null;
    DateTimeSpinner dts = null;
    CommonTextField scnTF = null;
    CommonTextField logSNTF = null;
    CommonLabel threadLB = null;
    CommonTextField threadNbrTF = null;
    
    /**
     * Column width shared by the SCN, log sequence number and thread fields.
     */
    private static final int NBR_COLUMNS = 5;
    
    /**
     * Constructor with Oracle restore wizard argument supplier
     * 
     * @param omo argument supplier object
     */
    public PITRecoveryPage(final OracleWizardPanelArgSupplier omo) {
        // This page is panel id 6; getPreviousPanel and getNextPanel return ids in the same
        // numbering.
        super(6,
            omo,
            POINT_IN_TIME_RECOVERY_HEADER,
            POINT_IN_TIME_RECOVERY_SUBHEADER);
            
        // Creating this panel also creates and wires every component field, so it must happen
        // before initialize or any handler runs.
        InternalPITRecoveryPage page = new InternalPITRecoveryPage(this);
        page.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
        setBody(page);
    }
    
    /**
     * No need to truly cleanup this panel
     */
    public void cleanup() {
    }
    
    /**
     * This panel never does background work.
     * 
     * @return false (always)
     */
    public boolean isBusy() {
        return false;
    }
    
    /**
     * The previous panel, which depends on whether a restore is done ...
     * 
     * @return the previous panel id
     */
    public int getPreviousPanel() {
        // Example: a template with do_restore false returns 3. A true value, or no template yet,
        // returns 5.
        int panel = 5;
        
        if (oracleTemplate != null && oracleTemplate.do_restore == false) {
            panel = 3;
        }
        
        return panel;
    }
    
    /**
     * The next panel ...
     * 
     * @return the next panel id
     */
    public int getNextPanel() {
        return 7;
    }
    
    /**
     * Initialize the panel
     * 
     * @param arg argument supplied by the parent
     */
    public void initialize(final Object arg) {
        // The argument must be an OracleRMANRestoreTemplate, or the cast throws
        // ClassCastException.
        oracleTemplate = (OracleRMANRestoreTemplate) arg;
        
        // Defaults and template values load only once; later visits keep whatever the user left on
        // the page.
        if (firstTimeShown == true) {
            firstTimeShown = false;
            
            /*
             * Initialize based on any existing settings
             */
            mostRecentRB.setSelected(true);
            // Clears the limit buttons so that a later click on limitBackupSetRB can default to
            // the date option.
            noSelectionRB.setSelected(true);
            
            // A template without a restore date starts the spinner at the current time.
            if (oracleTemplate.restore_date != null) {
                dts.setDate(oracleTemplate.restore_date);
            } else {
                dts.setDate(new Date());
            }
            // A synthetic click on mostRecentRB disables the limit buttons and fields and enables
            // Next; it runs before the text fields are filled.
            actionPerformed(new ActionEvent(mostRecentRB,
                    ActionEvent.ACTION_FIRST,
                    ""));
                    
            /*
             * Load anything that's known
             */
            scnTF.setText(oracleTemplate.restore_scn);
            // The template's SCN, log sequence number and thread strings go straight into the
            // fields.
            logSNTF.setText(oracleTemplate.restore_log_sn);
            threadNbrTF.setText(oracleTemplate.restore_thread);
            
            // Example: restore_limit 1 selects only scnRB. A value other than 0, 1 or 2 selects
            // none, and the hidden button stays selected.
            dateRB.setSelected(oracleTemplate.restore_limit == 0);
            scnRB.setSelected(oracleTemplate.restore_limit == 1);
            logSNRB.setSelected(oracleTemplate.restore_limit == 2);
        }
        
        // Recomputed on every visit. The most-recent option always allows Next; a limit option
        // needs its value, and the log option needs both the sequence and the thread.
        boolean enabled = false;
        
        if (mostRecentRB.isSelected() == true) {
            enabled = true;
        } else if (dateRB.isSelected() == true && dts.getDate() != null) {
            enabled = true;
        } else if (scnRB.isSelected() == true && scnTF.getText().length() > 0) {
            enabled = true;
        } else if (logSNRB.isSelected() == true
                && logSNTF.getText().length() > 0
                && threadNbrTF.getText().length() > 0) {
            enabled = true;
        }
        
        setEnabled(NEXT_BUTTON, enabled);
    }
    
    /**
     * The same argument ...
     * 
     * @return the same argument
     */
    public Object getNextArgument() {
        // The choice is stored in the agent as user values; the template itself is not changed
        // here.
        OracleAgent agent = oracleTemplate.agent;
        
        /*
         * Clear all of them
         */
        agent.clearUserValue("recover_datetime");
        // All four limit values are cleared first, so a value from an earlier pass cannot survive
        // a different choice.
        agent.clearUserValue("recover_scn");
        agent.clearUserValue("recover_lsn");
        agent.clearUserValue("recover_thread");
        
        /*
         * Now set based on user selection ...
         */
        if (mostRecentRB.isSelected() == true) {
            /*
             * Recover till last commit ...
             */
            agent.setUserValue("recover_last_commit", "1");
            // "0" marks recovery as not limited.
            agent.setUserValue("recover_limited_by", "0");
        } else {
            /*
             * No last commit
             */
            agent.setUserValue("recover_last_commit", "0");
            
            /*
             * Which radio button was selected?
             */
            String limit = null;
            
            // "1" is stored first and then replaced by a specific code; it remains only if no
            // limit button is selected.
            agent.setUserValue("recover_limited_by", "1");
            
            if (dateRB.isSelected() == true) {
                limit = "100";
                // The spinner's UTC time is stored as its decimal string form.
                agent.setUserValue("recover_datetime",
                    String.valueOf(dts.getUTCTime()));
            } else if (scnRB.isSelected() == true) {
                // Example: with scnRB selected and "4711" typed, recover_scn is "4711" and
                // recover_limited_by becomes "101".
                limit = "101";
                agent.setUserValue("recover_scn", scnTF.getText());
            } else if (logSNRB.isSelected() == true) {
                limit = "102";
                agent.setUserValue("recover_lsn", logSNTF.getText());
                agent.setUserValue("recover_thread", threadNbrTF.getText());
            }
            // the limit's code (USE_PIT_*_LIMIT) tells which value limits the recovery
            if (limit != null)
                agent.setUserValue("recover_limited_by", limit);
        }
        
        // The same template is returned, so the next page reads the agent values set above.
        return oracleTemplate;
    }
    
    /**
     * Created on first request in getHelpTopicInfo and reused after that.
     */
    HelpTopicInfo myHelp = null;
    
    /**
     * Returns the help topic info required for the help button ...
     *
     * @return HelpTopicInfo for this panel
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (myHelp == null) {
            myHelp = new HelpTopicInfo(10, "IDD_RS6_RECOV_LIMITS");
        }
        
        return myHelp;
    }
    
    /**
     * Handle radio button selections by enabling/disabling the limit fields
     * and the next button ...
     * 
     * @param de action event
     */
    public void actionPerformed(ActionEvent de) {
        final int USE_MOST_RECENT = 0;
        final int USE_POINT_IN_TIME = 1;
        
        // Any source other than mostRecentRB counts as point-in-time, so Next then depends on a
        // value being present.
        int posState = USE_POINT_IN_TIME;
        boolean dateOn = false;
        boolean scnOn = false;
        boolean logOn = false;
        boolean dateGood = false;
        boolean scnGood = false;
        boolean logsnGood = false;
        
        Object o = de.getSource();
        
        // Choosing the most recent transaction disables all three limit buttons; the field flags
        // stay false, so every limit field is disabled as well.
        if (o == mostRecentRB) {
            enableLimits(false);
            posState = USE_MOST_RECENT;
        } else {
            // Turning on point-in-time enables the limit buttons and restores the fields of
            // whichever limit was already chosen.
            if (o == limitBackupSetRB) {
                enableLimits(true);
                
                // if nothing was selected, select the first
                if (noSelectionRB.isSelected() == true) {
                    // Example: on the first switch to point-in-time the hidden button is still
                    // selected, so the date option is picked and the spinner is enabled.
                    dateRB.setSelected(true);
                }
                
                dateOn = dateRB.isSelected();
                scnOn = scnRB.isSelected();
                logOn = logSNRB.isSelected();
            } else {
                // A click on one limit button turns on only that option's fields.
                if (o == dateRB) {
                    dateOn = true;
                } else {
                    if (o == scnRB) {
                        scnOn = true;
                    } else {
                        if (o == logSNRB) {
                            logOn = true;
                        }
                    }
                }
            }
        }
        
        // Every limit field is set from its flag, so fields of the options not chosen are
        // disabled.
        dts.setEnabled(dateOn);
        scnTF.setEnabled(scnOn);
        threadLB.setEnabled(logOn);
        logSNTF.setEnabled(logOn);
        threadNbrTF.setEnabled(logOn);
        
        // Only the active option's value is checked. Example: SCN chosen with an empty field
        // leaves scnGood false and Next disabled.
        if (dateOn == true) {
            dateGood = dts.getDate() != null;
        } else if (scnOn == true) {
            scnGood = scnTF.getText().length() > 0;
        } else if (logOn == true) {
            logsnGood = logSNTF.getText().length() > 0
                && threadNbrTF.getText().length() > 0;
        }
        
        setEnabled(NEXT_BUTTON,
            posState == USE_MOST_RECENT
            || dateGood == true
            || scnGood == true
            || logsnGood == true);
    }
    
    /**
     * Enables all of the limit radio buttons
     * 
     * @param enable true for enabling them, false for disabling them
     */
    private void enableLimits(final boolean enable) {
        // Only the three limit buttons change here; their fields are handled by actionPerformed.
        dateRB.setEnabled(enable);
        scnRB.setEnabled(enable);
        logSNRB.setEnabled(enable);
    }
    
    /**
     * Listen for text being changed (in the SCN, log sequence number and
     * thread text fields), this is how the Next button gets activated ...
     * 
     * @param te text event
     */
    public void textValueChanged(final TextEvent te) {
        // Only the SCN, log sequence number and thread fields register this listener, so the
        // source is always one of them.
        CommonTextField ctf = (CommonTextField) te.getSource();
        // The SCN field needs only its own text, so it keeps this default.
        boolean goodState = true;
        
        // The log sequence number and thread are required as a pair. Example: typing "12" in
        // logSNTF while the thread field is empty yields false.
        if (ctf == logSNTF) {
            goodState = threadNbrTF.getText().length() > 0;
        } else if (ctf == threadNbrTF) {
            goodState = logSNTF.getText().length() > 0;
        }
        
        // Next is set from the text of the changed field and its partner only.
        setEnabled(NEXT_BUTTON,
            goodState && ctf.getText().length() > 0);
    }
    
    /**
     * Indents the limit buttons to the right inside the titled panel.
     */
    private Insets rbInsets = new Insets(0, 10, 0, 0);
    private Insets noInsets = new Insets(0, 0, 0, 0);
    
    /**
     * Builds the page layout and stores each component in the owning page's fields, which the
     * page's handlers then use.
     */
    private static class InternalPITRecoveryPage
        extends JPanel {
        private final PITRecoveryPage owner;
        
        public InternalPITRecoveryPage(final PITRecoveryPage pitPage) {
            super();
            
            owner = pitPage;
            
            // bg pairs the most-recent and point-in-time buttons, and rbBG groups the three limit
            // buttons with the hidden button. Because the groups are separate, a limit button
            // stays selected while most-recent is chosen.
            ButtonGroup bg = new ButtonGroup();
            ButtonGroup rbBG = new ButtonGroup();
            rbBG.add(owner.noSelectionRB);
            
            GridBagLayout gbl = new GridBagLayout();
            setLayout(gbl);
            GridBagConstraints gbc = new GridBagConstraints();
            
            /*
             * the top label
             */
            MultilineLabel msgLabel = new MultilineLabel(RECOVER_OPTIONS_MSG_LABEL);
            // With gridx fixed at 0 and gridy left relative, each outer component is placed below
            // the one added before it, in a single column.
            gbc.gridx = 0;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.insets = new Insets(0, 0, 10, 0);
            gbl.setConstraints(msgLabel, gbc);
            add(msgLabel);
            
            /*
             * The radio button group
             */
            owner.mostRecentRB = new JRadioButton(USE_LAST_XACTION_RB, true);
            
            /*
             * now the actual buttons
             */
            gbc.insets = owner.noInsets;
            gbl.setConstraints(owner.mostRecentRB, gbc);
            add(owner.mostRecentRB);
            
            owner.limitBackupSetRB = new JRadioButton(USE_POINT_IN_TIME_RB);
            gbl.setConstraints(owner.limitBackupSetRB, gbc);
            add(owner.limitBackupSetRB);
            
            bg.add(owner.mostRecentRB);
            bg.add(owner.limitBackupSetRB);
            
            /*
             * create the panel with titled border for the points in time ...
             */
            JPanel pitPanel = new JPanel();
            pitPanel.setBorder(new TitledBorder(POINT_IN_TIME_LIMITS_TITLE));
            // This constraint is reused, so the titled panel and nothing above it takes the spare
            // vertical space.
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbl.setConstraints(pitPanel, gbc);
            add(pitPanel);
            
            /*
             * now the interior panel label and components ...
             */
            GridBagLayout gbl2 = new GridBagLayout();
            pitPanel.setLayout(gbl2);
            GridBagConstraints gbc2 = new GridBagConstraints();
            
            /*
             * Restore to a specific date line
             */
            owner.dateRB = new JRadioButton(USE_DATE_RB);
            // The limit buttons start disabled and are enabled only by choosing point-in-time.
            owner.dateRB.setEnabled(false); // will be set later ...
            gbc2.gridx = 0;
            gbc2.gridy = 0;
            gbc2.anchor = GridBagConstraints.WEST;
            gbc2.insets = owner.rbInsets;
            gbl2.setConstraints(owner.dateRB, gbc2);
            pitPanel.add(owner.dateRB);
            
            // The spinner starts at the current time; initialize may replace it with the
            // template's restore date.
            owner.dts = new DateTimeSpinner(new Date(), false);
            owner.dts.setEnabled(false); // will be set later...
            gbc2.gridx = 1;
            gbc2.weightx = 1.0;
            gbc2.insets = owner.noInsets;
            gbl2.setConstraints(owner.dts, gbc2);
            pitPanel.add(owner.dts);
            
            /*
             * Restore up to the specific SCN line
             */
            owner.scnRB = new JRadioButton(USE_SCN_RB);
            owner.scnRB.setEnabled(false); // will be set later ...
            gbc2.gridx = 0;
            gbc2.gridy = 1;
            // gbc2 is reused, so the weight given to the previous value column must be reset for
            // the next button column.
            gbc2.weightx = 0.0;
            gbc2.insets = owner.rbInsets;
            gbl2.setConstraints(owner.scnRB, gbc2);
            pitPanel.add(owner.scnRB);
            
            owner.scnTF = new CommonTextField(NBR_COLUMNS);
            // Each numeric field accepts only the digits 0 to 9.
            owner.scnTF.addValidator(new CharValidator("0123456789"));
            owner.scnTF.allowNumericOnly(true);
            owner.scnTF.setEnabled(false); // will be set later ...
            gbc2.gridx = 1;
            gbc2.weightx = 1.0;
            gbc2.insets = owner.noInsets;
            gbl2.setConstraints(owner.scnTF, gbc2);
            pitPanel.add(owner.scnTF);
            
            /*
             * Restore the specific log sequence number, this is handled with an
             * interior panel ...
             */
            owner.logSNRB = new JRadioButton(USE_LOG_SN_RB);
            owner.logSNRB.setEnabled(false); // will be set later ...
            gbc2.gridx = 0;
            gbc2.gridy = 2;
            gbc2.weightx = 0.0;
            gbc2.insets = owner.rbInsets;
            gbl2.setConstraints(owner.logSNRB, gbc2);
            pitPanel.add(owner.logSNRB);
            
            /*
             * group the date, scn and logsn buttons
             */
            rbBG.add(owner.dateRB);
            rbBG.add(owner.scnRB);
            rbBG.add(owner.logSNRB);
            
            // One cell in the second column holds the log sequence number field, the thread label
            // and the thread number field.
            JPanel interiorPanel = new JPanel();
            gbc2.gridx = 1;
            gbc2.insets = owner.noInsets;
            gbl2.setConstraints(interiorPanel, gbc2);
            pitPanel.add(interiorPanel);
            
            GridBagLayout gbl3 = new GridBagLayout();
            interiorPanel.setLayout(gbl3);
            GridBagConstraints gbc3 = new GridBagConstraints();
            
            owner.logSNTF = new CommonTextField(NBR_COLUMNS);
            owner.logSNTF.addValidator(new CharValidator("0123456789"));
            owner.logSNTF.allowNumericOnly(true);
            owner.logSNTF.setEnabled(false);
            gbc3.gridx = 0;
            gbc3.gridy = 0;
            gbc3.anchor = GridBagConstraints.WEST;
            gbl3.setConstraints(owner.logSNTF, gbc3);
            interiorPanel.add(owner.logSNTF);
            
            owner.threadLB = new CommonLabel(THREAD_LABEL);
            owner.threadLB.setEnabled(false);
            gbc3.gridx = 1;
            // Spaces the thread label between the two number fields.
            gbc3.insets = new Insets(0, 6, 0, 6);
            gbl3.setConstraints(owner.threadLB, gbc3);
            interiorPanel.add(owner.threadLB);
            
            owner.threadNbrTF = new CommonTextField(NBR_COLUMNS);
            owner.threadNbrTF.addValidator(new CharValidator("0123456789"));
            owner.threadNbrTF.allowNumericOnly(true);
            owner.threadNbrTF.setEnabled(false);
            gbc3.gridx = 2;
            gbc3.weightx = 1.0;
            gbl3.setConstraints(owner.threadNbrTF, gbc3);
            interiorPanel.add(owner.threadNbrTF);
            
            /*
             * Add the action listeners
             */
            owner.mostRecentRB.addActionListener(owner);
            owner.limitBackupSetRB.addActionListener(owner);
            owner.dateRB.addActionListener(owner);
            owner.scnRB.addActionListener(owner);
            owner.logSNRB.addActionListener(owner);
            
            /*
             * and text value changes
             */
            owner.scnTF.addTextListener(owner);
            owner.logSNTF.addTextListener(owner);
            owner.threadNbrTF.addTextListener(owner);
        }
    }
}
