/*
 * Records only an interruption: loadData and finished do nothing, so srp stays null unless a
 * caller sets it, and performLoad in the restore wizard then sees no server error.
 */
package vrts.dbext;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.LoadInProgressWorker;

public class OracleLoadWorker implements LoadInProgressWorker {

	boolean loadInterrupted = false;
	ServerRequestPacket srp = null;
	OracleAgent agent;

	public OracleLoadWorker(OracleAgent agent) {
		this.agent = agent;
	}

	public void loadData(String host, Object inputData) {
		
	}

	public void interrupted() {
		loadInterrupted = true;
	}

	public void finished() {
		
	}


}
