/*
 * Exposes an agent, template name and type, owning dialog, error display, and a load runner that
 * returns an int status.
 */
package vrts.dbext;

import java.awt.Dialog;

public interface OTAArgumentSupplier {
	
	public OracleAgent getAgent();
	
	public String getTemplateName();
	
	public String getTemplateType();
	
	public Dialog getDialog();
	
	public void showErrorMessage(String errStr, String title);
		
	public int performLoad(OracleLoadWorker worker, Object srpData, 
				String userLoadMsg, String userLoadText);
	
}
