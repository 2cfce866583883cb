/*
 * Shows a modal Scanning dialog with a progress bar while analysis threads run, then loads a
 * successful scan into the tree and charts. create sizes the bar to the thread array, starts this
 * object as a polling thread, and blocks in the dialog; Cancel closes the dialog, sets bCanceled
 * and stops each thread. run polls AnalyzeEngine.nThreadsComplete once a second until it equals
 * the thread count or a cancel is seen. It then, on the event thread, hides the dialog and, unless
 * canceled, rebuilds ServerData's tree model and draws charts into the view area. setThreads must
 * be called before create.
 */
package vrts.common.fsanalyzer;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.ResourceTranslator;

public class ScanProgress extends JFrame
implements Runnable 
{
	JPanel localViewArea;	
	String szChartFile = new String();
	JPanel InputPanel;
	JProgressBar progressBar;
	CommonImageButton bcancel;
	JOptionPane pane;
	JDialog d; 

	Thread[] pThreads;
	/**
	 * volatile because the polling thread reads the flag without holding a lock, while create and
	 * setCanceled write it from other threads.
	 */
	volatile boolean bCanceled;

	public ScanProgress()
	{
		localViewArea = new JPanel();
		bCanceled = false;
		InputPanel = new JPanel();
		InputPanel.setLayout (new GridLayout (2, 1));
		progressBar = new JProgressBar();
	}

	public void setChartFile (String szChartFile)
	{
		this.szChartFile = szChartFile;
	}

	public void setPanel (JPanel panel)
	{
		localViewArea = panel;
	}

	public synchronized void setCanceled (boolean bCanceled)
	{
		this.bCanceled = bCanceled;
	}

	public synchronized boolean getCanceled()
	{
		return bCanceled;
	}

	public void setThreads (Thread[] threads)
	{
		pThreads = threads;
	}

	public void create()
	{
			
		// If setThreads was never called, pThreads.length throws here, and the catch swallows it,
		// so no dialog appears.
		try
		{
			progressBar.setMinimum (0);
			// One step per thread. For example, with 4 threads the bar runs from 0 to 4 and
			// advances as each thread finishes.
			progressBar.setMaximum (pThreads.length);

			String szMsg = ResourceTranslator.translateDefaultBundle ("JhMFA_ScoOp8", "Scan in progress . . .");
			JLabel l = new JLabel (szMsg);
			InputPanel.add (l);
			InputPanel.add (progressBar);
			// The poller starts before the modal show below blocks, so it can update the bar while
			// the dialog is up.
			new Thread (this).start();

			JDesktopPane rootPane = new JDesktopPane();

			Object[] options = new Object[] 
			{
				bcancel = new CommonImageButton (ResourceTranslator.translateDefaultBundle ("JhMFA_ScoOp2", "Cancel|C|") )
			};

			pane = new JOptionPane (InputPanel);
			String sTitle = ResourceTranslator.translateDefaultBundle ("JhMFA_ScoOp9", "Scanning");
			bcancel.addActionListener (new SymAction());
			pane.setOptions (options);
			d = pane.createDialog (rootPane, sTitle);
			d.setResizable (false);

			// show blocks until the dialog closes. The value equals bcancel only when Cancel was
			// pressed; if run hides the dialog first, the cancel branch is skipped.
			d.show();
			Object selectedValue =  pane.getValue();
			if (options[0].equals (selectedValue)) 
			{
				StatusMessages sMsg = new StatusMessages();
				sMsg.setStatus (5);

				bCanceled = true;
				for (int x = 0; x < pThreads.length; x++)
				{
					try
					{
						if (pThreads[x]!=null)
							pThreads[x].stop();
					}
					catch (Exception e)
					{}
				}
			return;
			} // if cancel 
		}
		catch (Exception e)
		{}
	}



	class SymAction implements ActionListener
	{
		/**
		 * Setting a value on a JOptionPane makes the dialog built by createDialog close, which
		 * unblocks show in create.
		 */
		public void actionPerformed (ActionEvent e)
		{
                
			pane.setValue (bcancel);
		}
	}

	public void run()
	{
		try
		{
			boolean bDone = false;
	
			while (!bCanceled && !bDone)
			{
				try
				{
					Thread.currentThread().sleep (1000);
				}
				catch (Exception e)
				{}

				// Once every thread reports completion, the loop ends without a final bar update.
				if (AnalyzeEngine.nThreadsComplete == pThreads.length)
				{
					bDone = true;
					continue;
				}

			 	try
				{
					if (progressBar != null )
						progressBar.setValue (AnalyzeEngine.nThreadsComplete);

					if (progressBar != null )
						progressBar.updateUI();

					if (progressBar != null )
						progressBar.repaint();
					
					InputPanel.updateUI();
					InputPanel.repaint();
				}
				catch (Exception e)
				{}
			}
		}
		catch (Exception e)
		{}
                                                                                                        
		// The dialog and tree changes are posted to the event dispatch thread because this method
		// runs on the polling thread.
		SwingUtilities.invokeLater (new Runnable()
		{
		public void run()
		{
		try
		{
			d.setVisible (false);
		}
		catch (Exception e)
		{}
                                                                                                                                        
		if (!bCanceled)
		{
			try
			{
				JTree tree = ServerData.tree;

				String szScans = ResourceTranslator.translateDefaultBundle ("JhMFA_AzeScn", "Scans");
				DefaultTreeModel defaultTreeModel = new DefaultTreeModel (MyUserObject.getTreeNode (szScans));
				ServerData.defaultTreeModel = defaultTreeModel;
				tree.setModel (defaultTreeModel);

				MyTreeExpander mytree = new MyTreeExpander();
				mytree.setFileName (AnalyzeEngine.szFilename);
				mytree.create();
			
				String szChartFile = ResourceTranslator.translateDefaultBundle ("JhMFA__AzeFn", "Total Size of Files by Size");
				ResultsCharts MyPanel = new ResultsCharts();

				MyPanel.setDataFile (AnalyzeEngine.szFilename);
				MyPanel.setTitle (szChartFile);
				// For an all-zero data file, this shows a warning and returns. The tree has
				// already been rebuilt at this point, but the view area keeps its old contents.
				if (DataFiles.isZeroData (AnalyzeEngine.szFilename))
				{
					DataFiles.evilZeroDataWarning();
					return;
				}

				MyPanel.setBackground (Color.white);
				MyPanel.createCharts();

				// The view area is cleared before the new charts are added, so only the latest
				// results are shown.
				localViewArea.removeAll();
				localViewArea.add (MyPanel);
				localViewArea.updateUI();
			}
			catch (Exception e)
			{}
		} // if not canceled
		}
		});
	}

} // progress
