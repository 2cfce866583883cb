/*
 * Builds a panel that shows one 3-D bar chart of file-system analysis results, read from the file
 * bar.tmp in the current directory, with a centred title above it. The axis titles are looked up
 * in FileNames by matching the chart title, so setTitle must be called before createCharts. Each
 * bar gets a hover label whose count and unit text come from the DataCruncher. The panel also
 * serves as its own print target, wrapping itself in an FSAPrintComponent.
 */
package vrts.common.fsanalyzer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.data.JCFileDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;

import javax.print.DocFlavor;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.PrintCapable;

public class ResultsCharts extends JPanel implements MouseListener, PrintCapable, ActionTarget
{

    String            szData;
    String            szTitle;
    String            szDataFile;
    public JLabel    lblTitle;
    public JCChart 	chart;
    boolean			bDummyData;
    /**
     * Index 0 holds the number of bars as a decimal string and index 1 holds the unit text; both
     * are refilled by addChartLabels.
     */
    String[]		pszDwellData;  

    DataCruncher   dataCruncher = new DataCruncher();

    
    public ResultsCharts ()
    {
    	pszDwellData = new String [2];
    	// Placeholder count only; addChartLabels overwrites it before it is used.
    	pszDwellData [0] = "10";

        // 9 is the bar chart type
        chart = new JCChart (9);
        chart.addMouseListener (this);
        
        // Depth, elevation and rotation give the bars their 3-D look.
        chart.getChartArea ().setDepth (10);
		chart.getChartArea ().setElevation ( 20);
		chart.getChartArea ().setRotation ( 20);
		chart.setEnabled(false);
        

    	szDataFile = new String();
    	szTitle = new String();
    	szData = new String();
    	bDummyData = true;
    }
	public String getDwellUnits ()
	{
		String pszUnits [] = new String [1];
		pszUnits [0] = "DwellUnit";
		return dataCruncher.getBarUnits();
	}
	public String getNumDwellPoints ()
	{
		String pszDwell = new String ("10");
		return dataCruncher.getNumBars();
	}
	/**
	 * Adds one dwell label for every data point of every series, showing the Y value cut down to
	 * an int followed by the unit text, so 50.7 with unit "KB" shows "50 KB".
	 */
	public void addChartLabels (JCChart chart)	
	{
		/* the units for dwell time */
		pszDwellData [1] = getDwellUnits();

		JCChartLabelManager labelMgr = chart.getChartLabelManager();
		
		ChartDataView view = chart.getDataView( 0);
		
		/* number of dwell points */
		pszDwellData [0] = (String)getNumDwellPoints();
		// If the count from the DataCruncher is not a number, this throws; from createCharts that
		// ends the build before the title and chart are added.
		Integer nDwellPoints = new Integer (pszDwellData [0]);

		for (int s = 0; s < view.getNumSeries(); s++ )
		{
			
			// The loop bound is the count from the DataCruncher, not the series length, so the two
			// must agree for getY to find each point.
			for (int i = 0; i < nDwellPoints.intValue(); i++ )
			{
				
				Double value = new Double( view.getSeries( s).getY( i) );
				
				JCChartLabel label = new JCChartLabel( "" + (int)value.doubleValue() + " " + pszDwellData[1]);

				// attach the label to its data index
				label.setAttachMethod( 3);

				label.setDwellLabel(true);

				label.setOffset( new Point( 0, 0) );


				JCDataIndex index = new JCDataIndex( view, view.getSeries( s), s, i );
				label.setDataIndex( index);

				Component comp = label.getComponent();
				JLabel jlabel = (JLabel)comp;
				jlabel.setForeground (Color.black);
				labelMgr.addChartLabel( label);
			}
		}
	}
    
    public void setDataFile (String in )
    {
    	szDataFile = in;
    	// The file path is handed straight to the DataCruncher; this class keeps only the name.
    	dataCruncher.copyToTmp (szDataFile);
    }
    
    public void setTitle (String in)
    {
    	szTitle = in;
    }

