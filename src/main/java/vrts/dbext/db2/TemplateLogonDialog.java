/*
 * Modal dialog that asks for a user name and password before a template runs. OK is enabled only
 * while both fields, once trimmed, are non-empty; every document edit rechecks this. On OK, the
 * trimmed values are stored in the supplier's DB2 agent under TARGETDB_LOGIN and TARGETDB_PASSWD
 * when a supplier was given, and okPressed_ records which button closed the dialog. Cancel and
 * closing the window only hide it. Help opens a help topic.
 */
package vrts.dbext.db2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowListener;

import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;
import vrts.dbext.LocalizedConstants;

public class TemplateLogonDialog extends CommonDialog
	implements ActionListener, TextListener, javax.swing.event.DocumentListener, WindowListener, LocalizedConstants, DB2Constants, DB2HelpConstants
{
	
	JPanel mainPanel = new JPanel ();
	GridBagLayout mainPanelGBL = new GridBagLayout ();
	JPanel buttonPanel = new JPanel ();
	/**
	 * Set and cleared by windowIconified and windowDeiconified.
	 */
	private boolean				iconified = false;
	private boolean				firstTimeShown 	= true;
	/**
	 * Lets addNotify adjust for insets only once, even if the dialog's peer is created again.
	 */
	boolean	fComponentsAdjusted = false;
	/**
	 * One reusable event passed to textValueChanged by the document listeners.
	 */
	private TextEvent te = null;
	private TemplateAdminArgSupplier	argSupplier_ = null;
	/**
	 * Read by the caller after the modal setVisible(true) returns: true only if OK closed the
	 * dialog.
	 */
	public boolean	okPressed_ = false;
	GridBagLayout buttonPanelGBL = new GridBagLayout();
	JPanel bottomContainerPanel = new JPanel();
	JVButton okButton;
	JVButton cancelButton;
	GridLayout spacerPanelGL = new GridLayout();
	JPanel spacerPanel = new JPanel();
	GridLayout bottomContainerPaneGL = new GridLayout(1, 4, 10, 10);
	JVButton helpButton;

	JPanel mainContainerPanel = new JPanel ();
	GridBagLayout mainContainerPanelGBL = new GridBagLayout ();
	GridBagLayout oraclePanelGBL = new GridBagLayout ();
	CommonTextField userNameTF = new CommonTextField ();
	JPasswordField passwordTF = new JPasswordField();
	CommonLabel userNameLB = new CommonLabel();
	JPanel oraclePanel = new JPanel ();
	CommonLabel passwordLB = new CommonLabel ();
	CommonLabel continueLabel;

	/**
	 * With this constructor argSupplier_ stays null, so OK sets okPressed_ but stores no
	 * credentials.
	 */
	public TemplateLogonDialog(Frame parent, String title )
	{
		super(parent, title, true);
		// Created before guiInit registers the document listeners, which pass this event on.
		te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
		try
		{
			// A failure while building the GUI is printed, and pack still runs on whatever was
			// added.
			guiInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		pack();
	}
	public TemplateLogonDialog (TemplateAdminArgSupplier argSupplier, String title)
	{
		// The supplier's dialog becomes the owner, and the dialog is centered over it when shown.
		super(argSupplier.getDialog(), title, true);
		argSupplier_ = argSupplier;
		te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
		try
		{
			guiInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		pack();
	
	}
	
	
	public void setVisible(boolean visible)
	{
		if(visible)
		{
			// Centers the dialog on its parent. For example, a parent at (100,100) sized 800x600
			// and a 300x200 dialog give (350,300); a larger dialog gets offsets below the parent's
			// origin.
			Rectangle r = getParent().getBounds();
			Rectangle re = getBounds();
			setLocation(r.x + ((r.width - re.width)/2), r.y + ((r.height - re.height)/2));
		}
		super.setVisible(visible);

	}

	private void guiInit() throws Exception
	{
		okButton = new JVButton (vrts.LocalizedConstants.BT_OK);
		cancelButton = new JVButton (vrts.LocalizedConstants.BT_Cancel);
		helpButton = new JVButton (vrts.LocalizedConstants.BT_Help);
		mainPanel.setLayout(mainPanelGBL);
		ButtonActions buttonActionListener = new ButtonActions();
		buttonPanel.setLayout(buttonPanelGBL);
		spacerPanel.setLayout(spacerPanelGL);
		bottomContainerPanel.setLayout(bottomContainerPaneGL);
		spacerPanel.setMaximumSize(new Dimension(20,20));
		spacerPanel.setMinimumSize(new Dimension(20,20));
		spacerPanel.setPreferredSize(new Dimension(20,20));
		mainContainerPanel.setLayout(mainContainerPanelGBL);
		userNameTF.setColumns(20);
		userNameTF.addTextListener(this);
		userNameLB.setText(USERNAME_LABEL);
		oraclePanel.setLayout(oraclePanelGBL);
		passwordLB.setText(PASSWORD_LABEL);
		continueLabel = new CommonLabel(RUN_CONTINUE_LABEL);
		// The button row sits in grid row 1, under the user name and password panel placed in row
		// 0.
		mainPanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 0.0,0.0,GridBagConstraints.SOUTHEAST,GridBagConstraints.HORIZONTAL,new Insets (10,10,10,10),0,0));
		buttonPanel.add(bottomContainerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0,0.0,GridBagConstraints.SOUTHEAST,GridBagConstraints.NONE,new Insets (0,0,0,0),0,0));
		bottomContainerPanel.add(okButton, null);
		bottomContainerPanel.add(cancelButton, null);
		bottomContainerPanel.add(spacerPanel, null);
		bottomContainerPanel.add(helpButton, null);
		mainPanel.add(mainContainerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets (0,0,0,0),0,0));
		mainContainerPanel.add(oraclePanel, new GridBagConstraints(0, 0, 2, 1, 1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets (10,10,10,10),0,0));
		oraclePanel.add(passwordLB, new GridBagConstraints(0, 2, 1, 1, 1.0,0.0,GridBagConstraints.SOUTH,GridBagConstraints.HORIZONTAL,new Insets (0,5,0,5),0,0));
		oraclePanel.add(passwordTF, new GridBagConstraints(0, 3, 1, 1, 1.0,0.0,GridBagConstraints.SOUTH,GridBagConstraints.HORIZONTAL,new Insets (0,5,10,5),0,0));
		oraclePanel.add(userNameLB, new GridBagConstraints(0, 0, 1, 1, 1.0,1.0,GridBagConstraints.SOUTH,GridBagConstraints.HORIZONTAL,new Insets (0,5,0,5),0,0));
		oraclePanel.add(userNameTF, new GridBagConstraints(0, 1, 1, 1, 1.0,0.0,GridBagConstraints.SOUTH,GridBagConstraints.HORIZONTAL,new Insets (0,5,10,5),0,0));
		mainContainerPanel.add(continueLabel, new GridBagConstraints(0, 1, 1, 1, 0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets (0,15,10,0),0,0));
		add( mainPanel );
		SymWindow symWindow = new SymWindow ( this );
		this.addWindowListener(symWindow);

		 okButton.addActionListener(buttonActionListener);
		 cancelButton.addActionListener(buttonActionListener);
		 helpButton.addActionListener(buttonActionListener);
		 // Document listeners on both fields catch typing and deletion, and each calls
		 // setOKButtonState through textValueChanged.
		 userNameTF.getDocument().addDocumentListener(this);
		 passwordTF.getDocument().addDocumentListener(this);
		 // Sets the first state while both fields are empty: OK disabled and Cancel as default
		 // button.
		 setOKButtonState();
	 }

	 public void actionPerformed( ActionEvent e)
	 { 
		int actionType = 0;
		
		Object object = e.getSource();
	 }
	 
	 
	 private void enableOracleLogonFields( boolean enable )
	 {
		  userNameLB.setEnabled(enable);
		  userNameTF.setEnabled(enable);
		  passwordLB.setEnabled(enable);
		  passwordTF.setEnabled(enable);
		  // Copies the user name field's colors so the password field looks the same in either
		  // enabled state.
		  passwordTF.setForeground(userNameTF.getForeground());
		  passwordTF.setBackground(userNameTF.getBackground());
		  setOKButtonState();
	  }
	  
	  public void changedUpdate(javax.swing.event.DocumentEvent e)
	{
	}
	public void insertUpdate(javax.swing.event.DocumentEvent e)
	{
		// Inserts and removals both recheck the OK state; changedUpdate, which reports attribute
		// changes, does nothing.
		textValueChanged(te);
	}
	public void removeUpdate(javax.swing.event.DocumentEvent e)
	{
		textValueChanged(te);
	}
	  


	 public void textValueChanged(TextEvent te)
	{
		setOKButtonState();
	}
	  
	  
	class SymWindow extends java.awt.event.WindowAdapter
	{
	
		public SymWindow(TemplateLogonDialog adaptee)
		{
		
			this.adaptee = adaptee;
		}
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			adaptee.dialogClosing(event);
		}

		private TemplateLogonDialog adaptee;
	}
	void dialogClosing(java.awt.event.WindowEvent event)
	{
		// Closing the window hides it like Cancel but leaves okPressed_ unchanged.
		setVisible(false);
	
	}
	public void windowClosing(java.awt.event.WindowEvent event)
	{
		setVisible(false);
	}
	public void windowOpened(java.awt.event.WindowEvent event)
	{
	
	}
	public void windowClosed(java.awt.event.WindowEvent event)
	{
	
	}
	public void windowDeactivated(java.awt.event.WindowEvent event)
	{
	
	}
	public void windowActivated(java.awt.event.WindowEvent event)
	{
	
	}
	public void windowIconified(java.awt.event.WindowEvent event)
	{
	
		iconified = true;
	}
	public void windowDeiconified(java.awt.event.WindowEvent event)
	{
		iconified = false;
	
	}
	class ButtonActions implements java.awt.event.ActionListener
	{

		public void actionPerformed(ActionEvent event)
		{

			Object object = event.getSource();
			// Matches the event source by identity against the three buttons; any other source is
			// ignored.
			if (object == cancelButton)
				cancelButtonAction();
			else if(object == helpButton)
				helpButtonAction();
			else if(object == okButton)
				okButtonAction();
		}
	}
	
	void cancelButtonAction()
	{
		// Cleared so the caller sees a cancel even if an earlier OK set it.
		okPressed_ = false;
		setVisible(false);
	}
	
	void helpButtonAction()
	{
		Util.showHelpTopic ("Client", "DB2_TEMPLATE_RUN", Util.getWindow(this));
	}
	void okButtonAction()
	{

		// Trimming drops spaces around both values, so "  pw " is stored as "pw".
		if (argSupplier_ != null)
		{
			DB2Agent agent = argSupplier_.getAgent();
			agent.setUserValue("TARGETDB_LOGIN", userNameTF.getText().trim());
			agent.setUserValue("TARGETDB_PASSWD", (new String(passwordTF.getPassword())).trim());
		}
		okPressed_ = true;
		setVisible(false);				
		
	}

	
	/**
	 * Records the size before the peer exists, then grows it by the window insets and shifts each
	 * child down and right by the same amounts. For example, 300x200 with insets top 25 and 5
	 * elsewhere gives 310x230.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize ();

		super.addNotify();

		if ( fComponentsAdjusted )
			return;
		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize( insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		Component components[] = getComponents();
		for ( int i = 0; i < components.length; i++ )
		{
			Point p = components[i].getLocation();
			p.translate( insets.left, insets.top );
			components[i].setLocation( p );
		}
		fComponentsAdjusted = true;
	}

	private void setOKButtonState()
	{
		
		// OK needs both trimmed fields to be non-empty. For example, a user name of only spaces
		// disables it and makes Cancel the default button.
		boolean enable = false;
		enable = 	(
			(userNameTF.getText().trim().length() > 0 && (new String(passwordTF.getPassword())).trim().length() > 0)
		);


		okButton.setEnabled(enable);

		if (enable)
			setDefaultButton(okButton);
		else
			setDefaultButton(cancelButton);

	}
	
	/**
	 * Clears both fields and then rechecks, so OK ends disabled and Cancel is the default button.
	 */
	public void resetFields()
	{
		userNameTF.setText("");
		passwordTF.setText("");
		setOKButtonState();	
	}
	


}
