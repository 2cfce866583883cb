package vrts.common.utilities.framework;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Base of the applications' dialogs: the subclass lays out its widgets, adds the panel of
 * buttons that createButtonPanel makes and overrides the hooks of the buttons. Closing the
 * window counts as Cancel.
 */
public class BaseDialog extends CommonDialog
{
    private static final String OK_TEXT = ResourceTranslator.translateDefaultBundle("JvBT_OK", "OK");
    private static final String CANCEL_TEXT = ResourceTranslator.translateDefaultBundle("JvBT_Cancel", "Cancel");
    private static final String APPLY_TEXT = ResourceTranslator.translateDefaultBundle("JvBT_Apply", "Apply|A|");
    private static final String HELP_TEXT = ResourceTranslator.translateDefaultBundle("JvBT_Help", "Help");

    private HelpTopicInfo helpTopicInfo_;

    /**
     * @param helpTopicInfo the topic of the Help button; null for none
     */
    public BaseDialog(Frame owner, String title, boolean modal, HelpTopicInfo helpTopicInfo)
    {
        super(owner, title, modal);
        helpTopicInfo_ = helpTopicInfo;
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancelButton_clicked();
            }
        });
    }

    /**
     * A parent modal dialog blocks the window it belongs to, and only that one, while it shows.
     */
    public void setParentModal(boolean parentModal)
    {
        setModalityType(parentModal ? ModalityType.DOCUMENT_MODAL : ModalityType.MODELESS);
    }

    /**
     * OK and Cancel, followed by Apply and Help when asked for. OK is the default button.
     */
    public JPanel createButtonPanel(boolean applyButton, boolean helpButton)
    {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        JVButton ok = new JVButton(OK_TEXT);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButton_clicked();
            }
        });
        panel.add(ok);
        JVButton cancel = new JVButton(CANCEL_TEXT);
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButton_clicked();
            }
        });
        panel.add(cancel);
        if (applyButton) {
            JVButton apply = new JVButton(APPLY_TEXT);
            apply.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    applyButton_clicked();
                }
            });
            panel.add(apply);
        }
        if (helpButton) {
            JVButton help = new JVButton(HELP_TEXT);
            help.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (helpTopicInfo_ != null)
                        Util.showHelpTopic(helpTopicInfo_.helpSet, helpTopicInfo_.helpTopic, BaseDialog.this);
                }
            });
            panel.add(help);
        }
        setDefaultButton(ok);
        return panel;
    }

    public void okButton_clicked()
    {
        setVisible(false);
    }

    public void cancelButton_clicked()
    {
        setVisible(false);
    }

    public void applyButton_clicked()
    {
    }
}
