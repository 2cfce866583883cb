/*
 * Builds a white what-if panel: a chart read from pie.dat, three combo boxes for size, last-access
 * and last-modify thresholds, and an HTML pane with the resulting text. setDataFile prepares the
 * shared DataCruncher. createChart then runs create(0, 0, 0), fills the combo boxes and lays out
 * the panel. From then on, each combo box change passes the three selected indices to the cruncher
 * and reloads the chart data, the chart labels and the pane text. The pane is held in the static
 * ServerData.marketingPane. Printing wraps the panel in an FSAPrintComponent scaled to the page.
 */
package vrts.common.fsanalyzer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.data.JCFileDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.PrintCapable;

/**
 * Acts as its own listener for all three combo boxes and as its own print target; the chart and
 * the marketing pane exist only after createChart has run.
 */
public class ScansViewChart extends JPanel implements ItemListener, PrintCapable, ActionTarget {
    /**
     * Kept alongside the copy handed to dataCruncher; nothing else in this class reads it.
     */
    String szDataFile;
    JLabel lblWhatIf;
    JLabel lblConfig;
    JLabel lblSize;
    JLabel lblAccessed;
    JLabel lblModified;
    /**
     * The selected indices of these three boxes go straight to dataCruncher.create, so the item
     * order set in initComboBoxes defines what each index means.
     */
    JComboBox cbSize;
    JComboBox cbAccessed;
    JComboBox cbModified;
    JCChart chartWhatIf;
    /**
     * One cruncher per panel; createChart, itemStateChanged, addChartLabels and getMarketingText
     * all read or change its state.
     */
    DataCruncher dataCruncher = new DataCruncher();
    
    /**
     * Only creates the labels and the empty combo boxes and registers the listeners; createChart
     * must follow before the panel shows a chart.
     */
    public ScansViewChart() {
        szDataFile						= new String();
        String	szWhatIfScenarios		= ResourceTranslator.translateDefaultBundle("JhMLB___svc1", "What If Scenarios"); 
        lblWhatIf						= new JLabel(szWhatIfScenarios);
        String	szConfiguration			= ResourceTranslator.translateDefaultBundle("JhMLB___svc2", "Configuration"); 
        lblConfig						= new JLabel(szConfiguration);
        String	szMigLargeFiles			= ResourceTranslator.translateDefaultBundle("JhMLB___svc3", "Migrate files greater than:     "); 
        lblSize							= new JLabel(szMigLargeFiles);
        String	szMigOldFiles			= ResourceTranslator.translateDefaultBundle("JhMLB___svc4", "Migrate files not accessed in:  "); 
        lblAccessed						= new JLabel(szMigOldFiles);
        String 	szMigRarlyRFiles		= ResourceTranslator.translateDefaultBundle("JhMLB___svc5", "Migrate files not modified in:  "); 
        lblModified						= new JLabel(szMigRarlyRFiles);
        cbSize							= new JComboBox();
        cbAccessed						= new JComboBox();
        cbModified						= new JComboBox();        
	
        // Registered before initComboBoxes adds any items, so filling the boxes already triggers
        // itemStateChanged.
        cbSize.addItemListener(this);
        cbAccessed.addItemListener(this);
        cbModified.addItemListener(this);
    }

    /**
     * Builds three dwell labels from getLabelData, joining row 0 (amount) and row 1 (unit) of the
     * same column, and attaches each to point 0 of one series of the first data view.
     */
    public void addChartLabels(JCChart chart) {
		String[][] arData = dataCruncher.getLabelData();

    	JCChartLabelManager labelMgr = chart.getChartLabelManager();
    	// The labels of the previous thresholds go; each change brings three new ones.
    	labelMgr.removeAllChartLabels();

		ChartDataView dv = chart.getDataView(0);
		
		// Column 0 goes to series 0, but column 2 goes to series 1 and column 1 to series 2, so
		// label columns and series numbers are not in the same order; keep both in step when
		// changing either.
		JCChartLabel label = new JCChartLabel(arData[0][0] + " " + arData[1][0]);
		label.setAttachMethod(3);
		label.setDwellLabel(true);
		label.setOffset(new Point(0, 0));
		label.setDataIndex(new JCDataIndex(dv, dv.getSeries(0), 0, 0));
		((JLabel)label.getComponent()).setForeground(Color.black);
		labelMgr.addChartLabel(label);
	
		label = new JCChartLabel(arData[0][2] + " " + arData[1][2]);
		label.setAttachMethod(3);
		label.setDwellLabel(true);
		label.setOffset(new Point(0, 0));
		label.setDataIndex(new JCDataIndex(dv, dv.getSeries(1), 1, 0));
		((JLabel)label.getComponent()).setForeground(Color.black);
		labelMgr.addChartLabel(label);
		
		label = new JCChartLabel(arData[0][1] + " " + arData[1][1]);
		label.setAttachMethod(3);
		label.setDwellLabel(true);
		label.setOffset(new Point(0, 0));
		label.setDataIndex(new JCDataIndex(dv, dv.getSeries(2), 2, 0));
		((JLabel)label.getComponent()).setForeground(Color.black);
		labelMgr.addChartLabel(label);
	}
	
