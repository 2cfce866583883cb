package vrts.common.fsanalyzer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.ResourceTranslator;

/**
 * Splits the kickstart output into per-chart files and shows the analyzer's warning dialogs.
 */
public class DataFiles
{
  // **********************************************************************
  //
  // DATA
  //
  // **********************************************************************

  String szInputFile = new String();

  /**
   * Output directory. File names are joined to it with "/".
   */
  String szPath = new String();

  String szOutputFile = new String();

  // **********************************************************************
  //
  // METHODS
  //
  // **********************************************************************

  /***************************************************************************
   * Method Name:   setInputFile()
   *--------------------------------------------------------------------------
   * Remarks:       Initializes the member var szInputFile.
   * Returns:       none
   * Parameters:
            String  sInputIn       Import.
   */

  public void setInputFile(String sInputIn) {szInputFile = sInputIn;}

  /***************************************************************************
   * Method Name:   setPath()
   *--------------------------------------------------------------------------
   * Remarks:       Initializes the member var szPath.
   * Returns:       none
   * Parameters:
         String  sPathIn       Import.
   */

  public void setPath(String sPathIn) {szPath = sPathIn;}

  /***************************************************************************
   * Method Name:   createDataFiles()
   *--------------------------------------------------------------------------
   * Remarks:       Reads in the stored data from the kickstart process and
   *                splits it into one file per chart.
   * Returns:       none
   * Parameters:    none
   */

  public void createDataFiles()
  {
  	
  	File f = new File(szInputFile);
  	
  	if(f.length() < 100 ){
  	    JOptionPane.showMessageDialog(new javax.swing.JDesktopPane(), ResourceTranslator.translateDefaultBundle("JhMFA__Bad66","Data input file is corrupt."), ResourceTranslator.translateDefaultBundle("JhMFA__Lgn67","Invalid Data Input file"),  JOptionPane.INFORMATION_MESSAGE);
  	    return;
  			
  	}

    //------------------------------------------------------------------------
    // Try reading in the file.
    //------------------------------------------------------------------------

    BufferedReader br = null;
    PrintWriter pwOpen = null;
    try
    {
      //----------------------------------------------------------------------
      // Set up the titles used in every output file.
      //----------------------------------------------------------------------

      String filestatus        = "'" + "File Status" + "'";
      if (filestatus.indexOf("^^^") != -1) {
          filestatus = filestatus.substring(filestatus.indexOf("^^^")+3, filestatus.length());
      }
      String migrated          = "'" + "Migrated" + "'";
      String nonmigrated       = "'" + "Non-Migrated" + "'";
      ResourceTranslator.translateDefaultBundle("JhMFA__DFLB4","What If");
      String szLabels;
      String szLabel1          = new String();
      String szLabel2          = new String();
      String szXData           = new String();
      String szY1Data          = new String();
      String szY2Data          = new String();
      String szLine1           = new String();

      br = new BufferedReader(new FileReader(szInputFile));

      // Line 1 is skipped. Line 2 must be an integer units code for getUnits.
      br.readLine();
      String szUnits = br.readLine();

      for(int i = 0; i < 6; i++)
      {
        // Skip empty lines up to the next section title.
        int found = 0;
        // A file that ends before the sixth title returns null, and the method stops
        // there.
        while(found == 0) {
        	szLabel1 = br.readLine();
        	if(szLabel1 == null) return;
        	if(szLabel1.length() > 0) 
            	found = 1;
			   }
        szLine1 = new String(szLabel1);
        // The line after each title is read only to keep the reader in step.
        szLabel2 = new String(br.readLine());

        if(i < 2)
        {
          String szNameTokens[] = new FileNames().getSizeLabels();
          szLabels = new String();
          for(int j = 0; j < szNameTokens.length; j++)
          {
            // Builds one quoted, space-separated header, such as "'0 b' '8 k' ... '1 G' " with a
            // trailing space.
            szLabels = szLabels + "'" + szNameTokens[j] + "' ";
          }
        }
        else
        {
          String szNameTokens[] = new FileNames().getTimeLabels();
          szLabels = new String();
          for(int j = 0; j < szNameTokens.length; j++)
          {
            szLabels = szLabels + "'" + szNameTokens[j] + "' ";
          }
        }

        szXData = new String(br.readLine());
        szY1Data = new String(br.readLine());
        szY2Data = new String(br.readLine());

        PrintWriter pw;

        // Output file i takes the name at index i of FileNames. Indices 0 and 1 must stay the size
        // charts, to match the i < 2 test above.
        String szNamePath = new FileNames().getFileNames()[i];

        pw = new PrintWriter(
            new BufferedWriter(
              new FileWriter(szPath + "/" + szNamePath)));
        pwOpen = pw;
        // getUnits already returns a leading "#", so a units code of 20 writes "##Mbytes".
        pw.println("#" + (getUnits(szUnits)));
        // The 2 matches the two series rows written below it.
        pw.println("ARRAY " + filestatus + " 2 " + szLine1);
        pw.println(szLabels);
        pw.println(szXData);
        pw.println(nonmigrated + " " + szY1Data);
        pw.println(migrated + " " + szY2Data);
        pw.flush();
        pw.close();
      }

      // The rest of the input goes to the "What If" file.
      PrintWriter pw = new PrintWriter(
          new BufferedWriter(
            new FileWriter(szPath + "/" + "wi" )));
      pwOpen = pw;
      // Everything after the sixth section is copied line for line. The name "wi" must stay equal
      // to the default at index 6 of FileNames.
      while((szLabel1 = br.readLine()) != null)
      {
        pw.println(szLabel1);
      }

      pw.flush();
      pw.close();
      br.close();
    }
    catch(IOException e)
    {
    }
    finally
    {
      if (pwOpen != null) pwOpen.close();
      if (br != null) { try { br.close(); } catch (IOException eClose) { } }
    }
  }

