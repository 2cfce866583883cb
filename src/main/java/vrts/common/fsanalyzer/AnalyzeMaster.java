package vrts.common.fsanalyzer;

import javax.swing.JPanel;

import vrts.common.utilities.ResourceTranslator;

/**
 * Actions > Analyze: lets the user choose file systems of the server, scans each on its own
 * thread and shows the progress, then the result.
 */
public class AnalyzeMaster
{
	JPanel localViewArea = new JPanel();

	public void setPanel (JPanel panel)
	{
		localViewArea = panel;
	}

	public void create()
	{
		if (!ServerData.bPermissionsOk)
		{
			DataFiles.evilPermissionsWarning();
			return;
		}
		String[] pszFileSystems = new AnalyzeView().create();
		if (pszFileSystems == null)
			return;

		AnalyzeEngine.nThreadsComplete = 0;
		AnalyzeEngine.szFilename = new String();
		Thread[] pThreads = new Thread [pszFileSystems.length];
		for (int i = 0; i < pszFileSystems.length; i++)
			pThreads[i] = new AnalyzeEngine (pszFileSystems[i]);

		ScanProgress progress = new ScanProgress();
		progress.setThreads (pThreads);
		progress.setPanel (localViewArea);
		progress.setChartFile (ResourceTranslator.translateDefaultBundle ("JhMFA__AzeFn", "Total Size of Files by Size"));
		for (int i = 0; i < pThreads.length; i++)
			pThreads[i].start();
		progress.create();
	}
}
