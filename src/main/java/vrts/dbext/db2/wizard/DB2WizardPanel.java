/*
 * Abstract base for DB2 wizard pages. It passes a fixed image, the intro and description texts,
 * and optional box texts up to FormattedWizardPanel. Subclasses register number spinners with
 * addToSpinnersVector and call processSpinnersVector to validate them together. That check shows
 * one warning dialog listing every failing value. Next and Back are allowed by default, and no
 * help topic is supplied.
 */
package vrts.dbext.db2.wizard;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;

import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultiLineAttentionDlg;
import vrts.common.utilities.Util;
import vrts.dbext.DatabaseNumberSpinner;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.db2.DB2HelpConstants;

abstract public class DB2WizardPanel extends FormattedWizardPanel implements LocalizedConstants, DB2HelpConstants {

  static final int
    minimumWidth = 550,
    INDENT = 10,
    TOP_MARGIN = 20,
    BOTTOM_MARGIN = 20;

  boolean
    relayout = true;

  JLabel
    header = null;

  Component
    firstFocus = null;

  /**
   * Created lazily on the first registration. While it is null, processSpinnersVector skips all
   * checks and returns true.
   */
  protected Vector spinners_ = null;

//--------------------------------------------------------------
/**********************************************************************
 *  Constructor
 *
 *  Creates a new instance of DB2WizardPanel.
 **********************************************************************/
  public DB2WizardPanel(
      int panelType,
      DB2WizardPanelArgSupplier argSupplier,
      String intro,
      String desc )
  {
    // Delegates to the full constructor with both box texts null.
    this( panelType, argSupplier, intro, desc, null, null );
  }


//--------------------------------------------------------------
/**********************************************************************
 * Constructor
 **********************************************************************/
  public DB2WizardPanel(
      int panelType,
      DB2WizardPanelArgSupplier argSupplier,
      String intro,
      String desc,
      String firstBox,
      String secondBox )
  {
    super( panelType, Util.getImage( ORACLE_IMAGE_URL ),
        argSupplier,
        intro,
        desc,
        firstBox,
        secondBox );
  }

  public boolean canShowNext() { return true; }
  public boolean canGoBack() { return true; }

  protected void addToSpinnersVector( DatabaseNumberSpinner spinner )
  {
    if( spinners_ == null )
      spinners_ = new Vector();
    spinners_.addElement( spinner );
  }

  /**********************************************************************
   *  Verify that each element of the Vector is in range.
   *  If not, show a Dialog pointing out the ones that are out of range.
   *
   *  @return boolean -- whether all values are in their ranges
   **********************************************************************/
  protected boolean processSpinnersVector()
  {
    boolean
      ok = true;

    if ( spinners_ != null )
    {
      Vector
        badSpinners = new Vector();

        for( Enumeration e = spinners_.elements(); e.hasMoreElements(); )
      {
          DatabaseNumberSpinner
          spinner = (DatabaseNumberSpinner) e.nextElement();
        boolean
          inRange = spinner.isInRange(),
          isBlank = spinner.isBlank(),
          allowBlank = spinner.getAllowBlank();

        // A spinner passes if its value is in range, or if it is blank and blanks are allowed. A
        // blank spinner with getAllowBlank false fails.
        if( (inRange) || ((isBlank) && (allowBlank)) )
          continue;

        // Records the spinner's displayed text, not a field name, so the dialog lists the rejected
        // values themselves.
        badSpinners.addElement( spinner.getText() );
        ok = false;
      }

      if( ! ok )
      {
        // need to show an ErrorMessage for each of these
        String
          buttons[] = {
            vrts.LocalizedConstants.BT_OK };

        // The explanation goes first, followed by one line per bad value. For example, two failing
        // spinners showing "0" and "999" produce the messages {FIELDS_OUT_OF_RANGE_MSG, "0",
        // "999"}.
        badSpinners.insertElementAt( FIELDS_OUT_OF_RANGE_MSG, 0 );

        String
          messages[] = new String[ badSpinners.size() ];

        badSpinners.copyInto( messages );

        MultiLineAttentionDlg
          errMsg = new MultiLineAttentionDlg(
              Util.getDialog( this ),
              Util.getImage( vrts.LocalizedConstants.URL_GF_warning ),
              messages,
              buttons,
              DATA_OUT_OF_RANGE_TITLE
              );

        // Index 0 is the only button, OK, so Enter dismisses the warning.
        errMsg.setDefaultButton( 0 );
        errMsg.setVisible( true );
      }
    }
    // Returns false if any registered spinner failed, and true when there are none or all pass.
    return ok;
  }

  public HelpTopicInfo getHelpTopicInfo() { return null; }

}  // end DB2WizardPanel