  /***************************************************************************
   * Method Name:   isZeroData()
   *--------------------------------------------------------------------------
   * Remarks:    Checks for Zero data in the scan files, in which case we
   *             inform the user that no graph will be loaded.  A pie.dat
   *             file is checked differently from the other files.
   * Returns:       true if all values are zero.
   * Parameters:
         szFileNameIn     the file name.
   */

  public static boolean isZeroData(String szFileNameIn)
  {

    boolean bAllZeros = true;

    if (!(szFileNameIn.equalsIgnoreCase("pie.dat")))
    {

      // Assign the filename value passed in.
      String szLine1 = new String();
      String szLine2 = new String();

      // Provide a routine to access the data points in the files by row.
      try
      {
        //------------------------------------------------------------------
        // Read the next lines in succession into line1 and line2.
        //------------------------------------------------------------------

        BufferedReader br = new BufferedReader(new FileReader(szFileNameIn));

        // Do three times.
        for(int i = 0; i < 3; i++)
        {
          // After three passes these hold lines 5 and 6, the two series rows in the layout
          // createDataFiles writes. If the file cannot be opened, both stay empty and the result
          // is true. If it has fewer lines, a null reaches StringTokenizer and throws.
          szLine1 = br.readLine();
          szLine2 = br.readLine();
        }
        br.close();
      }
      catch(Exception e)
      {
      }

      // Check the tokens for non-zero values.
      StringTokenizer st = new StringTokenizer(szLine1);

      String szToken;
      while (st.hasMoreTokens())
      {

        szToken = st.nextToken();
        // A token containing "g" is skipped, which drops the quoted series names 'Non-Migrated'
        // and 'Migrated' that lead each row. Only the exact text "0.0" counts as zero, so "0" or
        // "0.00" makes the result false.
        if ((szToken.lastIndexOf("g") >= 0) || (szToken.equalsIgnoreCase("0.0")))
        {
          // does nothing...since it is equal to zero or is a comment line.
        }
        else
        {
          bAllZeros = false;
        }
      }

      st = new StringTokenizer(szLine2);

      while (st.hasMoreTokens())
      {

        szToken = st.nextToken();
        if ((szToken.lastIndexOf("g") >= 0) || (szToken.equalsIgnoreCase("0.0")))
        {
          // does nothing...since it is equal to zero or is a comment line.
        }
        else
        {
          bAllZeros = false;
        }
      }
      return bAllZeros;

    }   // Endif.

    else
    {
      // For a pie.dat file, check for zero data differently.
      String szLine1 = new String();
      String szLine2 = new String();
      String szLine3 = new String();

      boolean bLine1Zero = false;
      boolean bLine2Zero = false;
      boolean bLine3Zero = false;

      // Provide a routine to access the data points in the files by row.
      try
      {
        //------------------------------------------------------------------
        // Read the value lines into line1, line2 and line3.
        //------------------------------------------------------------------

        BufferedReader br = new BufferedReader(new FileReader(szFileNameIn));

        // Do four times, keeping the fourth line.
        for(int i = 0; i < 4; i++)
        {
          // Keeps line 4. The next two loops keep lines 6 and 8.
          szLine1 = br.readLine();
        }

        // Do two times.
        for(int i = 0; i < 2; i++)
        {
          szLine2 = br.readLine();
        }

        // Do two times.
        for(int i = 0; i < 2; i++)
        {
          szLine3 = br.readLine();
        }

        // Each kept line must be exactly "0", with no spaces. A file too short to read gives a
        // null here, which does not count as zero.
        if ("0".equalsIgnoreCase(szLine1))
        {
          bLine1Zero = true;
        }
        if ("0".equalsIgnoreCase(szLine2))
        {
          bLine2Zero = true;
        }
        if ("0".equalsIgnoreCase(szLine3))
        {
          bLine3Zero = true;
        }

        if ((bLine1Zero) && (bLine2Zero) && (bLine3Zero))
        {
          bAllZeros = true;
        }
        else
        {
          bAllZeros = false;
        }

        br.close();
      }
      catch(Exception e)
      {
      }

      return bAllZeros;
    }

  }

