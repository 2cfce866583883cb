/*
 * Shows the final summary of a DB2 template, fetched from the agent each time the page is
 * initialized and listed in a scrolling list. initialize captures the agent's TARGETDB_PASSWD
 * value, and canGoBack writes it back before the wizard returns to earlier pages. The save and
 * run-now checkbox and template name handlers decide whether Finish is enabled and whether Finish
 * or Back is the default button. Next moves to panel 5 for backup and 6 for recovery.
 */
package vrts.dbext.db2.wizard;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.HelpTopicInfo;
import vrts.dbext.DatabaseLoadWorker;
import vrts.dbext.LocalizedConstants;
import vrts.dbext.db2.DB2Agent;
import vrts.dbext.db2.DB2Constants;
import vrts.dbext.db2.Template;

public class TemplateSummaryPage extends DB2WizardPanel implements LocalizedConstants,DB2Constants,ItemListener,TextListener
{
  JList templateList=null;
  JCheckBox runTemplateNowCB=null;
  JCheckBox saveTemplateCB=null;
  CommonLabel templateLB=null;
  CommonTextField templateNameTF=null;
  CommonLabel descriptorTFLB=null;
  CommonTextField descriptorTF=null;
  CommonLabel userNameLB=null;
  CommonTextField userNameTF=null;
  Template template=null;
  DB2WizardPanelArgSupplier argSup=null;
  InternalTemplateSummaryPage internalPage_=null;
  private boolean doingBackup_;
  private String  targetDBPassword_ = null;

  /**
   * The panel index comes from the caller rather than being fixed like the other pages.
   */
  public TemplateSummaryPage(DB2WizardPanelArgSupplier als, int panelIndex, boolean doingBackup)
  {
    super(panelIndex, als, DB2_TEMPLATE_SUMMARY_HEADER, DB2_TEMPLATE_SUMMARY_SUBHEADER);
    argSup = als;
    doingBackup_ = doingBackup;
    internalPage_ = new InternalTemplateSummaryPage(this);
    setBody(internalPage_);
  }

  public boolean isBusy()
  {
    return false;
  }

  public void cleanup()
  {
      int x=0;
  }

  public int getNextPanel()
  {
    if( doingBackup_ )
      return 5;
    else
      return 6;
  }
    
  public Object getNextArgument()
  {
    return template;
  }

  /**
   * Writes the password captured in initialize back into the agent before allowing Back; if none
   * was captured, the agent is left untouched.
   */
  public boolean canGoBack()
  {
    if( targetDBPassword_ != null )
      template.agent.setUserValue("TARGETDB_PASSWD", targetDBPassword_);
    return true;
  }

  public void initialize(Object o)
  {
    template=(Template)o;
    // pick up target db password value while passing through previous pages
    targetDBPassword_ = template.agent.getUserValue("TARGETDB_PASSWD");
      
    // Local load worker: loadData stores the agent's summary in the inherited srp field, and
    // finished fills the list from it.
    class MyLoadWorker
      extends DatabaseLoadWorker
    {
      DB2Agent agent = null;
      public MyLoadWorker(DB2Agent agent1)
      {
        super();
        agent = agent1;
      }

      public void loadData(String s, Object obj)
      {
        Template template1 = (Template)obj;
        srp = agent.createTemplateSummary(template1);
      }

      public void finished()
      {
        if (!loadInterrupted && srp!=null && srp.statusCode==0 && srp.dataFromServer!=null)
          templateList.setListData(srp.dataFromServer);
      }
    }

    // The summary is fetched through the argument supplier's load worker. finished() fills the
    // list only when the load was not interrupted, returned status 0 and produced data; the
    // supplier shows a nonzero status as an error instead.
    argSup.performLoad(new MyLoadWorker(template.agent), template, 
                       null, LocalizedConstants.LOADING_TEMPLATE_SUMMARY_LABEL);

    // The flag is cleared, but unlike the login page, no fields are seeded on the first visit.
    if (firstTimeShown)
    {
      firstTimeShown=false;
    }

    // Runs on every initialize, so a revisit starts the list at the top instead of the old scroll
    // offset.
    internalPage_.resetScrollPosition();
  }
    
 
  public void itemStateChanged(ItemEvent ev)
  {
    enableTemplateFields(saveTemplateCB.isSelected());
  }

