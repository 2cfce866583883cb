/*
 * Holds the public fields of an RMAN template: names, credentials, agent, data list and flags. It
 * has no behaviour of its own; doingBackup starts true, and doingArchiver and save_template start
 * false.
 */
package vrts.dbext;

import java.util.Vector;

public abstract class OracleRMANTemplate
{
    public String template_name;
    public String template_descriptor;
    public String backup_username;

    public OracleAgent agent = null;
    public Vector     dataList;

    public boolean doingBackup = true;
    public boolean doingArchiver = false;



    public String db_username;
    public String db_password;
    public boolean run_immediately;
    public boolean save_template = false;

    public String internal_template_name;

    public OracleRMANTemplate()
    {
    }

}
