package vrts.dbext;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * The work of a database load: loadData sends the request and keeps the server's answer in
 * srp; interrupted() records that the user stopped the load.
 */
public abstract class DatabaseLoadWorker implements LoadInProgressWorker {

	protected ServerRequestPacket srp = null;
	protected boolean loadInterrupted = false;

	public void interrupted() {
		loadInterrupted = true;
	}

	public void finished() {
	}

	public ServerRequestPacket getServerRequestPacket() {
		return srp;
	}

	public boolean isLoadInterrupted() {
		return loadInterrupted;
	}
}