	/**
	 * Swaps in a new title label without adding it to the panel; createChart adds whatever
	 * lblWhatIf holds at that moment, so the title shows only if this is called before
	 * createChart.
	 */
	public void setTitle(String szTitle) {
	    lblWhatIf = new JLabel(szTitle);
	    
	}
	
	/**
	 * Re-initializes the cruncher on each call; the next create call, from createChart or a combo
	 * box change, works on this file.
	 */
	public void setDataFile(String szDataFile) {
		this.szDataFile = szDataFile;
		dataCruncher.setDataFile(szDataFile);
		dataCruncher.init();
	}
	
	public void createChart() {
		// Computes for indices 0, 0, 0 first; the events fired by initComboBoxes then recompute
		// for whatever the boxes hold at each step.
		dataCruncher.create(0, 0, 0);
    	
    	// On the first call, chartWhatIf and ServerData.marketingPane are still null, so each
    	// refresh these events attempt throws inside the try in itemStateChanged and is caught;
    	// only the cruncher changes. While the sizes are added the time boxes are empty, so
    	// create(0, 0, 0) runs. The last event, selecting 1 month in cbAccessed, leaves the
    	// cruncher at create(1, 10, 10) before the chart is built.
    	initComboBoxes();
    	
		chartWhatIf = new JCChart(11);
		
		chartWhatIf.getChartArea().setElevation(30);
		chartWhatIf.getChartArea().setDepth(40);
		chartWhatIf.setTrigger(0, new EventTrigger(0, 0));
		chartWhatIf.setTrigger(1, new EventTrigger(1, 5));
		
		chartWhatIf.getDataView(0).setAutoLabel(true);
		
		chartWhatIf.setEnabled(false);
		
		try {
			// Chart data is read from the file pie.dat, not from szDataFile; a failed load is
			// swallowed, so the rest of the panel is still built.
			chartWhatIf.getDataView(0).setDataSource(new JCFileDataSource(new String("pie.dat")));
		}
		catch (Exception e) {
			
		}
		
		// The labels refer to series 0 to 2 of data view 0, so the loaded data is expected to hold
		// at least three series.
		addChartLabels(chartWhatIf);
		
		chartWhatIf.setBackground(Color.white);
		chartWhatIf.getLegend().setVisible(true);
		
		setLayout(new BorderLayout());	
		setBackground(Color.white);
		
		Font f = lblWhatIf.getFont();
		// The title size comes from the shared ServerData.nFontSize, while the labels below use
		// fixed sizes 20 and 15; all of them keep the title label's font family and style.
		lblWhatIf.setFont(new Font(f.getName(), f.getStyle(), ServerData.nFontSize));
		lblWhatIf.setHorizontalAlignment(SwingConstants.CENTER);
		lblWhatIf.setVerticalAlignment(SwingConstants.TOP);
		add(lblWhatIf, BorderLayout.NORTH);

		JPanel		jpLeft	= new JPanel();			//Global Container
		JPanel		jpTemp	= new JPanel();			//Chart Area
		JPanel		jpText  = new JPanel();
		
		// Three equal-height rows in the order they are added below: the chart, the configuration
		// block, then the marketing text.
		jpLeft.setLayout(new GridLayout(3, 1));

		jpLeft.setBackground(Color.white);

		jpText.setLayout(new GridLayout(1, 1));
		
		// Each createChart call stores a new pane in this static field; itemStateChanged updates
		// the text through the field, not through jpText.
		ServerData.marketingPane = new JEditorPane("text/html", getMarketingText());
		ServerData.marketingPane.setEditable(false);
		ServerData.marketingPane.setEnabled(false);
		
		jpText.add(ServerData.marketingPane);
		jpText.setEnabled(false);
		
		jpTemp.setLayout(new GridLayout(1, 1));
		jpTemp.setBackground(Color.white);
		jpTemp.add(chartWhatIf);	
		jpLeft.add(jpTemp);
		
		JPanel jpNorth = new JPanel();
		jpNorth.setLayout(new BorderLayout());
		
		jpNorth.setBackground(Color.white);
		
		lblConfig.setHorizontalAlignment(SwingConstants.CENTER);
		lblConfig.setVerticalAlignment(SwingConstants.BOTTOM);
		lblConfig.setFont(new Font(f.getName(), f.getStyle(), 20));

		JPanel jpTV = new JPanel();
		jpTV.setBackground(Color.white);
		
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		jpTV.setLayout(gbl);
		
		lblSize.setFont(new Font(f.getName(), f.getStyle(), 15));
		lblAccessed.setFont(new Font(f.getName(), f.getStyle(), 15));
		lblModified.setFont(new Font(f.getName(), f.getStyle(), 15));
		
		// REMAINDER makes each component the last on its row, so the config title, a blank spacer
		// label and the combo box block stack vertically.
		gbc.weightx = 5.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(lblConfig, gbc);
		jpTV.add(lblConfig);
		
		JLabel label = new JLabel(" ");
		gbc.weightx = 5.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(label, gbc);
		jpTV.add(label);
		
		lblSize.setBackground(Color.white);
		lblAccessed.setBackground(Color.white);
		lblModified.setBackground(Color.white);
		
		JPanel tempRowDisp = new JPanel();;
		tempRowDisp.setLayout( new GridLayout( 1, 2 ) );
		tempRowDisp.add( this.lblSize );
		
		tempRowDisp.add( this.cbSize );
		
		JPanel tempRow2 = new JPanel();;
		tempRow2.setLayout( new GridLayout( 1, 2 ) );
		tempRow2.add( this.lblModified );
		tempRow2.add( this.cbModified );
		
		JPanel tempRow3 = new JPanel();
		tempRow3.setLayout( new GridLayout( 1, 2 ) );
		tempRow3.add( this.lblAccessed );
		tempRow3.add( this.cbAccessed );
		
		tempRowDisp.setBackground(Color.white);
		tempRow3.setBackground(Color.white);
		tempRow2.setBackground(Color.white);
		JPanel tempRowSet = new JPanel();
		tempRowSet.setLayout( new GridLayout( 3,1 ) );
		tempRowSet.add( tempRowDisp );
		// The rows read size, accessed, modified: tempRow3 holds the accessed controls and
		// tempRow2 the modified ones.
		tempRowSet.add( tempRow3 );
		tempRowSet.add( tempRow2 );
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(tempRowSet, gbc);
		jpTV.add(tempRowSet);
		
		jpNorth.add(jpTV, BorderLayout.CENTER);
		jpLeft.add(jpNorth);
		jpLeft.add(jpText);

		add(jpLeft, BorderLayout.CENTER);
	}
	
