/*
 * A modal or modeless dialog that runs a wizard: FormattedWizardPanels held as cards of a
 * CardLayout, with an image column on the left and Back, Next, Finish, Cancel and optional Help
 * buttons below. The button listener steers navigation through showWizardPanel, backButton_clicked
 * and enterPanel. Those keep three pieces of shared state: the current page, a history of page IDs
 * left by going forward, and the argument each page was last entered with. enterPanel sets the
 * buttons from the page before calling its initialize, so the page can change them there. Hiding
 * the dialog cleans up all pages and clears that state, so each showing must start with
 * showWizardPanel.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import vrts.common.swing.JVButton;

/**
 * A dialog that leads the user through FormattedWizardPanels. Pages are found by their panel
 * IDs. Next asks the page for its argument, then for the next page, and initializes that page
 * with the argument; Back goes to the page the user came from, initialized again with the
 * argument it had. Every entry into a page calls its initialize.
 */
public abstract class FormattedWizard extends JDialog
{
    /**
     * Resolved once, when the class loads, and shared by every wizard.
     */
    private static final String BACK_TEXT = ResourceTranslator.translateDefaultBundle("JvBT_WizardBack", "< Back|B|");
    private static final String NEXT_TEXT = ResourceTranslator.translateDefaultBundle("JvBT_WizardNext", "Next >|N|");
    private static final String FINISH_TEXT = ResourceTranslator.translateDefaultBundle("JvBT_WizardFinish", "Finish|F|");
    private static final String CANCEL_TEXT = ResourceTranslator.translateDefaultBundle("JvBT_Cancel", "Cancel");
    private static final String HELP_TEXT = ResourceTranslator.translateDefaultBundle("JvBT_Help", "Help");

    private Image commonImage_;
    private int width_;
    private int height_;
    private boolean showHelp_;
    /**
     * Pages in the order added; with two pages of one ID, getPanel finds the first added.
     */
    private Vector panels_;
    /**
     * Keyed by panel ID; a null argument is not stored, so Back hands that page null.
     */
    private Hashtable arguments_ = new Hashtable();
    /**
     * IDs of pages left by going forward, oldest first; its last entry is what a page reports as
     * its previous page.
     */
    private Vector history_ = new Vector();
    /**
     * Null before the first showWizardPanel and after hiding; the buttons do nothing then.
     */
    private FormattedWizardPanel current_ = null;
    private CardLayout cardLayout_ = new CardLayout();
    private JPanel cards_ = new JPanel(cardLayout_);
    private JLabel imageLabel_ = new JLabel();
    private JButton backButton_ = new JVButton(BACK_TEXT);
    private JButton nextButton_ = new JVButton(NEXT_TEXT);
    private JButton finishButton_ = new JVButton(FINISH_TEXT);
    private JButton cancelButton_ = new JVButton(CANCEL_TEXT);
    private JButton helpButton_ = new JVButton(HELP_TEXT);