  // =========================================================================
 
  /***************************************************************************
   * Method Name: getUnits()
   *--------------------------------------------------------------------------
   * Remarks:   From the read-in string, it determines designation for the
   * units (x Kb, x Mb, etc..).
   *
   * Returns:     String with the units, including the comment char. 
   * Parameters:
              String  szNumber  unit flag.
   */

  public String getUnits(String szNumber)
  {
    // A null or non-numeric code, or one with spaces, throws NumberFormatException. Only 0, 10,
    // 20, 30, 40 and 50 are matched exactly, so 15 falls back to bytes.
    Integer iUnit = new Integer(szNumber);
    String szUnits = new String("#bytes");
    switch(iUnit.intValue())
    {
      case 0:
        szUnits = ResourceTranslator.translateDefaultBundle("JhMFA__DFLu0","#bytes");
        break;
      case 10:
        szUnits = ResourceTranslator.translateDefaultBundle("JhMFA__DFLu1","#kbytes");
        break;
      case 20:
        szUnits = ResourceTranslator.translateDefaultBundle("JhMFA__DFLu2","#Mbytes");
        break;
      case 30:
        szUnits = ResourceTranslator.translateDefaultBundle("JhMFA__DFLu3","#Gbytes");
        break;
      case 40:
        szUnits = ResourceTranslator.translateDefaultBundle("JhMFA__DFLu4","#Tbytes");
        break;
      case 50:
        szUnits = ResourceTranslator.translateDefaultBundle("JhMFA__DFLu5","#Pbytes");
        break;
      default:
        // Already initialized to bytes.
        break;
    }
    return szUnits;
  }
  
  // =========================================================================
  
  /**************************************************************************
   * Method Name:   evilZeroDataWarning()
   *--------------------------------------------------------------------------
   * Displays a pop-up dialog that explains why a collection of file data
   * was not retrieved from the scan directory.
   *--------------------------------------------------------------------------
   *
   * Returns:       boolean bReturn (always true)
   *
   * Parameters:    None
   */

