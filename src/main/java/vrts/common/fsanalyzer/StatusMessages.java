package vrts.common.fsanalyzer;

import vrts.common.utilities.ResourceTranslator;

/**
 * Puts the text of a status code on the analyzer's status line.
 */
public class StatusMessages
{
	/**
	 * 1 ready, 3 busy, 5 scan canceled, 6 checking the login, 7 login OK, 8 login failed,
	 * 9 started. Other codes clear the status line.
	 */
	public void setStatus (int nStatus)
	{
		String szStatus;
		switch (nStatus)
		{
			case 1:
				szStatus = ResourceTranslator.translateDefaultBundle ("JhMFA_Stat01", "Ready");
				break;
			case 3:
				szStatus = ResourceTranslator.translateDefaultBundle ("JhMFA_Stat03", "Working...");
				break;
			case 5:
				szStatus = ResourceTranslator.translateDefaultBundle ("JhMFA_Stat05", "Scan canceled.");
				break;
			case 6:
				szStatus = ResourceTranslator.translateDefaultBundle ("JhMFA_Stat06", "Checking login...");
				break;
			case 7:
				szStatus = ResourceTranslator.translateDefaultBundle ("JhMFA_Stat07", "login OK");
				break;
			case 8:
				szStatus = ResourceTranslator.translateDefaultBundle ("JhMFA_Stat08", "Login failed.");
				break;
			case 9:
				szStatus = ResourceTranslator.translateDefaultBundle ("JhMFA_Stat09", "Ready. Use Change FSA Server to log in to a server, then Analyze.");
				break;
			default:
				szStatus = "";
				break;
		}
		if (ServerData.mApplet != null)
			ServerData.mApplet.showStatus (szStatus);
	}
}
