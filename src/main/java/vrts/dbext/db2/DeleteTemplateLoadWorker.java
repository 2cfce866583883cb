/*
 * Sends a template delete through the DB2 agent for the delete dialog. When the load is
 * interrupted, or ends with a zero status code, it reloads the owning dialog's template table and
 * sets the delete dialog's okPressed_ flag.
 */
package vrts.dbext.db2;

import vrts.dbext.DatabaseLoadWorker;

class DeleteTemplateLoadWorker extends DatabaseLoadWorker
{
  // data
  DB2Agent agent;
  private String templateName;
  private final TemplateAdminDialog.DeleteDialog deleteDialog;

  // methods
  public void loadData ( String argStr, Object argObj )
  {
    templateName = (String) argObj;
    // The packet goes into the inherited srp field, which finished() and the owner's performLoad
    // read afterwards.
    srp = agent.deleteTemplate ( templateName );
  }
  
  public void interrupted ()
  {
    super.interrupted ();

    //
    // The load was interrupted, reload the template list...
    //

    deleteDialog.templateDialog.reloadTemplateTable ();
    deleteDialog.okPressed_ = true;
  }

  public void finished ()
  {
    //
    // Successful...
    //

    if ( !loadInterrupted && srp != null && srp.statusCode == 0 )
    {
      // A null packet, a nonzero status or an interrupt skips this block, so okPressed_ keeps the
      // false value the caller set before showing the dialog.
      deleteDialog.templateDialog.reloadTemplateTable ();
      deleteDialog.okPressed_ = true;
    }
  }

  public DeleteTemplateLoadWorker(TemplateAdminDialog.DeleteDialog deleteDialog, DB2Agent agent) 
  {
    this.deleteDialog = deleteDialog;
    this.agent = agent;
  }
}
