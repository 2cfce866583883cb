/*
 * Collects the export settings for one wizard step: an archive name, a consistent flag, a row
 * buffer size, a where-clause query and a log file. initialize receives the
 * OracleRMANBackupTemplate and copies the agent's bporaexp_* values into the controls. It does so
 * only on the first display, or after templateLoaded has marked the page dirty. getNextArgument
 * writes the controls back into the agent as user values and passes the same template on.
 * initialize must run before getNextArgument or canGoBack, because both dereference
 * oracleTemplate.
 */
package vrts.dbext;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;

class ArchiverBackupOptions1Page extends OracleWizardPanel
   implements LocalizedConstants,
	      OracleConstants,
	      TextListener, 
          TemplateLoadListener
{

  public ArchiverBackupOptions1Page(OracleWizardPanelArgSupplier parent) 
  {
    super(5, 
	  parent, 
	  ORAARC_BACKUP_OPTIONS1_HEADER, 
	  ORAARC_BACKUP_OPTIONS1_SUBHEADER);
	
	// The body constructor creates every control and stores it in this page's fields. The "= null"
	// field initializers below have already run by this point, after super returned, so they do
	// not wipe those controls.
	InternalArchiverBackupOptions1Page body =
      new InternalArchiverBackupOptions1Page(this);
    body.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
    setBody(body);

  } // end ArchiverBackupOptions1Page constructor

  /**
   * Created by InternalArchiverBackupOptions1Page. The five controls map one-to-one onto the
   * bporaexp_name, bporaexp_consistent, bporaexp_query, bporaexp_row_buffer and bporaexp_log agent
   * values.
   */
  CommonTextField archiveNameTF = null;
  JCheckBox consistentCB = null;
  JTextArea queryTA = null;
  DatabaseNumberSpinner rowBufferNS = null;
  CommonTextField logFileTF = null;

  OracleRMANBackupTemplate oracleTemplate = null;
  private static final int NBR_COLUMNS = 5;

  public boolean isBusy() 
  {
    return false;
  }

  /**
   * Next is allowed only while the row buffer size is in its range.
   */
  boolean canShowNext()
  {
    return processSpinnersVector();
  }

  public void cleanup() 
  {
  }


  /**
   * 6 is the number ArchiverBackupOptions2Page passes to its super constructor, just as this class
   * passes 5.
   */
  public int getNextPanel() 
  {
    return 6;
  }

  /**
   * Set by templateLoaded so that the next initialize reloads the controls from the agent; that
   * reload clears it again.
   */
  private boolean dirty = false;
  private AttentionDialog confirmationDialog = null;

  /**
   * Going back is always allowed in edit mode. Otherwise a Yes/No warning is shown, built once on
   * first need and then reused. Only index 0, which is BT_Yes in the button array, lets the wizard
   * go back.
   */
  public boolean canGoBack()
  {
    if (oracleTemplate.agent.isEditMode())
      return true;
    if (confirmationDialog == null)
      {
  	 String[] b = {vrts.LocalizedConstants.BT_Yes, vrts.LocalizedConstants.BT_No};
	 confirmationDialog = new AttentionDialog
	    (Util.getDialog(ArchiverBackupOptions1Page.this), 
	     RESET_OPTIONS_VALUES_MSG, b, WARNING_TITLE);
	 AttentionDialog.resizeDialog(confirmationDialog);
      }
    confirmationDialog.setVisible(true);
    int which = confirmationDialog.getSelectedButtonIndex();
    return which == 0;
  }


  public void initialize(Object obj) 
  {
    oracleTemplate = (OracleRMANBackupTemplate)obj;
    OracleAgent oracleAgent = oracleTemplate.agent;

    // Without a first showing or a template load, the controls keep whatever the user entered on
    // an earlier visit.
    if (firstTimeShown || dirty)
    {
      firstTimeShown = false;
      dirty = false;
      archiveNameTF.setText(oracleAgent.getValue("bporaexp_name"));
      // Only the exact string "1" selects the box; "0" or any other text leaves it clear.
      consistentCB.setSelected(oracleAgent.getValue("bporaexp_consistent").equals("1"));
      logFileTF.setText(oracleAgent.getValue("bporaexp_log"));
      String q = oracleAgent.getValue("bporaexp_query");
      // A stored query that is blank or only spaces is replaced by the "where " starter text, the
      // same text the area starts with.
      if (q.trim().length() > 0)
	queryTA.setText(q);
      else
	queryTA.setText("where ");
      // Integer.valueOf throws NumberFormatException if the stored value is not a plain integer,
      // for example an empty string.
      rowBufferNS.setValue(Integer.valueOf(oracleAgent.getValue("bporaexp_row_buffer")));
    }
    // This runs on every initialize, not only on a refill, so the enabled state of NEXT_BUTTON matches
    // whatever name text is currently kept.
    setEnabled(NEXT_BUTTON, archiveNameTF.getText().trim().length() > 0);
  }


  /**
   * All text values are trimmed, so an untouched starter query "where " is stored as "where". The
   * checkbox is stored as "1" or "0", and the spinner value is stored through String.valueOf.
   */
  public Object getNextArgument() 
  {
    OracleAgent oracleAgent = oracleTemplate.agent;

    // Clear the old value before setting the new value.
    oracleAgent.clearUserValue("bporaexp_consistent");
    oracleAgent.clearUserValue("bporaexp_log");
    oracleAgent.clearUserValue("bporaexp_name");
    oracleAgent.clearUserValue("bporaexp_query");
    oracleAgent.clearUserValue("bporaexp_row_buffer");

    oracleAgent.setUserValue("bporaexp_consistent", consistentCB.isSelected() ? "1" : "0");
    oracleAgent.setUserValue("bporaexp_log", logFileTF.getText().trim());
    oracleAgent.setUserValue("bporaexp_name", archiveNameTF.getText().trim());
    oracleAgent.setUserValue("bporaexp_query", queryTA.getText().trim());
    oracleAgent.setUserValue("bporaexp_row_buffer", String.valueOf(rowBufferNS.getValue()));

    return oracleTemplate;
  }


  HelpTopicInfo myHelp = null;
  public HelpTopicInfo getHelpTopicInfo() {
    if(myHelp==null) {
      myHelp = new HelpTopicInfo(10,
         "IDD_ORAEXP4_EXPORT_OPTIONS");
    }
    return myHelp;
  }

  /**
   * Registered only on archiveNameTF, so NEXT_BUTTON is enabled only while the name is non-blank. A name
   * of only spaces counts as blank.
   */
  public void textValueChanged(TextEvent e)
  {
    setEnabled(NEXT_BUTTON, archiveNameTF.getText().trim().length() > 0);
  }

  /**
   * Static nested panel that lays out the controls and assigns each one into owner's fields. It
   * keeps no state of its own beyond owner.
   */
  private static class InternalArchiverBackupOptions1Page
    extends JPanel
  {
    private final ArchiverBackupOptions1Page owner;

    public InternalArchiverBackupOptions1Page(ArchiverBackupOptions1Page parent) 
    {
      super();
      owner = parent;

	  GridBagLayout gridbag = new GridBagLayout();
	  setLayout(gridbag);

      GridBagConstraints gbc = new GridBagConstraints();

      // Label for the archive name
      CommonLabel commonLabel = new CommonLabel(ORAARC_ARCHIVE_NAME_LABEL);
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.anchor = gbc.NORTHWEST;
      gridbag.setConstraints(commonLabel, gbc);
      add(commonLabel);

      // Archive name text field
      owner.archiveNameTF = new CommonTextField();
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.weightx = 1;
      gbc.anchor = gbc.NORTHWEST;
      gbc.fill = gbc.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 10, 0);
      gridbag.setConstraints(owner.archiveNameTF, gbc);
      add(owner.archiveNameTF);

      owner.consistentCB = new JCheckBox(ORAARC_CONSISTENT_CB);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 3;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gridbag.setConstraints(owner.consistentCB, gbc);
      add(owner.consistentCB);

      commonLabel = new CommonLabel(ORAARC_ROW_BUFFER_LABEL);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 4;
      gbc.anchor = GridBagConstraints.WEST;
      gridbag.setConstraints(commonLabel, gbc);
      add(commonLabel);

      // Handed to the owner through addToSpinnersVector; canShowNext delegates its answer to
      // processSpinnersVector.
      owner.rowBufferNS = new DatabaseNumberSpinner
        (5, 1000, 1, 32767,
         ORAARC_ROW_BUFFER_LABEL);
      owner.addToSpinnersVector(owner.rowBufferNS);
      // gbc is not renewed here, so the spinner inherits the label's gridx 0 and WEST anchor and
      // changes only its row and insets.
      gbc.gridy = 5;
      gbc.insets = new Insets(0, 5, 10, 0);
      gridbag.setConstraints(owner.rowBufferNS, gbc);
      add(owner.rowBufferNS);

      commonLabel = new CommonLabel(ORAARC_QUERY_LABEL);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 6;
      gbc.anchor = GridBagConstraints.WEST;
      gridbag.setConstraints(commonLabel, gbc);
      add(commonLabel);

      // Query text area
      owner.queryTA = new javax.swing.JTextArea(3, 80);
	  owner.queryTA.setText("where ");
      owner.queryTA.setEditable(true);
      owner.queryTA.setBackground(Color.white);
      JScrollPane scrollPane = new JScrollPane(owner.queryTA);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 7;
      gbc.anchor = gbc.NORTHWEST;
      gridbag.setConstraints(scrollPane, gbc);
      add(scrollPane);

      // Label for the log directory
      commonLabel = new CommonLabel(ORAARC_LOG_DIR_LABEL);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 8;
      gbc.anchor = gbc.WEST;
      gridbag.setConstraints(commonLabel, gbc);
      add(commonLabel);

      // Log file text field
      owner.logFileTF = new CommonTextField();
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 9;
      // As the only control with vertical weight, the log field's row absorbs spare height. The
      // NORTHWEST anchor keeps the whole stack at the top.
      gbc.weighty = 1;
      gbc.anchor = gbc.NORTHWEST;
      gbc.fill = gbc.HORIZONTAL;
      gridbag.setConstraints(owner.logFileTF, gbc);
      add(owner.logFileTF);

      // Added after the field exists. The name field is the only control whose edits update NEXT_BUTTON.
      owner.archiveNameTF.addTextListener(owner);

    } // end InternalArchiverBackupOptions1Page constructor

  }

  /**
   * Only marks the page; the controls are reloaded on the next initialize call, not here.
   */
  public void templateLoaded()
  {
      dirty = true;
  }

	
} // end class ArchiverBackupOptions1Page
