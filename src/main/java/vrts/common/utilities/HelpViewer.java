/*
 * Shows help pages found as resources named vrts/help/<set>.html in one shared window that is
 * built on first use. show finds the page, builds the frame if needed, refills the set list and
 * loads the page at the topic anchor. It then brings the window forward. The set list holds the
 * combined sets plus the set being shown; choosing another entry loads that set's page. Links in a
 * page open in the same pane.
 */
package vrts.common.utilities;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import javax.swing.*;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * The help window: shows a help set page (vrts/help/<set>.html) scrolled to a topic anchor,
 * with a list of the combined help sets to switch between.
 */
class HelpViewer
{
    /**
     * Static, so every caller shares one help window.
     */
    private static JFrame frame_ = null;
    private static JEditorPane page_;
    private static JComboBox sets_;
    private static String[] combined_ = null;

    static void setCombinedHelpSets(String[] helpSets)
    {
        combined_ = helpSets;
        // The list exists only once the frame is built; until then the new sets are just kept for
        // the first show.
        if (frame_ != null)
            fillSets((String) sets_.getSelectedItem());
    }

    static void show(String helpSet, String topic, Window owner)
    {
        URL url = Util.getURL("vrts/help/" + helpSet + ".html");
        // A missing page only brings a message; the window is not built or shown.
        if (url == null) {
            AttentionDialog.showMessageDialog(owner, "The help set " + helpSet + " is not installed.", "Help", 0);
            return;
        }
        if (frame_ == null)
            build();
        fillSets(helpSet);
        try {
            // Set "10" with topic "intro" loads vrts/help/10.html#intro; a null topic loads the
            // page itself.
            page_.setPage(new URL(url, topic == null ? "" : "#" + topic));
        }
        catch (IOException e) {
            // On failure, the error message takes the place of the page.
            page_.setText(e.getMessage());
        }
        if (!frame_.isVisible()) {
            // Positioned only when hidden, so an open window the user moved stays where it is.
            frame_.setLocationRelativeTo(owner);
            frame_.setVisible(true);
        }
        frame_.toFront();
    }

    private static void build()
    {
        frame_ = new JFrame("Help");
        // help asked for from a modal dialog shows above it and takes input
        frame_.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        page_ = new JEditorPane();
        page_.setEditable(false);
        page_.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
                    try { page_.setPage(e.getURL()); } catch (IOException x) { }
            }
        });
        sets_ = new JComboBox();
        sets_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object set = sets_.getSelectedItem();
                URL url = set == null ? null : Util.getURL("vrts/help/" + set + ".html");
                // sameFile ignores the anchor, so choosing the set already shown keeps its scroll
                // position.
                if (url != null && !url.sameFile(page_.getPage()))
                    try { page_.setPage(url); } catch (IOException x) { }
            }
        });
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Contents:"));
        top.add(sets_);
        frame_.getContentPane().add(top, BorderLayout.NORTH);
        frame_.getContentPane().add(new JScrollPane(page_), BorderLayout.CENTER);
        frame_.setSize(560, 480);
    }

    private static void fillSets(String current)
    {
        ActionListener[] l = sets_.getActionListeners();
        // Listeners are detached so refilling and selecting below load no page; they are put back
        // at the end.
        for (int i = 0; i < l.length; i++)
            sets_.removeActionListener(l[i]);
        sets_.removeAllItems();
        boolean found = false;
        for (int i = 0; combined_ != null && i < combined_.length; i++) {
            sets_.addItem(combined_[i]);
            found |= combined_[i].equals(current);
        }
        // A set not among the combined ones is added so it can be shown as selected, without
        // duplicating one that is.
        if (current != null && !found)
            sets_.addItem(current);
        if (current != null)
            sets_.setSelectedItem(current);
        for (int i = 0; i < l.length; i++)
            sets_.addActionListener(l[i]);
    }
}
