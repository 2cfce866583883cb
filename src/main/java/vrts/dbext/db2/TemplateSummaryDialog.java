/*
 * Shows a dialog that lists the summary lines of a DB2 template, whose name, type and agent come
 * from a TemplateAdminArgSupplier. The constructor builds the layout through guiInit and packs it.
 * loadTemplateSummary then empties the list and hands a background worker to the supplier's
 * performLoad, and the worker's finished callback fills the list. The action button reads Run or
 * Close depending on the run flag given at construction. okPressed_ records whether Run was
 * pressed, and Cancel resets it.
 */
package vrts.dbext.db2;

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

import vrts.LocalizedConstants;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;
import vrts.dbext.DatabaseLoadWorker;
import vrts.dbext.TemplateSummarizeException;

public class TemplateSummaryDialog extends CommonDialog implements LocalizedConstants, DB2Constants, vrts.dbext.LocalizedConstants, DB2HelpConstants
{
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

    private CommonLabel templateNameLabel, policyLB=null, scheduleLB=null;
    private CommonTextField policyTF=null, scheduleTF=null;

    /**
     * Set to true only by the action button while runEnabled_ holds, and set to false by Cancel.
     * Closing through the action button in Close mode leaves any earlier value unchanged.
     */
    public boolean okPressed_ = false;
    /**
     * Read in guiInit to choose the button label and the Cancel and Help states, and read again in
     * actionButtonAction. A later setRunMode therefore affects only the latter.
     */
    private boolean runEnabled_ = false;

    private TemplateAdminArgSupplier argSupplier_ = null;

    public TemplateSummaryDialog( TemplateAdminArgSupplier supplier,
				  String dlgTitle,
                                  boolean enableRunButton )
    {
	super( supplier.getDialog(), dlgTitle, true );
        runEnabled_ = enableRunButton;
	argSupplier_ = supplier;

        // A failure inside guiInit is only printed, and pack still runs on whatever components
        // were built.
        try
	    {
		guiInit();
	    }
        catch( Exception exception )
        {
		    exception.printStackTrace();
        }
	pack();
    }

    public void setVisible( boolean show )
    {
	if ( show )
	{
	    Rectangle parentBounds = getParent().getBounds();
	    Rectangle myBounds = getBounds();

	    // Centres the dialog over its parent. For example, a parent at x=100 with width 800 and a
	    // dialog of width 400 gives x = 100 + (800-400)/2 = 300. The same calculation is used for
	    // y.
	    setLocation( parentBounds.x + (parentBounds.width - myBounds.width)/2,
			 parentBounds.y + (parentBounds.height - myBounds.height)/2 );
	}
	// Re-applied on every call, so Enter triggers the Run/Close button each time the dialog is
	// shown.
	setDefaultButton ( actionButton );
	super.setVisible( show );
    }


    private void guiInit() throws Exception
    {
	mainPanel = new JPanel();
	tablePanel = new JPanel();
	spacerPanel = new JPanel();
        bottomContainerPanel = new JPanel();
        buttonPanel = new JPanel();

	mainPanelGBL = new GridBagLayout();
	tablePanelGBL = new GridBagLayout();
	buttonPanelGBL = new GridBagLayout();

        // One row of four equal cells with 10-pixel gaps, filled in order at the end of guiInit:
        // action, cancel, spacer, help.
        bottomContainerPanelGL = new GridLayout(1,4,10,10);
        spacerPanelGL = new GridLayout();

        templateNameLabel = new CommonLabel();

	cancelButton = new JVButton(LocalizedConstants.BT_Cancel);
	// Cancel is visible and Help is enabled only in run mode. In Close mode the action button is
	// the only active way out.
	cancelButton.setVisible( runEnabled_ );
	helpButton = new JVButton(LocalizedConstants.BT_Help);
	helpButton.setEnabled(runEnabled_);
	actionButton = new JVButton(LocalizedConstants.BT_Close);
        if ( runEnabled_ )
	    actionButton.setText( LocalizedConstants.BT_Run );
        else
	    actionButton.setText( LocalizedConstants.BT_Close );

	mainPanel.setLayout(mainPanelGBL);

	ButtonActions buttonActions = new ButtonActions();

	templateList = new JList();
	templateList.setBackground(Color.white);

	templateList.setVisibleRowCount( 8 );

        Font fnt = templateList.getFont();
        // The 20-pixel default is kept if the font metrics lookup throws.
        int h =20 ;

        // use the font height, rounded up to an even number
        try
        {
           h = getFontMetrics(fnt).getHeight();
           if(h%2 == 1)
              h++;
        }
        catch(Exception e){};
        templateList.setFixedCellHeight(h);

	tableScrollPane = new JScrollPane(templateList);

	tablePanel.setLayout(tablePanelGBL);

	spacerPanel.setLayout(spacerPanelGL);
	spacerPanel.setMaximumSize(new Dimension(20,20));
	spacerPanel.setMinimumSize(new Dimension(20,20));
	spacerPanel.setPreferredSize(new Dimension(20,20));

        bottomContainerPanel.setLayout(bottomContainerPanelGL);
        buttonPanel.setLayout(buttonPanelGBL);

	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1.0d;
	gbc.weighty = 1.0d;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.insets = new Insets(10,10,0,10);
	mainPanelGBL.setConstraints( tablePanel, gbc );
	mainPanel.add( tablePanel );

	GridBagConstraints gbc2 = new GridBagConstraints();
	gbc2.gridx = 0;
	gbc2.gridy = 0;
	gbc2.anchor = GridBagConstraints.NORTHWEST;
	gbc2.fill = GridBagConstraints.NONE;
	gbc2.insets = new Insets(10,10,0,10);
	tablePanelGBL.setConstraints( templateNameLabel, gbc2 );
	tablePanel.add( templateNameLabel );

	GridBagConstraints gbc3 = new GridBagConstraints();
	gbc3.gridx = 0;
	gbc3.gridy = 1;
	gbc3.weightx = 1.0d;
	gbc3.weighty = 1.0d;
	// Internal padding adds 300 by 200 pixels to the scroll pane's minimum size, so the list has
	// room even when it is empty.
	gbc3.ipadx = 300;
	gbc3.ipady = 200;
	gbc3.anchor = GridBagConstraints.CENTER;
	gbc3.fill = GridBagConstraints.BOTH;
	gbc3.insets = new Insets(0, 10, 10, 10);
	tablePanelGBL.setConstraints( tableScrollPane, gbc3 );
	tablePanel.add( tableScrollPane );

	GridBagConstraints gbc4 = new GridBagConstraints();
	gbc4.gridx = 0;
	gbc4.gridy = 1;
	gbc4.anchor = GridBagConstraints.NORTHEAST;
	gbc4.fill = GridBagConstraints.NONE;
	gbc4.insets = new Insets(0, 10, 10, 10);
	// Has no weight, so the table row above takes all the extra space and the buttons stay at the
	// top right of the second row.
	mainPanelGBL.setConstraints( buttonPanel, gbc4 );
	mainPanel.add( buttonPanel );

	GridBagConstraints gbc5 = new GridBagConstraints();
	gbc5.gridx = 0;
	gbc5.gridy = 0;
	gbc5.weightx = 1.0d;
	gbc5.weighty = 0.0d;
	gbc5.anchor = GridBagConstraints.SOUTHEAST;
	gbc5.fill = GridBagConstraints.NONE;
	gbc5.insets = new Insets(0,0,0,0);
	buttonPanelGBL.setConstraints(bottomContainerPanel, gbc5);
	buttonPanel.add(bottomContainerPanel);

        bottomContainerPanel.add(actionButton,null);
        bottomContainerPanel.add(cancelButton,null);
        bottomContainerPanel.add(spacerPanel,null);
        bottomContainerPanel.add(helpButton,null);

	add(mainPanel);

	cancelButton.addActionListener( buttonActions );
	helpButton.addActionListener( buttonActions );
	actionButton.addActionListener( buttonActions );
    }