  /**
   * Enables or disables the six template-naming widgets together. With saving on, Finish needs a
   * non-blank name; with saving off, it follows the run-now checkbox. For example, saving on with
   * name "  " disables Finish even if run-now is checked.
   */
  private void enableTemplateFields(boolean state)
  {
    templateLB.setEnabled(state);
    templateNameTF.setEnabled(state);
    descriptorTFLB.setEnabled(state);
    descriptorTF.setEnabled(state);
    userNameLB.setEnabled(state);
    userNameTF.setEnabled(state);
    boolean enableAsDefault = runTemplateNowCB.isSelected();
    if(state)
      enableAsDefault = templateNameTF.getText().trim().length()>0;
    enableFinishButton(enableAsDefault);
  }

  /**
   * Looks only at the trimmed name length, so a name change sets Finish regardless of either
   * checkbox.
   */
  public void textValueChanged(TextEvent caller)
  {
    boolean notZeroLengthName = templateNameTF.getText().trim().length()>0;
    enableFinishButton(notZeroLengthName);
  }

  /**
   * Switching the root pane's default button means Enter activates Finish only while it is
   * enabled, and otherwise activates Back.
   */
  private void enableFinishButton(boolean state)
  {
    setEnabled(FINISH_BUTTON, state);
    if(state)
      getRootPane().setDefaultButton(finishButton);
    else
      getRootPane().setDefaultButton(backButton);
  }
    
  HelpTopicInfo myHelp = null;
  public HelpTopicInfo getHelpTopicInfo()
  {
    if (myHelp==null)
      if( doingBackup_ )
        myHelp = new HelpTopicInfo("DB2", "IDD_TEMPLATE_SUMMARY");
      else
        myHelp = new HelpTopicInfo("DB2", "IDD_TEMPLATE_SUMMARY");
    return myHelp;
  }

  
/**
 * Holds the summary list in a scroll pane that fills the whole body.
 */
private static class InternalTemplateSummaryPage
  extends JPanel
{
    private JScrollPane listScrollPane;
  private final TemplateSummaryPage summaryPage;
  
    public InternalTemplateSummaryPage(final TemplateSummaryPage summaryPage1)
  {
      summaryPage = summaryPage1;
      GridBagLayout gridbaglayout = new GridBagLayout();
      setLayout(gridbaglayout);
      GridBagConstraints gridbagconstraints = new GridBagConstraints();
      gridbagconstraints.gridx = 0;
      gridbagconstraints.gridy = 0;
      gridbagconstraints.weightx = 1.0D;
      gridbagconstraints.weighty = 1.0D;
      // 10 and 1 are GridBagConstraints.CENTER and BOTH, so the scroll pane grows in both
      // directions.
      gridbagconstraints.anchor = 10;
      gridbagconstraints.fill = 1;
      summaryPage.templateList = new JList();
      summaryPage.templateList.setBackground(Color.white);
      summaryPage.templateList.setVisibleRowCount(8);
      Font f = summaryPage.templateList.getFont();
      // even cell height, falling back to 20 if the font metrics are unavailable
      int h = 20;
      try
      {
        h = getFontMetrics(f).getHeight();
        // An odd font height is rounded up, for example 15 becomes 16.
        if((h % 2) == 1)
          h++;
      } catch (Exception e)
      {
        // Any failure while reading the font metrics leaves the fallback height of 20.
        ;
      }
      summaryPage.templateList.setFixedCellHeight(h);
      listScrollPane = new JScrollPane(summaryPage.templateList);
      FocusedLineBorder focusedlineborder = new FocusedLineBorder(getBackground(), 1, listScrollPane, summaryPage.templateList);
      listScrollPane.setBorder(focusedlineborder);
      gridbaglayout.setConstraints(listScrollPane, gridbagconstraints);
      add(listScrollPane);
  }
    
    /**
     * Setting the vertical scroll bar to 0 shows the first rows; the horizontal position is left
     * as it is.
     */
    public void resetScrollPosition() {
      listScrollPane.getVerticalScrollBar().setValue(0);
    }


}
}
