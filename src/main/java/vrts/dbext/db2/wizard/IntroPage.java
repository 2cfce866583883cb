/*
 * Acts as the first page of the DB2 backup or recovery wizard: it shows a welcome line and four
 * message labels whose text is chosen by mode. It passes along unchanged the Template it receives
 * in initialize, which getNextArgument returns as the same object. Navigation is fixed, with panel
 * 1 next and -1 as previous, and this page offers no help topic.
 */
package vrts.dbext.db2.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.MultilineLabel;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.db2.DB2Constants;
import vrts.dbext.db2.Template;

public class IntroPage extends DB2WizardPanel implements LocalizedConstants, DB2Constants
{
    
    
    Template db2Template=null;
    boolean doingBackup = true;

    
    public IntroPage(DB2WizardPanelArgSupplier als, boolean doingBackup)
    {
        // Index 0 with no header or subheader; only the intro footer is supplied.
        super(0,  als, null, null, null, INTRO_FOOTER);
        // setup the contents of the panel
        setBody(new InternalIntroPage(this,doingBackup));
        // InternalIntroPage receives the mode as an argument, so assigning the field after setBody
        // does not affect which text is shown.
        this.doingBackup = doingBackup;
        
    }
    

            
    
        public boolean isBusy()
    {
      return false;
    }
    
    public void cleanup()
    {
      int xxx=0;
    }
    
    
    

      
    public int getNextPanel()
      {
      return 1;
      }
    
    public int getPreviousPanel()
    {
      // Returns -1, unlike the nonnegative indices the other pages return.
      return -1;
    }
            
    public void initialize(Object d)
    {
        db2Template = (Template)d;
    }
    
    public Object getNextArgument()
    {
        // the data will not change
        return db2Template;
    }

    

    /**
     * false here keeps a help page from being offered on this page.
     */
    public boolean helpPageAvailableHere()
    {
        return false;
    }

    
    
/**
 * Builds the single-column text layout; it keeps no state beyond the labels it creates.
 */
private static class InternalIntroPage
  extends JPanel
{
  
  MultilineLabel welcome;
  MultilineLabel message1;
  MultilineLabel message2;
  MultilineLabel message3;
  MultilineLabel message4;
  
  private final IntroPage introPage;
  
    public InternalIntroPage(final IntroPage introPage1, boolean doingBackup)
  {
      introPage = introPage1;
        welcome=null;
        message1 = null;
        message2 = null;
        message3 = null;
        message4 = null;
        GridBagLayout gridbaglayout = new GridBagLayout();
        setLayout(gridbaglayout);
        String sWelcome     = null;
        String sMessage1    = null;
        String sMessage2    = null;
        String sMessage3    = null;
        String sMessage4    = null;

        // Every one of the five strings comes from the same mode branch, so a page never mixes
        // backup and recovery text.
        if( doingBackup )
        {
          sWelcome  = DB2_BACKUP_INTRO_WELCOME_LABEL;
          sMessage1 = DB2_BACKUP_INTRO_MESSAGE1_LABEL;
          sMessage2 = DB2_BACKUP_INTRO_MESSAGE2_LABEL;
          sMessage3 = DB2_BACKUP_INTRO_MESSAGE3_LABEL;
          sMessage4 = DB2_BACKUP_INTRO_MESSAGE4_LABEL;
        }
        else
        {
          sWelcome  = DB2_RECOVERY_INTRO_WELCOME_LABEL;
          sMessage1 = DB2_RECOVERY_INTRO_MESSAGE1_LABEL;
          sMessage2 = DB2_RECOVERY_INTRO_MESSAGE2_LABEL;
          sMessage3 = DB2_RECOVERY_INTRO_MESSAGE3_LABEL;
          sMessage4 = DB2_RECOVERY_INTRO_MESSAGE4_LABEL;
        }

        welcome = new MultilineLabel(sWelcome, 1, 30);
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.anchor = 18;
        gridbagconstraints.fill = 2;
        // The bottom inset of 20 is never changed, so every label below inherits the same gap.
        gridbagconstraints.insets = new Insets(0, 0, 20, 0);
        gridbaglayout.setConstraints(welcome, gridbagconstraints);
        add(welcome);
        message1=new MultilineLabel(sMessage1, 1, 30);
        // One constraints object is reused, so only gridy (0, then 1 to 4) and weighty differ
        // between labels; anchor, fill and insets carry over.
        gridbagconstraints.gridy++;
        gridbagconstraints.weighty = 0.0D;
        gridbaglayout.setConstraints(message1, gridbagconstraints);
        add(message1);
        gridbagconstraints.gridy++;
        // message2 to message4 get weighty 1.0 and share any extra vertical space equally, while
        // the welcome line and message1 keep their preferred height.
        gridbagconstraints.weighty = 1.0D;
        
          message2 = new MultilineLabel(sMessage2, 1, 30);
          gridbaglayout.setConstraints(message2, gridbagconstraints);
          add(message2);
          gridbagconstraints.gridy++;
          gridbagconstraints.weighty = 1.0D;

          message3 = new MultilineLabel(sMessage3, 1, 30);
          gridbaglayout.setConstraints(message3, gridbagconstraints);
          add(message3);
          gridbagconstraints.gridy ++;
          gridbagconstraints.weighty = 1.0D;

          message4 = new MultilineLabel(sMessage4, 1, 30);
          gridbaglayout.setConstraints(message4, gridbagconstraints);
          add(message4);
    }
  }
    
  
    
    
}
