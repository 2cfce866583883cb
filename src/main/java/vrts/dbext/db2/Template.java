/*
 * Abstract holder of public fields for a DB2 template: its names, user names, password, data list,
 * descriptor, flags and agent. doingBackup starts as true.
 */
package vrts.dbext.db2;

import java.util.Vector;

public abstract class Template
{

	public String		backup_username;
	public String		template_name;
	public String		internal_template_name;
	public Vector		dataList;
	public String		template_descriptor;
	public boolean		doingBackup = true;
	public boolean		save_template;
	public boolean		run_immediately;
	public String		db_username;
	public String		db_password;
	
	public DB2Agent	agent = null;

}
