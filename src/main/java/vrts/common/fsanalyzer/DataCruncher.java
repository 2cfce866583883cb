package vrts.common.fsanalyzer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.ResourceTranslator;

/**
 * Works out the chart data. For the bar charts it copies a chart file to bar.tmp and tells its
 * units and number of bars. For the What If view it reads the what-if file of a scan (a line
 * "TOTAL <non-migrated bytes> <migrated bytes>", then one line "<size class> <access class>
 * <modification class> <bytes>" for the non-migrated files of each class) and writes pie.dat for
 * the chosen thresholds: the files at or above all three classes can be migrated.
 * Label columns: 0 can be migrated, 1 already migrated, 2 stays.
 */
public class DataCruncher
{
	String szDataFile = new String();
	boolean bCountChart = false;
	double dTotal = 0;
	double dMigrated = 0;
	Vector vClasses = new Vector();
	String[][] pszLabelData = { { "0", "0", "0", "0" }, { "", "", "" } };

	public void copyToTmp (String szFile)
	{
		String[] pszNames = new FileNames().getFileNames();
		String szName = new File (szFile).getName();
		for (int i = 0; i < 6; i++)
			if (pszNames[i].equals (szName))
				bCountChart = i % 2 == 0;
		BufferedReader br = null;
		PrintWriter pw = null;
		try
		{
			br = new BufferedReader (new FileReader (szFile));
			pw = new PrintWriter (new FileWriter ("bar.tmp"));
			for (String szLine; (szLine = br.readLine()) != null; )
				pw.println (szLine);
		}
		catch (Exception e)
		{
			if (pw != null)
				pw.close();
			new File ("bar.tmp").delete();
		}
		finally
		{
			if (pw != null)
				pw.close();
			try
			{
				if (br != null)
					br.close();
			}
			catch (Exception e)
			{}
		}
	}

	/**
	 * "files" for a chart of file counts, else the units of the first line of bar.tmp.
	 */
	public String getBarUnits()
	{
		if (bCountChart)
			return ResourceTranslator.translateDefaultBundle ("JhMFA_DCfile", "files");
		String szLine = readLine ("bar.tmp", 1);
		while (szLine.startsWith ("#"))
			szLine = szLine.substring (1);
		return szLine;
	}

	/**
	 * The number of points of each series, the last word of the ARRAY line of bar.tmp.
	 */
	public String getNumBars()
	{
		String szLine = readLine ("bar.tmp", 2).trim();
		return szLine.substring (szLine.lastIndexOf (' ') + 1);
	}

	static String readLine (String szFile, int nLine)
	{
		String szLine = null;
		try
		{
			BufferedReader br = new BufferedReader (new FileReader (szFile));
			for (int i = 0; i < nLine; i++)
				szLine = br.readLine();
			br.close();
		}
		catch (Exception e)
		{}
		return szLine == null ? "" : szLine;
	}

	public void setDataFile (String szDataFile)
	{
		this.szDataFile = szDataFile;
	}

	public void init()
	{
		dTotal = 0;
		dMigrated = 0;
		vClasses.removeAllElements();
		BufferedReader br = null;
		try
		{
			br = new BufferedReader (new FileReader (szDataFile));
			for (String szLine; (szLine = br.readLine()) != null; )
			{
				StringTokenizer st = new StringTokenizer (szLine);
				if (st.countTokens() == 3 && st.nextToken().equals ("TOTAL"))
				{
					dTotal = Double.parseDouble (st.nextToken());
					dMigrated = Double.parseDouble (st.nextToken());
				}
				else if (st.countTokens() == 4)
				{
					double[] row = new double [4];
					for (int i = 0; i < 4; i++)
						row[i] = Double.parseDouble (st.nextToken());
					vClasses.addElement (row);
				}
			}
		}
		catch (Exception e)
		{
			dTotal = 0;
			dMigrated = 0;
			vClasses.removeAllElements();
		}
		finally
		{
			try
			{
				if (br != null)
					br.close();
			}
			catch (Exception e)
			{}
		}
	}

	/**
	 * Writes pie.dat for the files of at least size class nSize, not accessed for at least
	 * access class nAccess and not modified for at least modification class nModify (indices of
	 * FileNames' size and time labels). Series 0 can be migrated, series 1 stays, series 2 is
	 * migrated already.
	 */
	public void create (int nSize, int nAccess, int nModify)
	{
		double dMigratable = 0;
		for (int i = 0; i < vClasses.size(); i++)
		{
			double[] row = (double[])vClasses.elementAt (i);
			if (row[0] >= nSize && row[1] >= nAccess && row[2] >= nModify)
				dMigratable += row[3];
		}
		double dStays = Math.max (0, dTotal - dMigratable);
		setLabel (0, dMigratable);
		setLabel (1, dMigrated);
		setLabel (2, dStays);
		pszLabelData[0][3] = new DecimalFormat ("0.#").format (dTotal > 0 ? dMigratable * 100 / dTotal : 0);

		try
		{
			PrintWriter pw = new PrintWriter (new FileWriter ("pie.dat"));
			pw.println ("ARRAY 3 1");
			pw.println ("1");
			pw.println ("'" + ResourceTranslator.translateDefaultBundle ("JhMFA_DCmig", "Can be migrated") + "'");
			pw.println ((long)dMigratable);
			pw.println ("'" + ResourceTranslator.translateDefaultBundle ("JhMFA_DCsta", "Stays") + "'");
			pw.println ((long)dStays);
			pw.println ("'" + ResourceTranslator.translateDefaultBundle ("JhMFA_DCmgd", "Migrated") + "'");
			pw.println ((long)dMigrated);
			pw.close();
		}
		catch (Exception e)
		{}
	}

	/**
	 * Row 0 the amounts, row 1 their units; [0][3] the percent of the non-migrated space that
	 * can be migrated.
	 */
	public String[][] getLabelData()
	{
		return pszLabelData;
	}

	void setLabel (int nColumn, double dBytes)
	{
		int nUnit = 0;
		while (dBytes >= 1024 && nUnit < 50)
		{
			dBytes /= 1024;
			nUnit += 10;
		}
		pszLabelData[0][nColumn] = new DecimalFormat ("0.#").format (dBytes);
		pszLabelData[1][nColumn] = new DataFiles().getUnits (String.valueOf (nUnit)).substring (1);
	}
}