    /**
     * @param commonImage  the image shown beside every page when isWizardUsingCommonImage;
     *                     otherwise each page shows its own
     */
    public FormattedWizard(Frame owner, boolean modal, Image commonImage, int numPanels, int width,
                           int height, boolean showHelp, String title)
    {
        super(owner, title, modal);
        commonImage_ = commonImage;
        width_ = width;
        height_ = height;
        showHelp_ = showHelp;
        panels_ = new Vector(numPanels);
        // Closing the window goes through cancelButton_clicked, by the window listener below.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        imageLabel_.setVerticalAlignment(SwingConstants.TOP);
        imageLabel_.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, java.awt.Color.gray));
        buttons.add(backButton_);
        buttons.add(nextButton_);
        buttons.add(finishButton_);
        buttons.add(cancelButton_);
        if (showHelp)
            buttons.add(helpButton_);
        JPanel content = new JPanel(new BorderLayout());
        content.add(imageLabel_, BorderLayout.WEST);
        content.add(cards_, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        ActionListener actions = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Clicks are ignored while there is no page or while the wizard or the page
                // reports busy.
                if (current_ == null || isBusy() || current_.isBusy())
                    return;
                Object source = e.getSource();
                if (source == nextButton_)
                    nextButton_clicked();
                else if (source == backButton_)
                    backButton_clicked();
                else if (source == finishButton_) {
                    // Checked again at the click, whatever state the button was left in.
                    if (current_.canFinishHere())
                        finishButton_clicked();
                }
                else if (source == cancelButton_)
                    cancelButton_clicked();
                else if (source == helpButton_)
                    helpButton_clicked();
            }
        };
        backButton_.addActionListener(actions);
        nextButton_.addActionListener(actions);
        finishButton_.addActionListener(actions);
        cancelButton_.addActionListener(actions);
        helpButton_.addActionListener(actions);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancelButton_clicked();
            }
        });
        setSize(width, height);
    }

    public abstract boolean isBusy();

    public abstract int getPreferredPanelWidth();

    public abstract boolean isWizardUsingCommonImage();

    public void addWizardPanel(FormattedWizardPanel panel)
    {
        // Links the page to this wizard, so its getPreviousPanel and setEnabled work from now on.
        panel.wizard_ = this;
        panel.backButton = backButton_;
        panel.finishButton = finishButton_;
        panels_.addElement(panel);
        // The card name is the ID as text, the same name enterPanel shows.
        cards_.add(panel, String.valueOf(panel.panelID_));
        Dimension pref = getPreferredSize();
        int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Grows to fit, with height capped by the screen. Preferred 500x700, given 600x400,
        // preferred panel width 650 and a screen 600 high give 650x600.
        setSize(Math.max(Math.max(pref.width, width_), getPreferredPanelWidth()),
                Math.min(Math.max(pref.height, height_), screenHeight));
    }

    /**
     * The page with that panel ID, or null.
     */
    public FormattedWizardPanel getPanel(int panelID)
    {
        for (int i = 0; i < panels_.size(); i++) {
            FormattedWizardPanel panel = (FormattedWizardPanel)panels_.elementAt(i);
            if (panel.panelID_ == panelID)
                return panel;
        }
        return null;
    }

    public FormattedWizardPanel getCurrentPanel()
    {
        return current_;
    }

    /**
     * Goes to the page with that panel ID; the page shown so far is where Back returns to.
     */
    public void showWizardPanel(int panelID, Object arg)
    {
        FormattedWizardPanel panel = getPanel(panelID);
        // An unknown ID changes nothing.
        if (panel == null)
            return;
        // Re-entering the page already shown adds no history, so Back never leads to the same
        // page.
        if (current_ != null && current_ != panel)
            history_.addElement(Integer.valueOf(current_.panelID_));
        enterPanel(panel, arg);
    }

    public void nextButton_clicked()
    {
        // The argument is asked for before the next page, as the page contract says; -1 leaves
        // Next doing nothing.
        Object arg = current_.getNextArgument();
        int next = current_.getNextPanel();
        if (next != -1)
            showWizardPanel(next, arg);
    }

    public void backButton_clicked()
    {
        int previous = current_.getPreviousPanel();
        // The page decides where Back goes; by default that is the last history entry.
        FormattedWizardPanel panel = getPanel(previous);
        if (panel == null)
            return;
        int i = history_.lastIndexOf(Integer.valueOf(previous));
        // Drops that page and everything after it. History [1,2,3] and previous 3 give index 2,
        // leaving [1,2]. An ID not in the history leaves it as it is.
        if (i >= 0)
            history_.setSize(i);
        enterPanel(panel, arguments_.get(Integer.valueOf(previous)));
    }

    public void cancelButton_clicked()
    {
        // Hiding runs the cleanup in setVisible.
        setVisible(false);
    }

    public void finishButton_clicked()
    {
        setVisible(false);
    }

    /**
     * Does nothing here; the button exists only when showHelp was true.
     */
    public void helpButton_clicked()
    {
    }

    /**
     * Hiding the wizard ends its run: the pages clean up and the next showing starts afresh.
     */
    public void setVisible(boolean visible)
    {
        if (!visible) {
            // Every page is cleaned up, including pages never shown in this run.
            for (int i = 0; i < panels_.size(); i++)
                ((FormattedWizardPanel)panels_.elementAt(i)).cleanup();
            history_.removeAllElements();
            arguments_.clear();
            current_ = null;
        }
        super.setVisible(visible);
    }

    int getLastPanelID()
    {
        // -1 is the same value that means no previous page to enterPanel and the Back button.
        return history_.isEmpty() ? -1 : ((Integer)history_.lastElement()).intValue();
    }

    JButton getButton(int buttonID)
    {
        switch (buttonID) {
            case FormattedWizardPanel.BACK_BUTTON: return backButton_;
            case FormattedWizardPanel.NEXT_BUTTON: return nextButton_;
            case FormattedWizardPanel.FINISH_BUTTON: return finishButton_;
            case FormattedWizardPanel.CANCEL_BUTTON: return cancelButton_;
            case FormattedWizardPanel.HELP_BUTTON: return helpButton_;
            // Unknown IDs give null, which the page's setEnabled ignores.
            default: return null;
        }
    }

    private void enterPanel(FormattedWizardPanel panel, Object arg)
    {
        // Set first, so getCurrentPanel already returns the page inside its initialize.
        current_ = panel;
        if (arg != null)
            arguments_.put(Integer.valueOf(panel.panelID_), arg);
        else
            arguments_.remove(Integer.valueOf(panel.panelID_));
        cardLayout_.show(cards_, String.valueOf(panel.panelID_));
        Image image = isWizardUsingCommonImage() ? commonImage_ : panel.image_;
        imageLabel_.setIcon(image == null ? null : new ImageIcon(image));
        // Set from the page before initialize; the page can still change them from initialize
        // through setEnabled.
        backButton_.setEnabled(panel.getPreviousPanel() != -1);
        nextButton_.setEnabled(panel.getNextPanel() != -1);
        finishButton_.setEnabled(panel.canFinishHere());
        helpButton_.setEnabled(showHelp_ && panel.helpPageAvailableHere());
        // Enter presses Next while it is enabled, otherwise Finish.
        getRootPane().setDefaultButton(nextButton_.isEnabled() ? nextButton_ : finishButton_);
        panel.initialize(arg);
        // the page with its image may want more room than the wizard was given
        Dimension pref = getPreferredSize();
        // Only grows the dialog; it never shrinks back for a smaller page.
        if (pref.width > getWidth() || pref.height > getHeight())
            setSize(Math.max(pref.width, getWidth()), Math.max(pref.height, getHeight()));
    }
}