    public void loadTemplateSummary() throws TemplateSummarizeException
    {
	String tmplName = argSupplier_.getTemplateName();
	final String tmplType = argSupplier_.getTemplateType();

	templateNameLabel.setText( Util.format( vrts.dbext.LocalizedConstants.TEMPLATE_SUMMARY_FOR_LABEL, tmplName ) );
	// Clears old data first, so an interrupted, failed or empty load leaves an empty list rather
	// than a previous template's lines.
	templateList.clearSelection();
	templateList.setListData(new Object[0]);

	class MyLoadWorker extends DatabaseLoadWorker
	{
	    DB2Agent agent;
	    String templateType;

	    public MyLoadWorker( DB2Agent ag, String aTemplateType ) {
		agent = ag;
		templateType = aTemplateType;
	    }
	    public void loadData( String hostName , Object obj)
	    {
		String templateName = (String)obj;

		// The result is kept in the inherited field srp and is checked only later, in finished.
		srp = agent.summarizeTemplate( templateName );
	    }

	    public void finished()
	    {
		// The list is replaced only when the load was not interrupted and succeeded; performLoad
		// shows a failure. A null result leaves the list empty.
		if ( !loadInterrupted && srp != null && srp.statusCode == 0 )
		{
		    templateList.setListData( srp.dataFromServer );
		}
	    }
	};

	// A negative result from performLoad becomes a TemplateSummarizeException. The label has
	// already been set to the new template name at that point.
	if ( argSupplier_.performLoad(
                    new MyLoadWorker( argSupplier_.getAgent(),tmplType),
		    tmplName,
		    null,
		    Util.format( vrts.dbext.LocalizedConstants.LOADING_TEMPLATE_SUMMARY_FMT, tmplName ) ) < 0 )
	    throw new TemplateSummarizeException();
    }

    void cancelButtonAction()
    {
	okPressed_ = false;
	setVisible( false );
    }

    void helpButtonAction()
    {
	Util.showHelpTopic (
                "Client",
                "DB2TemplateSummary",
		Util.getWindow (this));
    }

    /**
     * In Close mode this only hides the dialog and does not touch okPressed_.
     */
    void actionButtonAction()
    {
	if ( runEnabled_ )
	{
	    okPressed_ = true;
	}
	setVisible( false );
    }

    /**
     * Changes only the flag. The button label and the Cancel and Help states set in guiInit stay
     * as they were.
     */
    public void setRunMode( boolean state )
    {
	runEnabled_ = state;
    }

    /**
     * A single instance is shared by all three buttons and dispatches on the event source's
     * identity. Events from any other source are ignored.
     */
    class ButtonActions implements ActionListener {
	public void actionPerformed(ActionEvent e) {

	    Object obj  = e.getSource();

	    if(obj == cancelButton)
		cancelButtonAction();
	    else
		if(obj == helpButton)
		    helpButtonAction();
		else
    		    if(obj == actionButton)
			actionButtonAction();
	}
    }
}
