package vrts.common.fsanalyzer;

import vrts.common.utilities.ResourceTranslator;

/***************************************************************************
 * Class Name:   FileNames
 *--------------------------------------------------------------------------
 * Remarks:   A class for maintaining the file names for the various analysis files.
 *            Provides access functions to get these names.
 *--------------------------------------------------------------------------
 *
 * Public Methods:

 *                FileNames()                   ...constructor

 * Private Methods:

 *                none

 * Friended Methods:

 *                none

 * Private Data:

 *          String[] pszLongNames
                    // The titles for the charts
 *          String[] pszShortNames
                    // The menu items to go in a menu system for choosing desired chart
 *          String[] pszFileNames
                    // The names associated with each file in the scans directory
 *          String[] pszSizeLabels
                    // The labels associated with the X axis of a chart
 *          String[] pszTimeLabels
                    // The labels associated with the X axis of a chart
 *          String[] pszXTitles
                    // The titles associated with the X-axis of the charts
 *          String[] pszYTitles
                    // The titles associated with the Y-axis of the charts

 * Friended Classes:

 *                none
 */

public class FileNames
{
  String[]          pszLongNames;

  String[]          pszShortNames;

  String[]          pszFileNames;

  String[]          pszSizeLabels;

  String[]          pszTimeLabels;

  String[]          pszXTitles;

  String[]          pszYTitles;
  
  /***************************************************************************
   * Method Name:   FileNames()
   *--------------------------------------------------------------------------
   * Remarks:   Sets up the size and time label names, along with the file names
   *            of the datafiles, and the short and long names for the categories.
   * Returns:  object of class FileNames
   * Parameters:      none
   */

  public FileNames()
  {
    //#########################################################################
    //
    // Allocate space.
    //
    // pszLongNames, is the key to all other tables.  If you add another entry, make sure
    // that you add to the pszTimeLabels and/or pszSizeLabels.
    //
    //#########################################################################

    pszLongNames = new String[7];
    // Index order is shared across tables: 0 and 1 are the size charts, 2 to 5 the time charts,
    // and 6 What If. DataFiles relies on this order when it picks labels and output names.
    pszShortNames = new String[7];
    pszFileNames = new String[7];
    // Nineteen size buckets and fifteen time buckets. DataFiles quotes every entry into the header
    // line of each chart file.
    pszSizeLabels = new String[19];
    pszTimeLabels = new String[15];
    // Only six axis titles, because What If at index 6 has no chart axes.
    pszXTitles = new String[6];
    pszYTitles = new String[6];

    //#########################################################################
    //
    // Fill these up with labels used for charts and lists.  These are the size labels
    // applicable for each of the filename tables.
    //
    //#########################################################################

    pszSizeLabels[0] = ResourceTranslator.translateDefaultBundle("JhMLB__svc99","0 b");
    // From here each bucket doubles the last. Index 8 is 8 k × 2^7 = 1 M, and index 18 is 1 G.
    pszSizeLabels[1] = ResourceTranslator.translateDefaultBundle("JhMLB___svc6","8 k");
    pszSizeLabels[2] = ResourceTranslator.translateDefaultBundle("JhMLB___svc7","16 k");
    pszSizeLabels[3] = ResourceTranslator.translateDefaultBundle("JhMLB___svc8","32 k");
    pszSizeLabels[4] = ResourceTranslator.translateDefaultBundle("JhMLB___svc9","64 k");
    pszSizeLabels[5] = ResourceTranslator.translateDefaultBundle("JhMLB__svc10","128 k");
    pszSizeLabels[6] = ResourceTranslator.translateDefaultBundle("JhMLB__svc11","256 k");
    pszSizeLabels[7] = ResourceTranslator.translateDefaultBundle("JhMLB__svc12","512 k");
    pszSizeLabels[8] = ResourceTranslator.translateDefaultBundle("JhMLB__svc13","1 M");
    pszSizeLabels[9] = ResourceTranslator.translateDefaultBundle("JhMLB__svc14","2 M");
    pszSizeLabels[10] = ResourceTranslator.translateDefaultBundle("JhMLB__svc15","4 M");
    pszSizeLabels[11] = ResourceTranslator.translateDefaultBundle("JhMLB__svc16","8 M");
    pszSizeLabels[12] = ResourceTranslator.translateDefaultBundle("JhMLB__svc17","16 M");
    pszSizeLabels[13] = ResourceTranslator.translateDefaultBundle("JhMLB__svc18","32 M");
    pszSizeLabels[14] = ResourceTranslator.translateDefaultBundle("JhMLB__svc19","64 M");
    pszSizeLabels[15] = ResourceTranslator.translateDefaultBundle("JhMLB__svc20","128 M");
    pszSizeLabels[16] = ResourceTranslator.translateDefaultBundle("JhMLB__svc21","256 M");
    pszSizeLabels[17] = ResourceTranslator.translateDefaultBundle("JhMLB__svc22","512 M");
    pszSizeLabels[18] = ResourceTranslator.translateDefaultBundle("JhMLB__svc23","1 G");

    // These are plain literals and are not looked up in the resource bundle.
    pszTimeLabels[0] = "0 days";
    pszTimeLabels[1] = "1 day";
    pszTimeLabels[2] = "2 days";
    pszTimeLabels[3] = "3 days";
    pszTimeLabels[4] = "4 days";
    pszTimeLabels[5] = "5 days";
    pszTimeLabels[6] = "6 days";
    pszTimeLabels[7] = "1 week";
    pszTimeLabels[8] = "2 weeks";
    pszTimeLabels[9] = "3 weeks";
    pszTimeLabels[10] = "1 month";
    pszTimeLabels[11] = "2 months";
    pszTimeLabels[12] = "3 months";
    pszTimeLabels[13] = "6 months";
    pszTimeLabels[14] = "1 year";

    //#########################################################################
    //
    // Fill up pszLongNames.
    //
    //#########################################################################

    pszLongNames[0] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs0","Total Number of Files by Size");
    pszLongNames[1] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs1","Total Size of Files by Size");
    pszLongNames[2] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs2","Total Number of Files by Time since last Access");
    pszLongNames[3] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs3","Total Size of Files by Time since last Access");
    pszLongNames[4] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs4","Total Number of Files by Time since last Modification");
    pszLongNames[5] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs5","Total Size of Files by Time since last Modification");
    pszLongNames[6] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs6","What If");

    //#########################################################################
    //
    // Fill up pszXTitles.
    //
    //#########################################################################

    pszXTitles[0] = ResourceTranslator.translateDefaultBundle("JhMFA___IX0t","Size");
    pszXTitles[1] = ResourceTranslator.translateDefaultBundle("JhMFA___IX1t","Size");
    pszXTitles[2] = ResourceTranslator.translateDefaultBundle("JhMFA___IX2t","Time since last Access");
    pszXTitles[3] = ResourceTranslator.translateDefaultBundle("JhMFA___IX3t","Time since last Access");
    pszXTitles[4] = ResourceTranslator.translateDefaultBundle("JhMFA___IX4t","Time since last Modification");
    pszXTitles[5] = ResourceTranslator.translateDefaultBundle("JhMFA___IX5t","Time since last Modification");

    //#########################################################################
    //
    // Fill up pszYTitles.
    //
    //#########################################################################

    pszYTitles[0] = ResourceTranslator.translateDefaultBundle("JhMFA___IX0u","# Files");
    // Odd indices chart total size and even ones chart file counts, matching the order of the long
    // names.
    pszYTitles[1] = ResourceTranslator.translateDefaultBundle("JhMFA___IX1u","Size");
    pszYTitles[2] = ResourceTranslator.translateDefaultBundle("JhMFA___IX2u","# Files");
    pszYTitles[3] = ResourceTranslator.translateDefaultBundle("JhMFA___IX3u","Size");
    pszYTitles[4] = ResourceTranslator.translateDefaultBundle("JhMFA___IX4u","# Files");
    pszYTitles[5] = ResourceTranslator.translateDefaultBundle("JhMFA___IX5u","Size");

    //#########################################################################
    //
    // Fill up pszShortNames.
    //
    //#########################################################################

    pszShortNames[0] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs0","Number by size");
    pszShortNames[1] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs1","Size by size");
    pszShortNames[2] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs2","Number by access time");
    pszShortNames[3] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs3","Size by access time");
    pszShortNames[4] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs4","Number by modification time");
    pszShortNames[5] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs5","Size by modification time");
    pszShortNames[6] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs6","What If");

    //#########################################################################
    //
    // Fill up pszFileNames.
    //
    //#########################################################################

    pszFileNames[0] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs0","cxs");
    pszFileNames[1] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs1","sxs");
    pszFileNames[2] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs2","cxa");
    pszFileNames[3] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs3","sxa");
    pszFileNames[4] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs4","cxm");
    pszFileNames[5] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs5","sxm");
    pszFileNames[6] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs6","wi");
  }

