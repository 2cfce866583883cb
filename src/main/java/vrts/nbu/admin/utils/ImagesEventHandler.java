package vrts.nbu.admin.utils;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * Base of the catalog's action handlers: the argument source and its error handler, the
 * question before an action and the message once it has started.
 */
class ImagesEventHandler implements ImagesConstants, LocalizedStrings
{
    static final String[] ACTIONS = { LB_Import, LB_Verify, LB_Duplicate };

    CommandArgumentSupplier argSource;
    ErrorHandler errHandler;

    ImagesEventHandler(CommandArgumentSupplier argSource)
    {
        this.argSource = argSource;
        errHandler = new ErrorHandler(argSource);
    }

    void debugPrint(String message)
    {
        Debug.println(getClass().getName() + ": " + message);
    }

    /**
     * Asks whether to run the action of the application type on the selected images, or on all
     * that match the criteria when none is selected. With offerOption a check box asks for the
     * details of each image in the log. Gives { go ahead, details }.
     */
    boolean[] showConfirmationDialog(int appType, boolean offerOption)
    {
        String action = ACTIONS[appType - 1];
        String[] ids = argSource.getSelectedImageIDs();
        String question = ids == null ? Util.format(FMT_Confirm_All, action)
            : Util.format(FMT_Confirm_Selected, new String[] { action, String.valueOf(ids.length) });
        JCheckBox details = new JCheckBox(LB_Log_Details);
        Object message = offerOption ? new Object[] { question, details } : (Object)question;
        int answer = JOptionPane.showConfirmDialog(argSource.getFrame(), message, action,
                                                   JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        return new boolean[] { answer == JOptionPane.OK_OPTION, details.isSelected() };
    }

    void showCommandStatus(boolean success, String errorMessage)
    {
        if (success)
            AttentionDialog.showMessageDialog(Util.getWindow(argSource.getFrame()),
                Util.format(FMT_Job_Started, argSource.getCurrentServer()), vrts.nbu.LocalizedConstants.ST_Catalog, 1);
        else
            errHandler.showMessage(Util.format(FMT_Job_Not_Started, errorMessage), vrts.nbu.LocalizedConstants.ST_Catalog);
    }
}
