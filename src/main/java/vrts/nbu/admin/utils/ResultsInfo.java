/*
 * Holds an operation name with the time it was requested and last updated, and is serializable;
 * getOperation wraps the stored name in a new CollatableString on every call.
 */
package vrts.nbu.admin.utils;

import java.io.Serializable;
import java.util.Date;

import vrts.common.utilities.CollatableString;

class ResultsInfo implements Serializable {
	String operation;
	Date timeRequested;
	Date lastUpdated;
	
	public ResultsInfo() {
		init();
	}
		

	public CollatableString getOperation()
	{
		return new CollatableString(operation);
	}
	public Date getTimeRequested()
	{
		return timeRequested;
	}
	public Date getLastUpdated()
	{
		return lastUpdated;
	}

	// constructor 
	public ResultsInfo(String op, Date timeRequested, Date lastUpdatedTime) {
		// init runs first, but all three fields are then overwritten, so a null op is stored as
		// null rather than as the empty string.
		init();
		this.operation = op;
		this.timeRequested = timeRequested;
		this.lastUpdated = lastUpdatedTime;
	}
	
	private void init()
	{
		operation = "";
		timeRequested = null;
		lastUpdated = null;
	}
	
	
}
