/*
 * Runs one wizard step that edits four agent values: "classname", "schedule", "server" and
 * "client". initialize loads them from the template's agent on the first show or after
 * templateLoaded has marked them stale, and otherwise keeps what was typed. getNextArgument writes
 * all four trimmed values back and returns the same template. Unlike the other pages, it never
 * changes the NEXT button, so blank values are accepted. The nested panel shows two message labels
 * above two equal-width columns of fields.
 */
package vrts.dbext;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

class ConfigVarsPage extends OracleWizardPanel
    implements LocalizedConstants, OracleConstants, TemplateLoadListener
{
    /**
     * The four text fields are null until InternalConfigVarsPage assigns them during this class's
     * constructor.
     */
    CommonTextField classNameTF = null;
    CommonTextField scheduleNameTF = null;
    CommonTextField serverNameTF = null;
    CommonTextField clientNameTF = null;
    /**
     * Set by initialize; getNextArgument dereferences it, so initialize must run first.
     */
    OracleRMANBackupTemplate oracleTemplate = null;
	/**
	 * Set by templateLoaded and cleared by initialize after it reloads the four fields.
	 */
	private boolean dirty = false;

    public ConfigVarsPage(OracleWizardPanelArgSupplier oracleWizardPanelArgSupplier)
    {
        super(7, oracleWizardPanelArgSupplier,CONFIG_VARS_HEADER,CONFIG_VARS_SUBHEADER);
        InternalConfigVarsPage internalconfigvarspage = new InternalConfigVarsPage(this);
        internalconfigvarspage.setBorder(new EmptyBorder(ORACLE_PANEL_GAP));
        setBody(internalconfigvarspage);
    }


    public boolean isBusy()
    {
        return false;
    }

    public void cleanup()
    {
        int i = 0;
    }

    public int getNextPanel() {
    	// Returns 8, one more than the 7 passed to the superclass constructor.
    	return 8;
    }
    
    /**
     * On visits without a template load, the typed text survives and nothing is re-read from the
     * agent.
     */
    public void initialize(Object obj)
    {
        oracleTemplate = (OracleRMANBackupTemplate)obj;
        OracleAgent oracleagent = oracleTemplate.agent;
        if (firstTimeShown || dirty)
        {
            firstTimeShown = false;
			dirty = false;
            classNameTF.setText(oracleagent.getValue("classname"));
            scheduleNameTF.setText(oracleagent.getValue("schedule"));
            serverNameTF.setText(oracleagent.getValue("server"));
            clientNameTF.setText(oracleagent.getValue("client"));
        }
    }

    /**
     * All four keys are written on every call, so a blank field overwrites the agent value with an
     * empty string.
     */
    public Object getNextArgument()
    {
        OracleAgent oracleagent = oracleTemplate.agent;
        oracleagent.setValue("classname", classNameTF.getText().trim());
        oracleagent.setValue("schedule", scheduleNameTF.getText().trim());
        oracleagent.setValue("server", serverNameTF.getText().trim());
        oracleagent.setValue("client", clientNameTF.getText().trim());
        return oracleTemplate;
    }

    HelpTopicInfo myHelp = null;
    /**
     * The help topic is created on the first request and cached.
     */
    public HelpTopicInfo getHelpTopicInfo() {
	if (myHelp == null)
	    myHelp = new HelpTopicInfo(10, "IDD_BK9_CONFIG_VARS");
	return myHelp;
    }

    /**
     * The outer BorderLayout holds one panel in North, which keeps it at its preferred height at
     * the top. That panel stacks the messages (jpanel1) above jpanel2, which splits into a left
     * column for class and schedule (jpanel3) and a right column for server and client (jpanel4).
     */
    private static class InternalConfigVarsPage extends JPanel
    {
        private final ConfigVarsPage outer;

        public InternalConfigVarsPage(ConfigVarsPage configvarspage)
        {
            outer = configvarspage;
            setLayout(new BorderLayout(0, 0));
            JPanel jpanel = new JPanel();
            // In North the panel keeps its preferred height instead of stretching to fill the
            // page.
            add(jpanel, "North");
            GridBagLayout gridbaglayout = new GridBagLayout();
            jpanel.setLayout(gridbaglayout);
            JPanel jpanel1 = new JPanel();
            GridBagConstraints gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy = 0;
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.weighty = 1.0D;
            // 11 is GridBagConstraints.NORTH and 2 is HORIZONTAL.
            gridbagconstraints.anchor = 11;
            gridbagconstraints.fill = 2;
            gridbaglayout.setConstraints(jpanel1, gridbagconstraints);
            jpanel.add(jpanel1);
            JPanel jpanel2 = new JPanel();
            // GridLayout(1, 2) gives the two columns equal widths no matter what they contain.
            jpanel2.setLayout(new GridLayout(1, 2));
            // GridBagLayout.setConstraints stores a copy, so the same constraints object can be
            // changed and reused for jpanel2 without changing jpanel1's placement.
            gridbagconstraints.gridy = 1;
            gridbagconstraints.gridwidth = 1;
            gridbagconstraints.weighty = 0.0D;
            gridbaglayout.setConstraints(jpanel2, gridbagconstraints);
            jpanel.add(jpanel2);
            JPanel jpanel3 = new JPanel();
            JPanel jpanel4 = new JPanel();
            jpanel2.add(jpanel3);
            jpanel2.add(jpanel4);
            GridBagLayout gridbaglayout1 = new GridBagLayout();
            jpanel1.setLayout(gridbaglayout1);
            MultilineLabel multilinelabel = new MultilineLabel(CONFIG_VARS_MSG1_LABEL, 1, 52);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy = 0;
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.anchor = 18;
            gridbagconstraints.fill = 2;
            gridbaglayout1.setConstraints(multilinelabel, gridbagconstraints);
            jpanel1.add(multilinelabel);
            MultilineLabel multilinelabel1 = new MultilineLabel(CONFIG_VARS_MSG2_LABEL, 1, 52);
            gridbagconstraints.gridy = 1;
            gridbagconstraints.insets = new Insets(16, 0, 10, 0);
            gridbaglayout1.setConstraints(multilinelabel1, gridbagconstraints);
            jpanel1.add(multilinelabel1);
            // The left column pads 20 on its right and the right column (insets2) pads 20 on its
            // left, which leaves a 40-pixel gap between the columns. insets1 adds 10 above each
            // second label.
            Insets insets = new Insets(0, 0, 0, 20);
            Insets insets1 = new Insets(10, 0, 0, 20);
            CommonLabel commonlabel = new CommonLabel(CLASS_NAME_LABEL);
            GridBagLayout gridbaglayout2 = new GridBagLayout();
            jpanel3.setLayout(gridbaglayout2);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy = 0;
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.weighty = 1.0D;
            gridbagconstraints.insets = insets;
            gridbagconstraints.anchor = 18;
            gridbaglayout2.setConstraints(commonlabel, gridbagconstraints);
            jpanel3.add(commonlabel);
            configvarspage.classNameTF = new CommonTextField();
            gridbagconstraints.gridy = 1;
            // The label row gets the extra space, so each field sits directly under its label.
            gridbagconstraints.weightx = 0.0D;
            gridbagconstraints.weighty = 0.0D;
            gridbagconstraints.fill = 2;
            gridbaglayout2.setConstraints(configvarspage.classNameTF, gridbagconstraints);
            jpanel3.add(configvarspage.classNameTF);
            CommonLabel commonlabel1 = new CommonLabel(SCHEDULE_NAME_LABEL);
            gridbagconstraints.gridy = 2;
            // Labels use no fill and fields use horizontal fill; the constraints object carries
            // over between rows, so both settings are reset each time.
            gridbagconstraints.fill = 0;
            gridbagconstraints.insets = insets1;
            gridbaglayout2.setConstraints(commonlabel1, gridbagconstraints);
            jpanel3.add(commonlabel1);
            configvarspage.scheduleNameTF = new CommonTextField();
            gridbagconstraints.gridy = 3;
            gridbagconstraints.insets = insets;
            gridbagconstraints.fill = 2;
            gridbaglayout2.setConstraints(configvarspage.scheduleNameTF, gridbagconstraints);
            jpanel3.add(configvarspage.scheduleNameTF);
            GridBagLayout gridbaglayout3 = new GridBagLayout();
            jpanel4.setLayout(gridbaglayout3);
            gridbagconstraints.insets = insets;
            Insets insets2 = new Insets(0, 20, 0, 0);
            // insets1 is rebuilt with the padding on the left for the right column's second label.
            insets1 = new Insets(10, 20, 0, 0);
            CommonLabel commonlabel2 = new CommonLabel(SERVER_NAME_LABEL);
            gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy = 0;
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.weighty = 1.0D;
            gridbagconstraints.anchor = 18;
            gridbagconstraints.insets = insets2;
            gridbaglayout3.setConstraints(commonlabel2, gridbagconstraints);
            jpanel4.add(commonlabel2);
            configvarspage.serverNameTF = new CommonTextField();
            gridbagconstraints.gridy = 1;
            gridbagconstraints.weightx = 0.0D;
            gridbagconstraints.weighty = 0.0D;
            gridbagconstraints.fill = 2;
            gridbaglayout3.setConstraints(configvarspage.serverNameTF, gridbagconstraints);
            jpanel4.add(configvarspage.serverNameTF);
            CommonLabel commonlabel3 = new CommonLabel(CLIENT_NAME_LABEL);
            gridbagconstraints.gridy = 2;
            gridbagconstraints.fill = 0;
            gridbagconstraints.insets = insets1;
            gridbaglayout3.setConstraints(commonlabel3, gridbagconstraints);
            jpanel4.add(commonlabel3);
            configvarspage.clientNameTF = new CommonTextField();
            gridbagconstraints.gridy = 3;
            gridbagconstraints.fill = 2;
            gridbagconstraints.insets = insets2;
            gridbaglayout3.setConstraints(configvarspage.clientNameTF, gridbagconstraints);
            jpanel4.add(configvarspage.clientNameTF);
        }
    }

	// listen to Load Template Event
	public void templateLoaded() {
		 // The next initialize reloads all four fields from the agent, discarding any typed text.
		 dirty = true;
	}
}
