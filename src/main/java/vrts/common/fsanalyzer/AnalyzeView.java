/*
 * Collects the file systems to analyze on the current server through a modal option-pane dialog.
 * The constructor lays out a directions line and a labelled FileSystemList. create() first checks
 * the logon with LoginDialog.isCorrectPassword(), then shows the dialog and returns the selected
 * file systems only if it closed on the Analyze button. The Analyze button, a double click and the
 * Enter key all end the dialog by setting the pane's value to that button.
 */
package vrts.common.fsanalyzer;

import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

public class AnalyzeView extends javax.swing.JFrame implements java.awt.event.MouseListener, java.awt.event.KeyListener {

	JPanel localViewArea = new JPanel();
	JOptionPane pane;
	Object options[];
	JDialog dialog;
	Object obj;

	JPanel InputPanel;
	javax.swing.JDesktopPane desktop;

	CommonLabel lblDirections;
	CommonLabel lblFileSystems;

	FileSystemList list;

	String[] pszSelectedFileSystems;
	
	CommonImageButton banalyze;
	CommonImageButton bcancel;

	public AnalyzeView(){ 
		InputPanel = new JPanel();
		InputPanel.setLayout(new GridLayout(2,1));

		desktop = new JDesktopPane();	


		// Create the file system list; it is added to this view as a component.
		list = new FileSystemList();
		list.create();

		// The mouse and key listeners are registered on ServerData.list, not on the list field, so
		// double click and Enter are caught on that shared list.
		ServerData.list.addMouseListener(this);
		ServerData.list.addKeyListener(this);


		String szText = null;
		
		String szFormat = ResourceTranslator.translateDefaultBundle("JhMFA_AzeDr1","Please select one or more file systems on {0} to analyze.");
		szFormat = Util.format(szFormat, ServerData.szServer);

		lblDirections = new CommonLabel(szFormat);

		InputPanel.add(lblDirections);

		JPanel p;
		p = new JPanel();
		p.setLayout(new GridLayout(1,2));
		
		szText = ResourceTranslator.translateDefaultBundle("JhMFA_Azefls","File systems: |F|");
		lblFileSystems = new CommonLabel(szText);
		
		p.add(lblFileSystems);
		p.add(list);
		lblFileSystems.setLabelFor(list.getList()); 
		list.selectItem();

		InputPanel.add(p);
	}

	// This returns string array
	public String[] create() {

		String szcancel;
		String szanalyze;

		// A failed logon ends here with null, the same result as Cancel, and no dialog is shown.
		if(!LoginDialog.isCorrectPassword()) return null;

		pane = new JOptionPane(InputPanel);

		szanalyze = ResourceTranslator.translateDefaultBundle("JhMFA_AzeOp1","Analyze|A|");
		szcancel = ResourceTranslator.translateDefaultBundle("JhMFA_AzeOp2","Cancel|C|");
		banalyze = new CommonImageButton(szanalyze);
		bcancel = new CommonImageButton(szcancel);

		banalyze.addActionListener(new SymAction());
		bcancel.addActionListener(new SymAction());

		options = new Object[2];
		options[0] = banalyze;
		options[1] = bcancel;

		pane.setOptions(options);
		pane.setInitialValue(banalyze);

		String szparamTitle = ResourceTranslator.translateDefaultBundle("JhMFA_AzeOp3","Analyze");
		StringBuffer szdialogTitle = new StringBuffer();
		szdialogTitle.append(szparamTitle);
		szdialogTitle.append(" ");
		szdialogTitle.append(ServerData.szServer);

		dialog = pane.createDialog(desktop, szdialogTitle.toString());
		dialog.setResizable(false);
		// show() blocks until the modal dialog is hidden; getValue() then holds the Analyze button
		// only if something set it, otherwise Cancel or the close box ended the dialog.
		dialog.show();
		obj = pane.getValue();

		if(options[0].equals(obj)) {
			return list.getSelectedFileSystems();

		} else {
			// User didn't hit the analyze button
			return null;
		}

	}

	class SymAction implements java.awt.event.ActionListener {

		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == banalyze) {
				pane.setValue(banalyze);
			}
			// Cancel leaves the value unset and only disposes, so create() returns null; Analyze
			// sets the value first.
			dialog.dispose();
		}

	} //end inner class

	/**
	 * Setting the value closes a dialog made by JOptionPane.createDialog, so a double click acts
	 * like pressing Analyze with the current selection.
	 */
	public void mouseClicked(MouseEvent e)
	{
		if(e.getClickCount()==2) 
			pane.setValue(banalyze);
	}
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}
	public void keyPressed(KeyEvent e){}
	public void keyTyped(KeyEvent e){}
	public void keyReleased(KeyEvent e)
	{
		if(e.getKeyChar()== '\n')
			pane.setValue(banalyze);
	}
}
