package vrts.dbext;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Date;
import java.util.Enumeration;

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

/*
 * This is the PIT "Specify Limits" page
 */
class PITRestorePage extends OracleWizardPanel
  implements LocalizedConstants, OracleConstants, ActionListener, TextListener {

  OracleRMANRestoreTemplate   oracleTemplate      = null;
	JRadioButton                mostRecentRB        = null;
	JRadioButton                limitBackupSetRB    = null;
	JRadioButton                dateRB              = null;
	JRadioButton                scnRB               = null;
	JRadioButton                logSNRB             = null;
  /**
   * This button is never added to the panel. It sits only in the limit group, so selecting it
   * leaves dateRB, scnRB and logSNRB all unselected.
   */
  JRadioButton                noSelectionRB       = new JRadioButton();
  DateTimeSpinner             dts                 = null;
  CommonTextField             scnTF               = null;
  CommonTextField             logSNTF             = null;
  CommonLabel                 threadLB            = null;
  CommonTextField             threadNbrTF         = null;
  private boolean             fullDB_ = false;
	private static final int    NBR_COLUMNS         = 5;

  public PITRestorePage(OracleWizardPanelArgSupplier argSup) {
    super(NBR_COLUMNS, argSup, POINT_IN_TIME_RESTORE_HEADER,
                               POINT_IN_TIME_RESTORE_SUBHEADER);
    // The body panel fills in the control fields, so they are non-null once the constructor
    // returns. initialize and the event handlers rely on that.
    InternalPITRestorePage pnl = new InternalPITRestorePage(this);
    pnl.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
    setBody(pnl);
  }

  /*
   * Tells the wizard if this panel is too busy to do certain things.
   */
  public boolean isBusy() {
    // We always return false.
    return false;
  }

  /*
   * Cleans up this panel--releases system resources held by this panel.
   */
  public void cleanup() {
    // Do nothing.
  }

  /*
   * Gets the panel number of the next panel.
   * @return the panel number of the next panel.
   */
  public int getNextPanel() {
    // Defaults to 7 when no template has been set yet. 6 is returned only for a recover on a full
    // database backup; in every other case panel 6 is skipped.
    int nextPanel = 7;
    if (oracleTemplate != null) {
      if (oracleTemplate.do_recover && fullDB_) {
        // Recover phase on a Full DB backup
        nextPanel = 6;
      } else {
        // Otherwise skip panel 6
        nextPanel = 7;
      }
    }
    return nextPanel;
  }

  /*
   * Initializes this panel.
   *
   * @param argument an argument used to initialize this panel.
   */
  public void initialize(Object argument) {
    Enumeration en;

    this.oracleTemplate = (OracleRMANRestoreTemplate)argument;

    // Stuff which is done only the first time this panel is shown.
    if (firstTimeShown) {
      // Clear the firstTime flag.
      this.firstTimeShown = false;

      // Determine if we have FULL database backup_objs
      this.fullDB_ = false;
      // fullDB_ is worked out only on the first showing. Any dataList entry beginning with
      // "obj_type" marks a full database backup, and later changes to dataList are not seen.
      for (en = oracleTemplate.dataList.elements(); en.hasMoreElements();) {
        String dn;
        dn = (String)en.nextElement();
        if (dn.startsWith("obj_type")) {
          fullDB_ = true;
          break;
        }
      }

      // Init Date/Time controls
      Date cd = new Date();
      dts.setDate(cd);

      // Set recovery mode buttons
      mostRecentRB.setSelected(true);

      // Clear Recovery Limit Radio Buttons
      noSelectionRB.setSelected(true);

      // Init Recovery Limit Value Controls
      scnTF.setText("");
      logSNTF.setText("");
      threadNbrTF.setText("");

      // Synthesize the Radio button state
      actionPerformed(new ActionEvent(mostRecentRB, ActionEvent.ACTION_PERFORMED, ""));
    }

    // Determine if Finish is to be enabled
    boolean enableFinish = false;
    // These rules mirror the checks in actionPerformed and textValueChanged, which enable the same
    // NEXT_BUTTON, so change all three together.
    if (mostRecentRB.isSelected()) {
      enableFinish = true;
		}
    else if (dateRB.isSelected() &&
              dts.getDate()!=null) {
      enableFinish = true;
		}
    else if (scnRB.isSelected() &&
              scnTF.getText().length()>0) {
      enableFinish = true;
		}
    else if (logSNRB.isSelected() &&
              (logSNTF.getText().length()>0) &&
              (threadNbrTF.getText().length()>0)) {
      enableFinish = true;
		}
    this.setEnabled(NEXT_BUTTON, enableFinish);

  }

  /*
   * Gets the value that this panel wants the wizard to make available to the
   * <code>OracleRMANRestoreTemplate</code>.
   *
   * @return an object.
   */
  public Object getNextArgument() {
    OracleAgent agent = oracleTemplate.agent;

    // All four limit values are cleared first, so a value from an earlier choice is not passed on
    // with a different limit.
    agent.clearUserValue("restore_datetime");
    agent.clearUserValue("restore_scn");
    agent.clearUserValue("restore_lsn");
    agent.clearUserValue("restore_thread");

    // restore_limit is set only in limited mode. With most recent selected it keeps whatever value
    // it had before.
    if (mostRecentRB.isSelected()) {
      agent.setUserValue("restore_most_recent", "1");
      agent.setUserValue("restore_limited_by",  "0");
		}
    else {
      agent.setUserValue("restore_most_recent", "0");
      agent.setUserValue("restore_limited_by",  "1");
      String h = null;
      if (dateRB.isSelected()) {
        h = "100";
        // The date is passed as the spinner's UTC time value converted to a string.
        agent.setUserValue("restore_datetime", String.valueOf(dts.getUTCTime()));
        oracleTemplate.restore_limit = 0;
			}
      else if (scnRB.isSelected()) {
        h = "101";
        agent.setUserValue("restore_scn", scnTF.getText());
        oracleTemplate.restore_limit = 1;
			}
      else if (logSNRB.isSelected()) {
        h = "102";
        agent.setUserValue("restore_lsn", logSNTF.getText());
        agent.setUserValue("restore_thread", threadNbrTF.getText());
        oracleTemplate.restore_limit = 2;
			}
      // the limit's code (USE_BS_*_LIMIT) tells which value limits the restore
      if (h != null)
        agent.setUserValue("restore_limited_by", h);
		}
    // The field contents are copied to the template in every mode, so the template holds them even
    // when they do not limit the restore.
    oracleTemplate.restore_date      = dts.getDate();
    oracleTemplate.restore_scn       = scnTF.getText();
    oracleTemplate.restore_log_sn    = logSNTF.getText();
    oracleTemplate.restore_thread    = threadNbrTF.getText();
    return oracleTemplate;
  }

  /*
   * Gets the help topic information for this panel.
   *
   * @return a HelpTopicInfo object containing the help topic information.
   */
  HelpTopicInfo   myHelp = null;
  public HelpTopicInfo getHelpTopicInfo() {
    // Built on the first request and reused afterwards.
    if (myHelp == null) {
      myHelp = new HelpTopicInfo( 10,
                                  "IDD_RS5_SET_SELECT");
    }
    return myHelp;
  }

  /*
   * Perform required processing for specified event
   */
  public void actionPerformed(ActionEvent e) {
    // Each radio button sends its events here, and initialize also calls this with mostRecentRB as
    // the source to set the default state. Only the event source decides which detail controls are
    // enabled.
    boolean enableFinish = false;
    boolean enableDateTime = false;
    boolean enableScnTF   = false;
    boolean enableLogSnTF = false;

    // Enable/Disable controls
    Object source = e.getSource();
    if (source == mostRecentRB) {
      this.enableLimits(false);
      enableFinish = true;
		}
    else if (source == limitBackupSetRB) {
      // Choosing limits while no limit is picked selects dateRB. setSelected fires no action
      // event, so the flags below are read from the current selection instead.
      this.enableLimits(true);
      if (noSelectionRB.isSelected()) {
        dateRB.setSelected(true);
			}
      enableDateTime = dateRB.isSelected();
      enableScnTF    = scnRB.isSelected();
      enableLogSnTF  = logSNRB.isSelected();
		}
    else if (source == dateRB) {
      // Picking a single limit does not call enableLimits, so the limit buttons keep the state set
      // by limitBackupSetRB.
      enableDateTime = true;
		}
    else if (source == scnRB) {
      enableScnTF = true;
		}
    else if (source == logSNRB) {
      enableLogSnTF = true;
		}

    // Enable/Disable appropriate detail controls
		dts.setEnabled(enableDateTime);
    scnTF.setEnabled(enableScnTF);
    threadLB.setEnabled(enableLogSnTF);
    logSNTF.setEnabled(enableLogSnTF);
    threadNbrTF.setEnabled(enableLogSnTF);

    // Enable Finish button when appropriate details are entered
    boolean validDate = false;
    boolean validScn  = false;
    boolean validLogSn = false;
    // At most one of the three flags is true, so only the enabled detail decides Finish. The log
    // sequence limit needs both its number and its thread.
    if (enableDateTime) {
      validDate = (dts.getDate()!=null);
		}
    else if (enableScnTF) {
      validScn   = (scnTF.getText().length()>0);
		}
    else if (enableLogSnTF) {
      validLogSn = (logSNTF.getText().length()>0) &&
                   (threadNbrTF.getText().length()>0);
		}
    this.setEnabled(NEXT_BUTTON, (enableFinish ||
                           validDate   ||
                           validScn    ||
                           validLogSn));
  }

  /*
   * Private method to make it easier to set up buttons
   */
  private void  enableLimits(boolean enableValue) {
    dateRB.setEnabled(enableValue);
    scnRB.setEnabled(enableValue);
    logSNRB.setEnabled(enableValue);
  }

  /*
   * Perform required processing when text in a TextField changes
   */
  public void textValueChanged(TextEvent te) {
    // Only the three text fields are registered here, so the cast holds. For scnTF only its own
    // text counts. The log sequence and thread fields each also need the other to be non-empty.
    CommonTextField csrc = (CommonTextField)(te.getSource());
    boolean finishEnabled = true;
    if (csrc == logSNTF) {
      finishEnabled = (threadNbrTF.getText().length()>0);
    } else if (csrc == threadNbrTF) {
      finishEnabled = (logSNTF.getText().length()>0);
    }
    this.setEnabled(NEXT_BUTTON,
                      (finishEnabled && (csrc.getText().length()>0)));
  }

  /**
   * The left inset of 10 indents the limit buttons inside the titled group.
   */
  private Insets rbInsets = new Insets(0, 10, 0, 0);
	private Insets noInsets = new Insets(0, 0, 0,  0);

  /*
   * This internal class creates various components
   */
  private static class InternalPITRestorePage extends JPanel {
    private final PITRestorePage owner;

    public InternalPITRestorePage(PITRestorePage owner) {
      super();
      this.owner = owner;
      // modeBG holds the two mode buttons. limitBG holds the three limit buttons plus
      // noSelectionRB, which its field initializer has already created before the owner's
      // constructor builds this panel.
      ButtonGroup modeBG = new ButtonGroup();
      ButtonGroup limitBG = new ButtonGroup();

      // Sub-Group not yet selected
      limitBG.add(owner.noSelectionRB);

      // Set layout
      GridBagLayout gbl = new GridBagLayout();
      this.setLayout(gbl);
      GridBagConstraints gbc = new GridBagConstraints();

      // Add Instructional Msg
      MultilineLabel mlb = new MultilineLabel(RESTORE_OPTIONS_MSG_LABEL);
      // gridx 0 with gridy left relative stacks each component below the previous one.
      gbc.gridx = 0;
      gbc.weightx = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets(0, 0, 10, 0);
      gbl.setConstraints(mlb, gbc);
      this.add(mlb);

      // Add Use Most Recent RB
      owner.mostRecentRB = new JRadioButton(USE_MOST_RECENT_RB, true);
      gbc.insets = owner.noInsets;
      gbl.setConstraints(owner.mostRecentRB, gbc);
      this.add(owner.mostRecentRB);
      owner.limitBackupSetRB = new JRadioButton(USE_BACKUP_SET_LIMITS_RB);
      gbl.setConstraints(owner.limitBackupSetRB, gbc);
      this.add(owner.limitBackupSetRB);
      modeBG.add(owner.mostRecentRB);
      modeBG.add(owner.limitBackupSetRB);

      // Add Border for detail grouping controls
      JPanel pnl = new JPanel();
      pnl.setBorder(new TitledBorder(BACKUP_SET_LIMITS_TITLE));
      // weighty 1 gives the limit group the spare vertical space.
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbl.setConstraints(pnl, gbc);
      this.add(pnl);
      GridBagLayout isgbl = new GridBagLayout();
      pnl.setLayout(isgbl);
      GridBagConstraints isgbc = new GridBagConstraints();

      // Add UseDateTime RB
      owner.dateRB = new JRadioButton(USE_DATE_RB);
      // The limit buttons and detail controls start disabled to match the initial most-recent
      // selection.
      owner.dateRB.setEnabled(false);
      isgbc.gridx = 0;
      isgbc.gridy = 0;
      isgbc.anchor = GridBagConstraints.WEST;
      isgbc.insets = owner.rbInsets;
      isgbl.setConstraints(owner.dateRB, isgbc);
      pnl.add(owner.dateRB);

      // Add Date Time Spinner Control
      owner.dts = new DateTimeSpinner(new Date(), false);
      owner.dts.setEnabled(false);
      isgbc.gridx = 1;
      isgbc.weightx = 1;
      isgbc.insets = owner.noInsets;
      isgbl.setConstraints(owner.dts, isgbc);
      pnl.add(owner.dts);

      // Add UseSCN RB
      owner.scnRB = new JRadioButton(USE_SCN_RB);
      owner.scnRB.setEnabled(false);
      isgbc.gridx = 0;
      isgbc.gridy = 1;
      isgbc.weightx = 0;
      isgbc.insets = owner.rbInsets;
      isgbl.setConstraints(owner.scnRB, isgbc);
      pnl.add(owner.scnRB);

      // Create SCN Text Field
      owner.scnTF = new CommonTextField(5);
      // Only digits can be typed into the SCN, log sequence and thread fields.
      owner.scnTF.addValidator( new CharValidator("0123456789"));
      owner.scnTF.allowNumericOnly(true);
      owner.scnTF.setEnabled(false);
      isgbc.gridx = 1;
      isgbc.weightx = 1;
      isgbc.insets = owner.noInsets;
      isgbl.setConstraints(owner.scnTF, isgbc);
      pnl.add(owner.scnTF);

      // Create UseLogSN RB
      owner.logSNRB = new JRadioButton(USE_LOG_SN_RB);
      owner.logSNRB.setEnabled(false);
      isgbc.gridx = 0;
      isgbc.gridy = 2;
      isgbc.weightx = 0;
      isgbc.insets = owner.rbInsets;
      isgbl.setConstraints(owner.logSNRB, isgbc);
      pnl.add(owner.logSNRB);

      // Process Radio Buttons
      limitBG.add(owner.dateRB);
      limitBG.add(owner.scnRB);
      limitBG.add(owner.logSNRB);

      // Add sub-panel for Log SN Text field and Thread Nbr Text Field
      JPanel   tpnl = new JPanel();
      // The log sequence and thread fields share one cell in row 2 through their own sub-panel.
      isgbc.gridx = 1;
      isgbc.insets = owner.noInsets;
      isgbl.setConstraints(tpnl, isgbc);
      pnl.add(tpnl);
      GridBagLayout isgbl2 = new GridBagLayout();
      tpnl.setLayout(isgbl2);
      GridBagConstraints   isgbc2 = new GridBagConstraints();

      // Create LogSN Text Field
      owner.logSNTF = new CommonTextField(5);
      owner.logSNTF.addValidator( new CharValidator("0123456789"));
      owner.logSNTF.allowNumericOnly(true);
      owner.logSNTF.setEnabled(false);
      isgbc2.gridx = 0;
      isgbc2.gridy = 0;
      isgbc2.anchor = GridBagConstraints.WEST;
      isgbl2.setConstraints(owner.logSNTF, isgbc2);
      tpnl.add(owner.logSNTF);

      // Create Thread Label
      owner.threadLB = new CommonLabel(THREAD_LABEL);
      owner.threadLB.setEnabled(false);
      isgbc2.gridx = 1;
      isgbc2.insets = new Insets(0,6,0,6);
      isgbl2.setConstraints(owner.threadLB, isgbc2);
      tpnl.add(owner.threadLB);

      // Create Thread Nbr Text Field
      owner.threadNbrTF = new CommonTextField(5);
      owner.threadNbrTF.addValidator( new CharValidator("0123456789"));
      owner.threadNbrTF.allowNumericOnly(true);
      owner.threadNbrTF.setEnabled(false);
      isgbc2.gridx = 2;
      isgbc2.weightx = 1;
      isgbl2.setConstraints(owner.threadNbrTF, isgbc2);
      tpnl.add(owner.threadNbrTF);

      // Wire items into their owner
      owner.mostRecentRB.addActionListener(owner);
      owner.limitBackupSetRB.addActionListener(owner);
      owner.dateRB.addActionListener(owner);
      owner.scnRB.addActionListener(owner);
      owner.logSNRB.addActionListener(owner);
      owner.scnTF.addTextListener(owner);
      owner.logSNTF.addTextListener(owner);
      owner.threadNbrTF.addTextListener(owner);
    }
  }
}