  //***************************************************************************

  /***************************************************************************
   * Method Name:      getXTitles()
   *--------------------------------------------------------------------------
   * Returns:  the pszXTitles array of strings.
   * Parameters:    none
   */

  String[] getXTitles()
  {
    // Each getter returns the instance's own array, not a copy, so caller changes show up in later
    // calls on the same instance.
    return pszXTitles;
  }

  /***************************************************************************
   * Method Name:      getYTitles()
   *--------------------------------------------------------------------------
   * Returns:  the pszYTitles array of strings.
   * Parameters:    none
   */

  String[] getYTitles()
  {
    return pszYTitles;
  }

  /***************************************************************************
   * Method Name:      getTimeLabels()
   *--------------------------------------------------------------------------
   * Returns:  the pszTimeLabels array of strings.
   * Parameters:    none
   */

  String[] getTimeLabels()
  {
    return pszTimeLabels;
  }

  /***************************************************************************
   * Method Name:      getSizeLabels()
   *--------------------------------------------------------------------------
   * Returns:  the pszSizeLabels array of strings.
   * Parameters:    none
   */

  String[] getSizeLabels()
  {
    return pszSizeLabels;
  }

  /***************************************************************************
   * Method Name:      getFileNames()
   *--------------------------------------------------------------------------
   * Returns:  the pszFileNames array of strings.
   * Parameters:    none
   */

  String[] getFileNames()
  {
    return pszFileNames;
  }

  /***************************************************************************
   * Method Name:      getLongNames()
   *--------------------------------------------------------------------------
   * Returns:  the pszLongNames array of strings.
   * Parameters:    none
   */

  String[] getLongNames()
  {
    return pszLongNames;
  }

   /***************************************************************************
   * Method Name:      getShortNames()
   *--------------------------------------------------------------------------
   * Returns:  the pszShortNames array of strings.
   * Parameters:    none 
   */

  String[] getShortNames() {
  	return pszShortNames;
  }
  

}    // Eof FileNames.class.
