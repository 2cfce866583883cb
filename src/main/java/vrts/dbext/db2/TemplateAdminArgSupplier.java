/*
 * Gives the template logon dialog its owner Dialog and the DB2Agent in which OK stores the entered
 * login, along with load, error and template-name access.
 */
package vrts.dbext.db2;

import java.awt.Dialog;

import vrts.dbext.DatabaseLoadWorker;

public interface TemplateAdminArgSupplier
{
	public Dialog getDialog();
	public int performLoad(DatabaseLoadWorker loadWorker, Object cookie, String actionName, String actionDescription);
	public void showErrorMessage( String title, String message );
	public String getTemplateName();
	public String getTemplateType();
	public DB2Agent			getAgent();
}