  public static boolean evilZeroDataWarning()
  {
    boolean bReturn = true;
    String szInstructions = new String();

    javax.swing.JPanel         jpDialog         = new javax.swing.JPanel();
    jpDialog.setLayout(new java.awt.GridLayout(1,1));
    javax.swing.JDesktopPane   jdp              = new javax.swing.JDesktopPane();

    szInstructions = ResourceTranslator.translateDefaultBundle("JhMFA__02Eve","The file system selected contained no data.");
    javax.swing.JLabel jlTitle = new javax.swing.JLabel(szInstructions);
    jpDialog.add(jlTitle);
    szInstructions = ResourceTranslator.translateDefaultBundle("JhMFA__AboEv","OK|O|");
    CommonImageButton bok = new CommonImageButton(szInstructions);
    Object[] aoOptions   = { bok };
    javax.swing.JOptionPane jop = new javax.swing.JOptionPane(jpDialog);
    jop.setOptions(aoOptions);

    // A custom option component does not set the pane's value on its own. Setting it here is what
    // closes the dialog made by createDialog.
    bok.addActionListener(new SymAction(jop, bok));

    javax.swing.JDialog     jopdialog = jop.createDialog(jdp,
                                 (ResourceTranslator.translateDefaultBundle("JhMFA__AbEve","No Data")));

    jopdialog.setResizable(false);
    // The dialog from createDialog is modal, so this blocks until OK closes it.
    jopdialog.show();
    jop.getValue();

    return bReturn;
  }

  // ==========================================================================  

  /**************************************************************************
   * Method Name:   evilHP1020Warning()
   *--------------------------------------------------------------------------
   * Displays a pop-up dialog that explains why the graphic user interface
   * is not available for the File System Analyzer on HP-UX 10.20.
   *--------------------------------------------------------------------------
   *
   * Returns:       nothing (void)
   *
   * Parameters:    None
   */

  public static void evilHP1020Warning()
  {
    String  [] Options = new String [1] ;
    Options [0] = ResourceTranslator.translateDefaultBundle("JhMFA_SAboEv","OK");

    java.awt.Container cFrame = ServerData.mApplet;
    // FSApplet.init calls this before ServerData.mApplet is set. Without a Frame above the applet
    // the dialog has no owner.
    while(cFrame != null && !(cFrame instanceof java.awt.Frame))
    {
      cFrame = cFrame.getParent();
    }
    {
      AttentionDialog d = new AttentionDialog((java.awt.Frame)cFrame,(ResourceTranslator.translateDefaultBundle("JhMFA__03Eve","The File System Analyzer user interface is not supported on HP-UX 10.20.\n\nTo analyze file systems on an HP-UX 10.20 Netbackup 3.4 Server, use the Change Server command from a supported user interface platform.")) ,    Options);
      d.setSize(300, 100);
      d.setVisible(true);
    }
  }

  // ==========================================================================  
  
    /**************************************************************************
   * Method Name:   evilPermissionsWarning()
   *--------------------------------------------------------------------------
   * Displays a pop-up dialog that explains why the File System Analyzer cannot
   * access the Scans directory.
   *--------------------------------------------------------------------------
   *
   * Returns:       nothing (void)
   *
   * Parameters:    None
   */

  public static void evilPermissionsWarning()
  {
    javax.swing.JOptionPane.showMessageDialog(new javax.swing.JDesktopPane(), ResourceTranslator.translateDefaultBundle("JhMLB__Jjb03","Unable to access the Scans directory with read/write permissions."), ResourceTranslator.translateDefaultBundle("JhMLB__Gkc03","Insufficient permissions"), javax.swing.JOptionPane.WARNING_MESSAGE);
    
  }

  // ==========================================================================
  
  // **********************************************************************
  //
  //  ADAPTERS
  //
  // **********************************************************************

  static class SymAction implements java.awt.event.ActionListener
  {
    JOptionPane  JP;
    CommonImageButton buttonpressed;

    SymAction(JOptionPane JPIn, CommonImageButton buttonpressedIn)
    {
      JP = JPIn;
      buttonpressed = buttonpressedIn;
    }

    public void actionPerformed(java.awt.event.ActionEvent event)
    {
      JP.setValue(buttonpressed);
    }
  }

}    // Eof.