    public void createCharts ()
    {	
    	
    	setLayout (new BorderLayout ());
    	
        try
        {
        	bDummyData = false;
        
            if (bDummyData)
                szData = new String ("ARRAY 1 3 'Point 0' 'Point 1' 'Point 2' 1.0   2.0   3.0 'Series 0' 50.0  75.0  60.0");

        
            // The data file name is fixed, so whatever writes bar.tmp must run before this call.
            chart.getDataView(0).setDataSource( new JCFileDataSource("bar.tmp"));
            chart.setBackground(Color.white);
            chart.getLegend().setVisible(true);
            
            // set the label at the x and y axis of this chart
            String szTemp = new String (getXTitle());
            String szXTitle, szYTitle;
	        szXTitle = szTemp;
			szTemp = new String (getYTitle());
			szYTitle = szTemp;
            

            chart.getChartArea().getXAxis(0).setTitle( new JCAxisTitle( szXTitle));
            chart.getChartArea().getYAxis(0).setTitle( new JCAxisTitle( szYTitle));
            
            chart.getDataView(0).setAutoLabel(true);
           
	        // A logarithmic Y axis keeps small counts visible next to very large ones, such as 293
	        // beside 500656.
	        chart.getChartArea().getYAxis(0).setLogarithmic ( true);
          	
			lblTitle = new JLabel (szTitle);
           	Font fRT = lblTitle.getFont();
			lblTitle.setFont (new Font (fRT.getName(), fRT.getStyle(), ServerData.nFontSize));
			lblTitle.setHorizontalAlignment (javax.swing.JLabel.CENTER);
			lblTitle.setVerticalAlignment (javax.swing.JLabel.BOTTOM);
            	            
         	// Labels are attached before the title and chart are added, so any exception up to
         	// here leaves the panel empty, because the catch below does nothing.
         	addChartLabels (chart);

            
          	add (lblTitle, BorderLayout.NORTH);
            add (chart, BorderLayout.CENTER);

        }
        
        catch (Exception e)
        {
        
        }
    }
    
    /**
     * Scans every long name and keeps the X title of the last case-insensitive match with szTitle;
     * with no match it returns an empty string.
     */
    public String getXTitle ()
    {
    	String szXTemp = new String ();

    	FileNames names = new FileNames ();
    	String [] pszLongNames = names.getLongNames();
    	String [] pszXTitles = names.getXTitles();
    	
    	//find the long name in the list of long names
    	for (int i = 0; i < pszLongNames.length; i++)
    	{
    		if ((pszLongNames[i]).equalsIgnoreCase(szTitle))
    		{
    			// get the xtitle from the list of xtitles
    			szXTemp = pszXTitles [i];
    		}
    	}

    	return szXTemp;
    }
	
	
	public String getNumBars ()
	{
		String szTemp = new String ("314");
		
		/* get the number of bars by reading from the bar.tmp file and counting bars 
		 *  The bar.tmp file may look like below 
		  
		  ARRAY
        	1
        	12
        	'Point 0' 'Point 1' 'Point 2' 'Point 3' 'Point 4' 'Point 5' 'Point 6' 'Point 7' 'Point 8' 'Point 9' 'Point 10' 'Point 11'
        	500656	23622	21369	41622	7470	1905	240	2557	293	0	0	0
		 */
		
		String strLine = new String ();
        // A read past the end of the file throws inside the loop, so strLine keeps the last line
        // read. If the file cannot be opened, strLine stays empty.
        try
        {
        	BufferedReader in = new BufferedReader (new FileReader ("bar.tmp"));
        	try
        	{
        	// keep the sixth line of the file
        	for (int i = 0; i < 6; i++)
        		strLine = new String (in.readLine());
        	}
        	finally
        	{
            in.close();
        	}
        }
        catch (Exception e)
        {
           
        }
		
        // count the number of tokens in the line, less one, as the number of bars
        StringTokenizer tokens = new StringTokenizer (strLine);
        // The first token is not counted, so "a 1 2 3" gives "3". An empty line gives "-1".
        Integer nBars = new Integer (tokens.countTokens()-1);
        szTemp = nBars.toString();
        return szTemp;
	}
	
    /**
     * Uses the same matching as getXTitle but reads from the Y title list, and returns an empty
     * string when no long name matches.
     */
    public String getYTitle()
    {
    	String szYTemp = new String();

    	FileNames names = new FileNames ();
    	String [] pszLongNames = names.getLongNames();
    	String [] pszYTitles = names.getYTitles();

    	//find the long name in the list of long names
    	for (int i = 0; i < pszLongNames.length; i++)
    	{
    		if ((pszLongNames[i]).equalsIgnoreCase(szTitle))
    		{
    			// get the ytitle from the list of ytitles
    			szYTemp = pszYTitles [i];
    		}
    	}
    	
    	return szYTemp;
    }

    /**
     * The chart registers this panel as its mouse listener in the constructor, but the handlers do
     * nothing.
     */
    public void mouseClicked( MouseEvent e)
    {
    }

    public void mouseEntered( MouseEvent e)
    {
    	
    }
    
    public void mouseExited( MouseEvent e)
    {
    }
    
    public void mousePressed( MouseEvent e)
    {
    }
    
    public void mouseReleased( MouseEvent e)
    {
    }

	public boolean isPrintCapable() 
	{
		return true;
	}

	public DocFlavor getDocFlavor() {
		return DocFlavor.SERVICE_FORMATTED.PAGEABLE;
	}
	
	public Object getPrintData( PageFormat format) {
		// The print component is built from this panel and the last saved chart path, then scaled
		// to fit the page.
		FSAPrintComponent print = new FSAPrintComponent(this, format, ServerData.szLastChartPath);
		print.scaleToFit( true );
		return print;
	}

	public Object getTarget() {
		return this;
	}
} // end of class ResultsCharts.