	/**
	 * A JComboBox sends one event for the item deselected and one for the item selected. Both run
	 * this whole recompute, because the event itself is never looked at.
	 */
	public void itemStateChanged(ItemEvent ie) {

		int nSizeSelect = cbSize.getSelectedIndex();
		int nAccessSelect = cbAccessed.getSelectedIndex();
		int nModifySelect = cbModified.getSelectedIndex();
		
		// An index of -1 means a box has no selection, as while it is still empty, and then all
		// three thresholds fall back to 0. Otherwise the indices pass through unchanged; for
		// example 8 k, 1 month and 1 month give create(1, 10, 10).
		if (nSizeSelect < 0 || nAccessSelect < 0 || nModifySelect < 0)
			dataCruncher.create(0, 0, 0);
		else
			dataCruncher.create(nSizeSelect, nAccessSelect, nModifySelect);
		
		// Data, pane text and labels are refreshed in that order; an exception at any step skips
		// the rest, as happens while chartWhatIf is still null.
		try {
			chartWhatIf.getDataView(0).setDataSource(new JCFileDataSource(new String("pie.dat")));
			ServerData.marketingPane.setText(getMarketingText());
		    addChartLabels(chartWhatIf);
		}
		catch (Exception e) {
			
		}
	}
	
	/**
	 * Fills the boxes so that each index matches these lists: sizes 0 to 18 run from 0 b up to 1
	 * G, doubling from 8 k, and times 0 to 14 run from 0 days to 1 year. Only the size names go
	 * through ResourceTranslator; the time names stay fixed English.
	 */
	public void initComboBoxes() {       
        
		//Initialize comboboxes for sizes.
		String []arstrSizes = new String [19];
	
        arstrSizes[0] = ResourceTranslator.translateDefaultBundle("JhMLB__svc99", "0 b");
    	String	szSizeEight		= ResourceTranslator.translateDefaultBundle("JhMLB___svc6", "8 k"); 
    	arstrSizes[1] = szSizeEight;
    	String	szSizeSixteen	= ResourceTranslator.translateDefaultBundle("JhMLB___svc7", "16 k"); 
    	arstrSizes[2] = szSizeSixteen;
    	String	szSizeThirtwo	= ResourceTranslator.translateDefaultBundle("JhMLB___svc8", "32 k"); 
    	arstrSizes[3] = szSizeThirtwo;
    	String szSizeSixfour	= ResourceTranslator.translateDefaultBundle("JhMLB___svc9", "64 k"); 
    	arstrSizes[4] = szSizeSixfour;
    	String szSizeTwfive		= ResourceTranslator.translateDefaultBundle("JhMLB__svc10", "128 k"); 
    	arstrSizes[5] = szSizeTwfive;
    	String szSizeTwSix		= ResourceTranslator.translateDefaultBundle("JhMLB__svc11", "256 k"); 
        arstrSizes[6] = szSizeTwSix;
    	String szSizeFiveTw		= ResourceTranslator.translateDefaultBundle("JhMLB__svc12", "512 k"); 
        arstrSizes[7] = szSizeFiveTw;
    	String szSizeOne		= ResourceTranslator.translateDefaultBundle("JhMLB__svc13", "1 M"); 
        arstrSizes[8] = szSizeOne;
    	String szSizeTwo		= ResourceTranslator.translateDefaultBundle("JhMLB__svc14", "2 M"); 
        arstrSizes[9] = szSizeTwo;
    	String szSizeFour		= ResourceTranslator.translateDefaultBundle("JhMLB__svc15", "4 M"); 
        arstrSizes[10] = szSizeFour;
    	String szSizeEight2		= ResourceTranslator.translateDefaultBundle("JhMLB__svc16", "8 M"); 
        arstrSizes[11] = szSizeEight2;
    	String szSizeSixteen2	= ResourceTranslator.translateDefaultBundle("JhMLB__svc17", "16 M"); 
        arstrSizes[12] = szSizeSixteen2;
    	String szSizeTwfive2	= ResourceTranslator.translateDefaultBundle("JhMLB__svc18", "32 M"); 
        arstrSizes[13] = szSizeTwfive2;
    	String szSizeSixfour2	= ResourceTranslator.translateDefaultBundle("JhMLB__svc19", "64 M"); 
        arstrSizes[14] = szSizeSixfour2;
    	String szSizeTwenty		= ResourceTranslator.translateDefaultBundle("JhMLB__svc20", "128 M"); 
        arstrSizes[15] = szSizeTwenty;
    	String szSizeFiveSixS	= ResourceTranslator.translateDefaultBundle("JhMLB__svc21", "256 M"); 
        arstrSizes[16] = szSizeFiveSixS;
    	String szSizeFiveTwo	= ResourceTranslator.translateDefaultBundle("JhMLB__svc22", "512 M"); 
        arstrSizes[17] = szSizeFiveTwo;
    	String szSizeOne2		= ResourceTranslator.translateDefaultBundle("JhMLB__svc23", "1 G"); 
        arstrSizes[18] = szSizeOne2;
        for(int nCurrentSize = 0; nCurrentSize < arstrSizes.length; nCurrentSize++) {
            cbSize.addItem(arstrSizes[nCurrentSize]);
            // A non-editable JComboBox ignores selecting an item it does not yet hold, so the
            // default 8 k (index 1) takes effect on the second pass; until then the first item
            // added stays selected.
            cbSize.setSelectedItem(arstrSizes[1]);
        }

        //Initialize comboboxes for times.
        String []arstrTimes = new String[15];
        arstrTimes[0] = "0 days";
        arstrTimes[1] = "1 day";
        arstrTimes[2] = "2 days";
        arstrTimes[3] = "3 days";
        arstrTimes[4] = "4 days";
        arstrTimes[5] = "5 days";
        arstrTimes[6] = "6 days";
        arstrTimes[7] = "1 week";
        arstrTimes[8] = "2 weeks";
        arstrTimes[9] = "3 weeks";
        arstrTimes[10] = "1 month";
        arstrTimes[11] = "2 months";
        arstrTimes[12] = "3 months";
        arstrTimes[13] = "6 months";
        arstrTimes[14] = "1 year";
        for(int nCurrentTime = 0; nCurrentTime < arstrTimes.length; nCurrentTime++) {
            cbModified.addItem(arstrTimes[nCurrentTime]);
            cbAccessed.addItem(arstrTimes[nCurrentTime]);
            // Both time boxes default to 1 month (index 10), which takes effect on the eleventh
            // pass.
            cbModified.setSelectedItem(arstrTimes[10]);
            cbAccessed.setSelectedItem(arstrTimes[10]);
        }		
	}

	
	/**
	 * Fills the translated HTML template's placeholders {0}, {1} and {2} with row 0 column 0
	 * (amount), row 1 column 0 (unit) and row 0 column 3 (percent). The amount and unit are the
	 * same ones shown in the first chart label.
	 */
	private String getMarketingText() {
	    String szFormatStr = ResourceTranslator.translateDefaultBundle("JhMLB__sqc01", "<html>Based on your specified criteria the File System Analyzer from Acmetech Software has detected that you can migrate <b>{0} {1}</b> or <b>{2} %</b> of the space currently used on your file system.<p>This data can be migrated from your file system, improving your backup and recovery times, by using Acmetech Storage Migrator products.  For more information on these products, please visit http://www.acmetech.example/us/products/storagemigration/</html>");
		String[][] newArs = dataCruncher.getLabelData();
		String szPercent = newArs[0][3];
		
		//Preparing data
		String[] arstrPlaceholders = {newArs[0][0],	//Amount of data
		newArs[1][0],	//Measurement
		szPercent};						//Percent migratable out of space used
	    
		return Util.format(szFormatStr, arstrPlaceholders);
	}
	
