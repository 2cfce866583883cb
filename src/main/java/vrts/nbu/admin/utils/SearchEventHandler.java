/*
 * Runs an image search when the search button fires. It validates the fields, builds a bpimport,
 * bpverify or bpduplicate command line from the supplier's criteria, and hands it to a busy
 * worker. The worker's startWork calls doSearch, which runs the command on a pooled server request
 * and sorts each output line into ImageInfo rows or INF messages. workFinished then passes the
 * rows to the supplier, shows any INF messages, and re-enables the search button and the primary
 * and expire handlers. The fields showSkippingDlg, displayString and loadInterrupted carry state
 * from doSearch and the worker callbacks to workFinished.
 */
package vrts.nbu.admin.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.swing.BusyWorker;
import vrts.common.swing.MessageDisplayer;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIComponent;

class SearchEventHandler implements ImagesConstants, ActionListener, LocalizedStrings {
	CommandArgumentSupplier argSource;
	ErrorHandler errHandler;
	/**
	 * INF lines from a search; assigned only when some were found, and shown by workFinished.
	 */
	private String[] displayString;
	/**
	 * True when the last search gathered INF lines; workFinished clears it after showing them.
	 */
	private boolean showSkippingDlg;
	/**
	 * Set by workInterrupted and cleared by startWork; doSearch returns null if it is set once the
	 * command comes back.
	 */
	private boolean loadInterrupted;
	
	private NBData nbData;
	private String currentServer;

	// added for resetting search button and expiration panel.
	private SearchImages searchImages = null;
	private ImagesMain imagesMain = null;

	// Components
	MessageDisplayer messageDisplayer;
	UIComponent uiComp;


	DataSearchWorker loadWorker;
        
        static final int DEFAULT_DEBUG_LEVEL = -1;


	/**
	 * constructor
	 */
	public SearchEventHandler(CommandArgumentSupplier cmdSrc) {
		argSource = cmdSrc;
		
		uiComp = argSource.getUIComponent();
		currentServer = argSource.getCurrentServer();
		nbData = argSource.getNBData();
		
		errHandler = new ErrorHandler(argSource);
		messageDisplayer = uiComp.getMessageDisplayer();

		if(argSource == null)
		{
			debugPrint("WARNING: CommandArgumentSupplier is null");
		}
	}

	/**
	 * Either may stay null; workFinished then skips re-enabling the matching controls.
	 */
	void setSearchImagesAndImagesMain(SearchImages searchImages,
					  ImagesMain imagesMain) {
		this.searchImages = searchImages;
		this.imagesMain = imagesMain;
	}
	
	public void actionPerformed(ActionEvent e) {
		if(argSource == null)
		{
			debugPrint("WARNING: CommandArgumentSupplier is null");
			return;
		}
		
		onSearchButtonClicked();
        
	}
	
	private void onSearchButtonClicked() {
        // Nothing runs when validation fails. Example: application type 2 and server srv give the
        // prefix "<path><sep>bpverify" -PD -M srv, followed by the criteria and a trailing space.
        if (argSource.validateFields()) {
    		String cmdPrefix;
    		cmdPrefix = "\"" + argSource.getNBAdmincmdPath() + 
    				argSource.getFileSeparator();
    		
    		// 1 = import, 2 = verify, 3 = duplicate
    		switch(argSource.getApplicationType()) 
    		{
    		case 1:
				cmdPrefix += "bpimport\"";
				cmdPrefix += " -PM";
				break;
			case 2:
				cmdPrefix += "bpverify\"";
				cmdPrefix += " -PD";
				break;
			case 3:
				cmdPrefix += "bpduplicate\"";
				cmdPrefix += " -PD";
				break;
    		}

    		cmdPrefix += " -M ";
    		cmdPrefix += (currentServer + " ");
        	
    		loadWorker = new DataSearchWorker();
    		uiComp.startBusyWorker(loadWorker, cmdPrefix 
    				+ CommandBuilder.buildCommand(argSource, LB_All)
    				+ " ");
    	}
        
    }

