package vrts.dbext;

/**
 * What the pages of an Oracle wizard take from their wizard: error messages, loads from the
 * server under a progress message, and the archived-log backup set size that the pages share.
 */
public interface OracleWizardPanelArgSupplier {

	void showErrorMessage(String msg, String title);

	int performLoad(OracleLoadWorker worker, Object data, String userLoadMsg, String userLoadText);

	int getArchLogsValue();

	void setArchLogsValue(int value);

	boolean getArchLogsDirtyState();

	void setArchLogsDirtyState(boolean dirty);
}