	////////////////////////////////////////////////////////////////////////
	// Function name        : isPrintCapable
	// Description            : Overidden method from PrintCapable
	//						  : Class implementing the PrintCapable interface is qualified for print.
	// Return                    : boolean true/false 
	////////////////////////////////////////////////////////////////////////////////
	public boolean isPrintCapable() {
		return true;
	}


	////////////////////////////////////////////////////////////////////////
	// Function name        : getDocFlavor
	// Description            : Overidden method from PrintCapable
	// Return type            : DocFlavor.SERVICE_FORMATTED.PAGEABLE
	////////////////////////////////////////////////////////////////////////
	public  DocFlavor getDocFlavor() {
		return DocFlavor.SERVICE_FORMATTED.PAGEABLE;
	}

	////////////////////////////////////////////////////////////////////////
	// Function name        : getPrintData
	// Description            : Overidden method from PrintCapable
	//						  : Returns a instance of form FSAPrintComponent. Also it performs 
	//						  : scaling of data.
	// Return type            : java.lang.Object 
	// Argument                : pfPageFormatParam : page format dimensions to be used for scaling data
	////////////////////////////////////////////////////////////////////////
	public Object getPrintData(PageFormat pfPageFormatParam) {
		// The component receives this panel, the page format and the static
		// ServerData.szLastChartPath. It is scaled before it is returned, so callers get it
		// already fitted to that page format.
		FSAPrintComponent pdPrintData = new FSAPrintComponent(this, pfPageFormatParam, ServerData.szLastChartPath); 
		
		pdPrintData.scaleToPage();
		return pdPrintData;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Method     : getTarget
	// Class      : ScansViewChart
	// Description: Returns the component that is the target for print.
	//            : It's this. Hence this class becomes the target for print.
	// Return     : Object target for print
	////////////////////////////////////////////////////////////////////////////////
	public Object getTarget(){
			return this;
		}	
}
