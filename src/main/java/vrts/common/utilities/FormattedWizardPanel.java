package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A page of a FormattedWizard: a header with its subheader, a text above the page's body and
 * one below it. The wizard finds the page by its panel ID; the page names the IDs of the pages
 * that come before and after it, and enables the wizard's buttons by their IDs.
 */
public abstract class FormattedWizardPanel extends JPanel
{
    public static final int BACK_BUTTON = 8101;
    public static final int NEXT_BUTTON = 8102;
    public static final int CANCEL_BUTTON = 8103;
    public static final int FINISH_BUTTON = 8104;
    public static final int HELP_BUTTON = 8105;

    /**
     * True until the page has done what it does on its first showing.
     */
    protected boolean firstTimeShown = true;
    /**
     * The wizard's buttons, once the page is added to a wizard.
     */
    protected JButton finishButton = null;
    protected JButton backButton = null;

    int panelID_;
    Image image_;
    FormattedWizard wizard_ = null;
    private MultilineLabel subHeaderLabel_ = null;
    private JPanel center_;

    /**
     * @param argSupplier  the wizard that shows the page, as the page knows it
     * @param lastText     the text below the body
     */
    public FormattedWizardPanel(int panelID, Image image, Object argSupplier, String header,
                                String subHeader, String topText, String lastText)
    {
        super(new BorderLayout());
        panelID_ = panelID;
        image_ = image;
        if (header != null) {
            JPanel top = new JPanel(new BorderLayout(0, 4));
            top.setBackground(Color.white);
            top.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray),
                                                             BorderFactory.createEmptyBorder(8, 10, 8, 10)));
            JLabel headerLabel = new JLabel(header);
            headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD));
            top.add(headerLabel, BorderLayout.NORTH);
            subHeaderLabel_ = new MultilineLabel(subHeader == null ? "" : subHeader);
            subHeaderLabel_.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
            top.add(subHeaderLabel_, BorderLayout.CENTER);
            add(top, BorderLayout.NORTH);
        }
        center_ = new JPanel(new BorderLayout(0, 10));
        center_.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        if (topText != null)
            center_.add(new MultilineLabel(topText), BorderLayout.NORTH);
        if (lastText != null)
            center_.add(new MultilineLabel(lastText), BorderLayout.SOUTH);
        add(center_, BorderLayout.CENTER);
    }

    public void setBody(Component body)
    {
        center_.add(body, BorderLayout.CENTER);
    }

    public void setSubHeader(String subHeader)
    {
        if (subHeaderLabel_ != null)
            subHeaderLabel_.setText(subHeader);
    }

    /**
     * @param shown  false marks the page as not shown yet, so that its next initialize is a
     *               first showing again
     */
    public void setFirstTimeShown(boolean shown)
    {
        firstTimeShown = !shown;
    }

    /**
     * Enables the wizard's button of that ID (NEXT_BUTTON, FINISH_BUTTON, ...).
     */
    public void setEnabled(int buttonID, boolean enabled)
    {
        JButton button = wizard_ == null ? null : wizard_.getButton(buttonID);
        if (button != null)
            button.setEnabled(enabled);
    }

    /**
     * The ID of the page the user came to this page from; -1 when there is none.
     */
    public int getPreviousPanel()
    {
        return wizard_ == null ? -1 : wizard_.getLastPanelID();
    }

    public boolean canFinishHere()
    {
        return false;
    }

    public boolean helpPageAvailableHere()
    {
        return true;
    }

    public abstract boolean isBusy();

    public abstract void cleanup();

    /**
     * The ID of the page that Next shows; -1 when this is the last page.
     */
    public abstract int getNextPanel();

    /**
     * Called at every showing of the page, with the argument the page before handed on.
     */
    public abstract void initialize(Object arg);

    /**
     * What Next hands on to the next page; called before getNextPanel.
     */
    public abstract Object getNextArgument();
}
