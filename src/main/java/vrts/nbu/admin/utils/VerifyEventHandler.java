/*
 * Starts a background verify of the selected images after the user confirms. On the button action
 * it validates the fields, asks for confirmation, takes a server request from the pool, and builds
 * a bpverify command with the criteria, the media server and a log file path. When images are
 * selected, their IDs are written to a server file passed with -Bidfile. The log file is then
 * created and headed with the command and the file's date, and the command runs with -fork.
 * Failure paths after the wait cursor is set restore the cursor, report the error and return the
 * request to the pool.
 */
package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bpmgmt.IndexedString;

class VerifyEventHandler extends ImagesEventHandler implements ActionListener
{
    public VerifyEventHandler(CommandArgumentSupplier commandArgumentsource)
    {
        super(commandArgumentsource);
    }
    
    public void actionPerformed(ActionEvent actionevent)
    {
        if (argSource == null)
        {
            debugPrint("WARNING: CommandArgumentSupplier is null");
            return;
        }
        ServerRequest serverRequest = null;
        if (argSource.validateFields())
        {
            // Element 0 of the result is the go-ahead, and element 1 adds -l to the command.
            boolean confirmResult[] = showConfirmationDialog(2, true);
            if (!confirmResult[0])
                return;

            ServerRequestPool pool = ServerRequestPool.getInstance();
			
			try {
				// If no request can be taken, the error is shown and nothing else happens; the
				// wait cursor is not set yet.
				serverRequest = pool.popServerRequest();
			}
			catch (ServerException e)
			{
				errHandler.serverException(e);
				return;
			} 
			
			String currentServer = argSource.getCurrentServer();
            
          
            // A null result means no image list is written and no -Bidfile is added.
            String srpData[] = argSource.getSelectedImageIDs();
           
            Cursor cursor = Util.setFrameWaitCursor(argSource.getFrame());
			ServerRequestPacket srp = null;
    
			/*
			 *  compose command
			 */

            String command = "\"" + ServerRequestPool.getNbAdminCmdPath() +
                             "bpverify\" " +
                             CommandBuilder.buildCommand(argSource, LocalizedStrings.LB_All) +
                             " -M " + currentServer;
            
            // The log is named Ver.log inside the directory LogFile reports for this request.
            String logPath = LogFile.getLogPath(serverRequest) + "Ver.log";
           
			// Example: server srv gives "<path>bpverify" <criteria> -M srv -L "<logdir>Ver.log".
			command = command + " -L " + "\"" +  logPath + "\"";
            
            /*	
			 * If imageidlist (srpdata) is present, then append the image list to command with the tag '-Bidfile'.
			 */

			if (null != srpData) 
			{
				try { 
				// The IDs go into a server-side file whose name comes back as the first data
				// element.
				srp = serverRequest.writeFile(srpData);
				if (srp.statusCode != 0) {
					Util.setFrameCursor(cursor, argSource.getFrame());
					errHandler.execCommandError(srp);
					pool.pushServerRequest(serverRequest);
					return;
				}
				command = command   + " -Bidfile " + "\"" + srp.dataFromServer[0] + "\"";   
				}
				catch (ServerException e)
				{
					Util.setFrameCursor(cursor, argSource.getFrame());
					errHandler.serverException(e);
					pool.pushServerRequest(serverRequest);
					return;
				}
				
			}
			
            if (confirmResult[1])
            	command += " -l";
			
			/*
			 * Initialize the log file
			 */
			try
			{
				// A one-line placeholder creates the log file before its attributes are read.
				String str[];
				str = new String[1];
				str[0] = "dummy";
				srp = serverRequest.writeFile(logPath, str);
				if (srp.statusCode != 0)
				{
					Util.setFrameCursor(cursor, argSource.getFrame());
					String arg = srp.errorMessage;
					errHandler.showMessage(arg, LocalizedConstants.BT_Verify);
					pool.pushServerRequest(serverRequest);
					return;
				}
	
				// Example: attributes that split into six elements put the fifth into strDate, and
				// the log is then written with the command, that date and a blank line; any other
				// count skips that write.
				String strDate = LocalizedStrings.LB_Unknown;
				srp = serverRequest.getFileAttr(logPath);	
				if (srp.statusCode == 0) {
					 IndexedString idxData = new IndexedString(srp.dataFromServer[0]);
					 if (idxData.getNumberOfElements() == 6) {
					 	strDate = idxData.getStringAtIndex(4);
						serverRequest.writeFile(logPath, new String[] {command,
																strDate,
																" "});
					 }
				}
			}
			catch (ServerException e)
			{
				Util.setFrameCursor(cursor, argSource.getFrame());
				errHandler.serverException(e);
				pool.pushServerRequest(serverRequest);
				return;
			}
			
            // -fork is appended after the command text has been written into the log header, so
            // the logged command lacks it.
            command = command + " -fork";   
    	
			try
			{
				srp = serverRequest.execInBackground(command);
				boolean success;
				if (srp.statusCode == 0) success = true;
				else success = false;
				
				// Success means status 0; the error message is passed either way.
				showCommandStatus(success, srp.errorMessage);
			}
			
			catch (ServerException e)
			{
				errHandler.serverException(e);
			}
			
			// The request returns to the pool and the cursor is restored whether or not
			// execInBackground threw.
			pool.pushServerRequest(serverRequest);
			Util.setFrameCursor(cursor, argSource.getFrame());
            
        }
    }
}
