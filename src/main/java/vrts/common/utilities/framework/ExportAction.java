/*
 * Exports a table to a tab-separated UTF-8 text file. getModel asks the provider for its
 * selection, turns a UIObject into the first JTable in its component tree and a JTable into its
 * model; actionPerformed then asks for a file and export writes it. Enabling is recomputed only in
 * the constructor and in updateEnabledState, so the latter has to be called whenever the selection
 * changes.
 */
package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.*;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import vrts.common.utilities.AttentionDialog;

/**
 * File > Export: writes the table of the selection (a table model, a table, or the first table
 * that an application object shows) to a text file the user names: a line of column names,
 * then a line a row, the cells separated by tabs.
 */
public class ExportAction extends AbstractAction
{
    private ExportSelectionProvider provider_;
    private Frame frame_;

    public ExportAction(ExportSelectionProvider provider, Frame frame)
    {
        super("Export...");
        putValue(Action.MNEMONIC_KEY, Integer.valueOf('E'));
        provider_ = provider;
        frame_ = frame;
        updateEnabledState();
    }

    public void actionPerformed(ActionEvent e)
    {
        TableModel model = getModel();
        // The selection may have changed since the action was enabled, so the model is looked up
        // again, and nothing happens without one.
        if (model == null)
            return;
        JFileChooser chooser = new JFileChooser();
        if (chooser.showSaveDialog(frame_) != JFileChooser.APPROVE_OPTION)
            return;
        try {
            export(model, chooser.getSelectedFile());
        }
        catch (IOException x) {
            // A failed write is reported in a dialog titled with the action's name instead of
            // propagating.
            AttentionDialog.showMessageDialog(frame_, x.getMessage(), (String)getValue(Action.NAME), 0);
        }
    }

    static void export(TableModel model, File file) throws IOException
    {
        // The encoding is UTF-8 whatever the platform's default charset is.
        PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        try {
            for (int c = 0; c < model.getColumnCount(); c++)
                out.print((c > 0 ? "\t" : "") + model.getColumnName(c));
            out.println();
            for (int r = 0; r < model.getRowCount(); r++) {
                for (int c = 0; c < model.getColumnCount(); c++) {
                    Object v = model.getValueAt(r, c);
                    // A null cell prints as empty, so a three-column row whose middle value is
                    // null gives "a\t\tc".
                    out.print((c > 0 ? "\t" : "") + (v == null ? "" : v.toString()));
                }
                out.println();
            }
        }
        finally {
            out.close();
        }
        // PrintWriter swallows IOExceptions, so checking the error flag after close is the only
        // way a failed write reaches the caller.
        if (out.checkError())
            throw new IOException("Could not write " + file);
    }

    /**
     * Enabled while the selection has a table.
     */
    public void updateEnabledState()
    {
        setEnabled(getModel() != null);
    }

    private TableModel getModel()
    {
        Object s = provider_ == null ? null : provider_.getExportSelection();
        if (s instanceof UIObject)
            s = findTable(((UIObject)s).getDisplayComponent());
        if (s instanceof JTable)
            s = ((JTable)s).getModel();
        return s instanceof TableModel ? (TableModel)s : null;
    }

    /**
     * Searches depth-first in child order, so the first table found wins; it returns null when the
     * tree holds no table.
     */
    private static JTable findTable(Component c)
    {
        if (c instanceof JTable)
            return (JTable)c;
        if (c instanceof Container) {
            Component[] children = ((Container)c).getComponents();
            for (int i = 0; i < children.length; i++) {
                JTable t = findTable(children[i]);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    public void dispose()
    {
        // With the provider gone, getModel yields null, so the action no longer runs or enables
        // itself.
        provider_ = null;
        frame_ = null;
    }
}
