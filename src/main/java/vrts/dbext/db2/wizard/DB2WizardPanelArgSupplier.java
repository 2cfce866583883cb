package vrts.dbext.db2.wizard;

import vrts.dbext.DatabaseLoadWorker;

/**
 * What the DB2 wizard pages need of their wizard: loads behind a progress message, and errors.
 */
public interface DB2WizardPanelArgSupplier
{
    /**
     * Runs the worker; returns -1 when it was stopped or the server failed, else 0.
     */
    public int performLoad(DatabaseLoadWorker worker, Object loadArg, String loadTitle, String loadText);

    public void showErrorMessage(String msg, String title);
}
