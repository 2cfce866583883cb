/*
 * Sends a template rename through the DB2 agent for the rename dialog. When the load is
 * interrupted, or ends with a zero status code, it reloads the owning dialog's template table and
 * sets the rename dialog's okPressed_ flag.
 */
package vrts.dbext.db2;

import vrts.dbext.DatabaseLoadWorker;

class RenameTemplateLoadWorker extends DatabaseLoadWorker
{
    // data
    DB2Agent agent;
    private String templateNames[];
    private final TemplateAdminDialog.RenameDialog renameDialog;

    // methods
    public void loadData ( String argStr, Object argObj )
    {
        // argObj must be a String array with the current name at index 0 and the new name at index
        // 1, as the rename dialog's OK handler builds it. A shorter array throws here.
        templateNames = (String[]) argObj;
        srp = agent.renameTemplate ( templateNames[0], templateNames[1] );
    }
  
    public void interrupted ()
    {
        super.interrupted ();

        //
        // The load was interrupted, reload the template list...
        //
        renameDialog.templateDialog.reloadTemplateTable ();
        renameDialog.okPressed_ = true;
    }

    public void finished ()
    {
        //
        // Successful...
        //

        if ( !loadInterrupted && srp != null && srp.statusCode == 0 )
        {
            renameDialog.templateDialog.reloadTemplateTable ();
            renameDialog.okPressed_ = true;
        }
    }

    public RenameTemplateLoadWorker(TemplateAdminDialog.RenameDialog renameDialog, DB2Agent agent) 
    {
        this.renameDialog = renameDialog;
        this.agent = agent;
    }
}
