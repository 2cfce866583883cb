/*
 * Keeps the Device Monitor's auto-refresh flag and refresh interval in the AppOptions store under
 * fixed keys. When unset, they default to on and 60 seconds. getOptionsDisplayPanel creates the
 * panel on first call and loads the stored values into it. saveOptions copies the panel's values
 * back, writing only those that differ. applyOptions asks the DeviceMonitorMgmt to apply the
 * stored settings. saveOptions, restoreOptions and helpButtonClickedInDialog use optionsPanel, so
 * getOptionsDisplayPanel must be called first.
 */
package vrts.nbu.admin.dmtr2;

import javax.swing.JPanel;

import vrts.nbu.admin.AppOptions;

public class DMAppOptions extends AppOptions {
	private DeviceMonitorMgmt dmtrMgmt_ = null;
	private DMAppOptionsPanel optionsPanel = null;
	private String appName_ = null;

	private static final String ENABLED_KEY = "autoRefreshOn";
	private static final boolean DEFAULT_AUTO_REFRESH = true;
	private static final String REFRESH_INTERVAL_KEY = "refreshInterval";
	private static final int DEFAULT_REFRESH_INTERVAL = 60;
	private static final String APP_ID = "DeviceMonitor";	
	public static final int DEFAULT_DEBUG_LEVEL = 8;

	public DMAppOptions(DeviceMonitorMgmt dmtrMgmt, String frameTitle) {
		super();
		this.dmtrMgmt_  = dmtrMgmt;
		this.appName_ = frameTitle;
	}

	public void dispose() {
		// After dispose, applyOptions can no longer be used because dmtrMgmt_ is cleared here.
		dmtrMgmt_ = null;
		if (optionsPanel != null) {
			optionsPanel.dispose();
			optionsPanel = null;
		}
		super.dispose();
	}

	public JPanel getOptionsDisplayPanel() {
		if (optionsPanel == null) {
			optionsPanel = new DMAppOptionsPanel(this);
		}
		// Runs on every request, so the panel always shows the stored values and drops edits that
		// were never saved.
		restoreOptions();
		return optionsPanel;
	}
	public String getAppName() {
		return this.appName_;	
	}

	/**
	 * A new unique application id in the system
	 */
	public String getAppID() {
		return APP_ID;
	}

	public void saveOptions() {
		int refreshInterval = optionsPanel.getRefreshInterval();
		// Writes only on change; an unchanged interval leaves the store untouched.
		if (refreshInterval != getRefreshInterval()) {
			setRefreshInterval(refreshInterval);
		}
		boolean autoRefreshEnabled = optionsPanel.isAutoRefreshEnabled();
		if (autoRefreshEnabled != isAutoRefreshEnabled()) {
			setAutoRefreshEnable(autoRefreshEnabled);
		}
	}

	public void restoreOptions() {
		int refreshInterval = getRefreshInterval();
		if (refreshInterval != optionsPanel.getRefreshInterval()) {
			optionsPanel.setRefreshInterval(refreshInterval);
		}
		boolean autoRefreshEnabled = isAutoRefreshEnabled();
		if (autoRefreshEnabled != optionsPanel.isAutoRefreshEnabled()) {
			optionsPanel.setAutoRefreshEnabled(autoRefreshEnabled);
		}
	}

	public void helpButtonClickedInDialog() {
		if (optionsPanel.isShowing()) {
			optionsPanel.showHelp();
		}
	}

	private void setRefreshInterval(int sec){
		putInt(REFRESH_INTERVAL_KEY, sec);
	}

	private void setAutoRefreshEnable(boolean ar) {
		putBoolean(ENABLED_KEY, ar);
	}

	protected int getRefreshInterval() { 
		return getInt(REFRESH_INTERVAL_KEY, DEFAULT_REFRESH_INTERVAL); 
	}

	protected boolean isAutoRefreshEnabled() { 
		return getBoolean(ENABLED_KEY, DEFAULT_AUTO_REFRESH); 
	}

	public void applyOptions() {
		// Only tells the manager to apply; the values must already be saved through saveOptions.
		dmtrMgmt_.applyPersistences();
	}
}