	/**
	 * Returns null on a server exception, on interruption, or on any status other than 0 and 190;
	 * for 0 or 190 it returns an array, empty when no valid image line was found. Being
	 * synchronized, calls on one handler run one at a time.
	 */
	private synchronized ImageInfo [] doSearch(String cmdString) {
		int i;
		ImageInfo allData[] = null;
		boolean dataFound = false;
		String command = cmdString;
		String infoOutput[];
		
		Vector infoVector = new Vector();
		Vector dataVector;
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		ServerRequestPacket srp = null;
		try {
			
			sr = pool.popServerRequest();
			srp = sr.execCommand(command, true);
		}
		catch (ServerException e)
		{
			errHandler.serverException(e);
			Debug.println("Exception");
			return null;
		} finally {
			// The request goes back to the pool whether or not execCommand threw.
			pool.pushServerRequest(sr);
		}

		// An interruption discards the output even when the command completed.
		if(loadInterrupted) {
			return null;
		}
		
        if ((srp.statusCode == 190)|| (srp.statusCode == 0)) {
        	// SUCCESS or PARTIAL SUCCESS		
			if (srp.statusCode == 0) {
				dataVector = new Vector(); 
				// Null lines are skipped; lines starting with "INF - " become messages, and every
				// other line is parsed into an ImageInfo that is kept only if isValid.
				for(i = 0; i < srp.dataFromServer.length; i++) {
					if (srp.dataFromServer[i] == null)
						continue;
					String infStr = "INF - ";
					if (srp.dataFromServer[i].startsWith(infStr))
						infoVector.addElement(srp.dataFromServer[i]);
					else {
						ImageInfo i_info;
						i_info = new ImageInfo(srp.dataFromServer[i],
								       currentServer);
						if (i_info.isValid()) {
							dataVector.addElement(i_info);
						}
					}
				}

				if(dataVector.size() > 0) {
					allData = new ImageInfo[dataVector.size()];
					dataVector.copyInto(allData);
					dataFound = true;
				}
			}	
			else if (srp.statusCode == 190) {
				String infStr = "INF - ";
				for(i = 0; i < srp.dataFromServer.length; i++) {
					if (srp.dataFromServer[i] == null)
						continue;
					if (srp.dataFromServer[i].startsWith(infStr))
						infoVector.addElement(srp.dataFromServer[i]);
				}
			}

			// When no INF lines arrive, displayString keeps its earlier value, but the false flag
			// stops it from being shown.
			if (infoVector.size() > 0) {
				showSkippingDlg = true;
				infoOutput = new String[infoVector.size()];
				infoVector.copyInto(infoOutput);
				displayString = infoOutput;
			}
			else {
				showSkippingDlg = false;
				infoOutput = null;
			}
		
			if (!dataFound)
				allData = new ImageInfo[0];
		}
		else {
			// Any other status is reported through NBData and yields null.
			nbData.handleExecCommandError(srp, currentServer);
			return null;
		}
			
				
		return allData;
	}
	
	private void debugPrint(String message)
	{
		Debug.println("SearchEventHandler: " + message);		
	}

	/**
	 * Connects the busy-worker callbacks to doSearch and the display step, reading and writing the
	 * outer handler's flags.
	 */
	private class DataSearchWorker implements BusyWorker {
		
        public void workFinished(Object returnValue) {
        	// returnValue is null after an error or interruption and is passed to display as is.
        	argSource.display((ImageInfo[]) returnValue);
			
			if (showSkippingDlg)
				messageDisplayer.showMessage(displayString,
							     LB_Catalog_Search_Information);
			// Cleared here so an earlier INF list is not shown again after a later failed search,
			// which leaves the flag untouched.
			showSkippingDlg = false;

			// Reset search button
			if (searchImages != null)
				searchImages.setSearchButtonEnabled(true);
			
			if (imagesMain != null)
				imagesMain.setPrimaryAndExpireEventHandlersEnabled(true);
        }
        
        
        public void workInterrupted() {
        	// Marks the interruption so doSearch drops its result, and records the
        	// connection-interrupted status and error flags in NBData.
        	loadInterrupted = true;
        	nbData.bServerException = true;
        	nbData.bExecCommandError = true;
        	nbData.setLastStatus(LocalizedConstants.ST_ConnInt);
        }
        
        public Object startWork(Object arg) {
        	// Clears the flags left by any earlier run before the search starts.
        	loadInterrupted = false;
        	nbData.bServerException = false;
        	nbData.bExecCommandError = false;
        	
        	return doSearch((String)arg);
        }
	}
	

}
